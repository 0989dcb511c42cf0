/*
 * Shows the free course timetable web page. bindActivity sets the title, makes the back icon close
 * the activity and prepares the WebView, and loadUrl then opens the page. loadUrl works only after
 * bindActivity, because webView is null until then.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * description: 公开课课表页，课表是一个网页
 */
public class CourseTableView extends BaseMvpView {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_table_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle(activity.getString(R.string.home_page_course_table_title));
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        webView = findView(R.id.course_table_web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page's scripts; wide viewport with
        // overview mode scales the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
