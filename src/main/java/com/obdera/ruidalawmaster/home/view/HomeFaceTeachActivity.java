/*
 * Hosts a web page for the face-to-face training section: initContentView sets the layout,
 * initViews finds the progress web view, hides the title bar's select arrow, sets the title and
 * loads a fixed page, and every other lifecycle hook is left empty.
 */
package com.obdera.ruidalawmaster.home.view;

import android.view.View;

import com.obdera.dlwebveiw.webview.ui.X5ProgressWebView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;

/**
 * 面授培训
 */

public class HomeFaceTeachActivity extends BaseActivity {

    public X5ProgressWebView webView;

    @Override
    public void refreshData() {

    }

    @Override
    protected void createPresenters() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.home_activity_face_teach_layout);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The layout wraps the real web view; loading goes through its inner webView field, so
        // this lookup must run before the load call below.
        webView = findViewById(R.id.face_teach_webview);
        // The title bar is not created here and may be null, so the arrow and title are only
        // touched when it exists.
        if (titleBar != null) {
            titleBar.selectArrow.setVisibility(View.GONE);
            titleBar.titleText.setText(getString(R.string.home_btn_face_teach));
        }
        // The page is requested as soon as the views are ready, because loadData has an empty
        // body.
        webView.webView.loadUrl("http://m.courses.example/app/mianshou/index.shtml");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCleanup() {

    }

    @Override
    protected BasePresenter[] getPresenters() {
        // No presenter is created, so an empty array is returned.
        return new BasePresenter[0];
    }
}
