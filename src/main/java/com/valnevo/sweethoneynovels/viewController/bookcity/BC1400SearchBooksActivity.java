/*
 * Tapping the search label reads and trims the typed keyword. An empty keyword shows a toast
 * asking for input. Otherwise the keyword is passed to the book list screen together with the
 * label "搜索". initDate loads nothing.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;

import org.apache.commons.lang.StringUtils;

/**
 * Search screen: a keyword and a search button. The keyword opens BC1410BookListActivity in
 * search mode (INTET2 "搜索"); an empty keyword opens nothing.
 */
public class BC1400SearchBooksActivity extends BaseActivity {
    private EditText et_search;
    private TextView tv_search;

    @Override
    public int getLayout() {
        return R.layout.bc1400_searchbooks_activity;
    }

    @Override
    public void initView() {
        setTitle("搜索");
        setBackVisibily();
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so a keyword made only of spaces counts as empty.
                String keyword = et_search.getText().toString().trim();
                // Commons-lang isNotEmpty negated is true for null or zero-length text.
                if (!StringUtils.isNotEmpty(keyword)) {
                    showToast("请输入搜索内容");
                } else {
                    // The keyword is passed first and the mode label second.
                    startActivity(BC1410BookListActivity.class, keyword, "搜索");
                }
            }
        });
    }

    @Override
    public void initDate() {

    }
}
