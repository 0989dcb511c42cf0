/*
 * Shows one book's page in a web view, taking the URL and the title from the launching Intent.
 * There are no presenters and no data loading of its own.
 */
package com.obdera.ruidalawmaster.home.view;

import android.content.Intent;
import android.view.View;

import com.obdera.dlwebveiw.webview.ui.X5ProgressWebView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;

public class HomeBookDetailActivity extends BaseActivity {
    private String bookUrl;
    private String bookName;
    public X5ProgressWebView webView;

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.home_activity_book_detail_layout);
    }

    @Override
    protected void initViews() {
        webView = (X5ProgressWebView) findViewById(R.id.book_detail_webview);
        // The extras must be read before the title and the URL are used below.
        readIntentExtras();
        if (titleBar != null) {
            // The dropdown arrow has no use on this screen.
            titleBar.arrowIcon.setVisibility(View.GONE);
            titleBar.titleText.setText(bookName);
        }
        // A missing "bookurl" extra passes null to loadUrl.
        webView.webView.loadUrl(bookUrl);
    }

    /**
     * The keys are "bookurl", all lower case, and "bookName". An extra that is absent reads as
     * null.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        bookUrl = intent.getStringExtra("bookurl");
        bookName = intent.getStringExtra("bookName");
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
