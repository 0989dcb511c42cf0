/*
 * Displays a web page in an X5WebView, taking the url and an optional title from intent extras;
 * loadContent uses the webView that initLayout binds and the url that initData reads.
 */
package com.obdera.ruidalawmaster.common.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.obdera.dlwebveiw.webview.ui.X5WebView;
import com.obdera.ruidalawmaster.R;

/**
 * 通用H5页面展示Activity
 *
 */
public class CommonWebActivity extends BaseActivity {
    private X5WebView webView;
    private String title, url;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
        // A null or empty url finishes the activity, because there is no page to load.
        if (TextUtils.isEmpty(url)) {
            this.finish();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.common_web_activity);
        webView = findViewById(R.id.x5webview);
    }

    @Override
    protected void loadContent() {
        super.loadContent();
        webView.loadUrl(url);
        if (!TextUtils.isEmpty(title)) {
            titleBar.getTitleView().setText(title);
        }
    }
}
