/*
 * Loads the URL from the launching Intent in a web view and shows the passed title, or hides the
 * whole title area when no title is given. The screen has no presenters and loads nothing itself.
 */
package com.obdera.ruidalawmaster.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.dlwebveiw.webview.ui.X5ProgressWebView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;

public class HomeCommonWebViewActivity extends BaseActivity {
    public X5ProgressWebView webView;

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.home_activity_common_webview_layout);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The keys are "url" and "title". An extra that is absent reads as null.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        webView = (X5ProgressWebView) findViewById(R.id.home_common_webview);
        if (titleBar != null) {
            // The dropdown arrow is always hidden here.
            titleBar.arrowIcon.setVisibility(View.GONE);
            titleBar.titleText.setText(title);
        }
        // A null or empty title hides the whole title layout, not just the text.
        if (titleBar != null && TextUtils.isEmpty(title)) {
            titleBar.titleLayout.setVisibility(View.GONE);
        }
        // Whatever came in the "url" extra, including null, is passed straight to loadUrl.
        webView.webView.loadUrl(url);
    }

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onResumeHook() {

    }

    @Override
    protected void onDestroyHook() {

    }
}
