/*
 * Prepares the news detail screen: sets the title bar text and a share icon on its right, then
 * looks up the WebView for the HTML body and turns on JavaScript and DOM storage. webView stays
 * null until bindActivity has run.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * description: 资讯详情页，正文是 HTML，右上角为分享
 */
public class LawNewsView extends BaseMvpView {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kao_yan_news_detail_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle(activity.getString(R.string.home_page_news_detail_title));
        titleView.getRightIv().setImageResource(R.mipmap.nav_icon_share_black);
        webView = findView(R.id.kao_yan_news_detail_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a WebViewClient set, links clicked in the page load inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    public void setRightIvClickListener(View.OnClickListener listener) {
        titleView.getRightIv().setOnClickListener(listener);
    }
}
