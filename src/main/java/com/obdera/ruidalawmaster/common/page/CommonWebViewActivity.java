/*
 * Generic screen that shows a URL in a web view. start packs the URL and title as extras,
 * createTitleBar keeps a reference to the TitleBar, and initData reads the extras back, sets the
 * title and passes the root layout and URL to WebViewManager. It uses no presenters, and the other
 * lifecycle hooks are empty.
 */
package com.obdera.ruidalawmaster.common.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.view.base.BasePresenterActivity;

public class CommonWebViewActivity extends BasePresenterActivity {

    private TitleBar titleBar;

    @Override
    public BaseTitleBar createTitleBar() {
        titleBar = new TitleBar(this);
        return titleBar;
    }

    /**
     * 启动网页页面
     */
    public static void start(Context context, String webViewUrl, String title) {
        // Any exception while building or launching the intent is printed and swallowed, so
        // callers get no sign of failure.
        try {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("url", webViewUrl);
            intent.putExtra("title", title);
            ActivityLauncher.startActivity(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter[] createPresenters() {
        // An empty array means this screen creates no presenters.
        return new BasePresenter[0];
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_common_webview_layout);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String webViewUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Guarded because createTitleBar may not have run yet.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
        LinearLayout rootView = (LinearLayout) this.findViewById(R.id.common_webView_RootView);
        // The title view is passed only when no title was given; when there is a title, null is
        // passed.
        com.obdera.ruidalawmaster.app.manager.WebViewManager.getInstance().loadUrl(this, rootView, webViewUrl, TextUtils.isEmpty(title) ? titleBar.getTitleView() : null);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void release() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }
}
