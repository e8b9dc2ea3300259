/*
 * Web page screen that reads url, title and htmt from the intent extras in initDate. When htmt is
 * non-empty it is rendered directly. Otherwise the url is loaded with a client that keeps link
 * navigation inside this view. The back and close images are wired in initView, which BaseActivity
 * runs before initDate.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import org.apache.commons.lang.StringUtils;

public class BPWebviewActivity extends BaseActivity {

    public ProgressWebView viewWeb;
    public String url;
    public String customeTitle, htmlBody;
    private ImageView img_back, img_close;
    private TextView title;

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {

        viewWeb = (ProgressWebView) findViewById(R.id.viewWeb);
        img_back = (ImageView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.title);
        img_close = (ImageView) findViewById(R.id.img_close);

        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes only when the ProgressWebView's canBack() reports true; otherwise the
                // tap does nothing.
                if (viewWeb.canBack()) {
                    finish();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initDate() {

        Bundle bundle = getIntent().getExtras();
        // getExtras() has to return a Bundle, so callers start this screen with extras, for
        // example through the Bundle overload of startActivity. Missing keys fall back to empty
        // strings.
        url = bundle.getString("url", "");
        customeTitle = bundle.getString("title", "");
        htmlBody = bundle.getString("htmt", "");

        title.setText(customeTitle);
        // Inline HTML takes priority: if both values are given, the url is not loaded.
        if (StringUtils.isNotEmpty(htmlBody)) {
            viewWeb.loadHtml(htmlBody);
        } else {

            viewWeb.setProgressWebViewClient(new ProgressWebView.ProgressWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means the WebView never handles navigation itself. Each link
                    // is loaded into this view unless it contains the literal marker string, in
                    // which case nothing loads.
                    if (!url.contains("XXXXXXXXXX")) {
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

            });
            viewWeb.loadUrl(url);

        }

    }


}
