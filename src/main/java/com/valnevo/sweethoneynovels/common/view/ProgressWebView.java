/*
 * A WebView with a thin horizontal progress bar added at its top-left, and with JavaScript and DOM
 * storage enabled. The chrome client shows and advances the bar during a load and hides it at 100.
 * loadHtml renders an HTML string. canBack steps back through history for the screen's back key.
 * setProgressWebViewClient lets a screen replace the default client without affecting the bar,
 * because progress comes from the chrome client.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView 顶部带加载进度条。
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The horizontal style is needed to show a 0..100 fill instead of a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        // The bar is placed at (0,0) with the view's full width and a height of 3dp.
        addView(progressBar, new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This charset is used for pages that do not declare one.
        settings.setDefaultTextEncodingName("utf-8");

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Progress below 100, as when a new load starts, shows
                // it again.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Links open inside this view until the screen sets its own client
        setWebViewClient(new ProgressWebViewClient());
    }

    /**
     * 加载 HTML 片段
     */
    public void loadHtml(String html) {
        // The base URL is null, so relative links in the fragment have no site to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Goes back one page when there is history and returns false; returns true when there is
     * nothing to go back to (the screen may close).
     */
    public boolean canBack() {
        // The result is the inverse of canGoBack: false means the back step was handled here.
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /**
     * Replaces the default client set in init. The progress bar keeps working because it is driven
     * by the WebChromeClient.
     */
    public void setProgressWebViewClient(ProgressWebViewClient client) {
        setWebViewClient(client);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The screen's callbacks (shouldOverrideUrlLoading, onPageStarted, onPageFinished).
     */
    public static class ProgressWebViewClient extends WebViewClient {
    }
}
