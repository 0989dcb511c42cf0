/*
 * Builds a new WebView on each loadUrl call, adds it to the given LinearLayout so that it fills
 * it, and starts loading the page. The shared instance holds no state, so calls do not affect each
 * other. The returned view is the caller's to keep and release.
 */
package com.obdera.ruidalawmaster.app.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Puts a web view into a screen's layout and opens a page in it. Links open in the same view.
 * When a title view is given, it shows the page's own title once loaded.
 */
public class WebViewManager {

    private static final WebViewManager INSTANCE = new WebViewManager();

    private WebViewManager() {
    }

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView loadUrl(Activity activity, LinearLayout rootView, String url, final TextView titleView) {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are turned on, so pages that rely on them work inside the app.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient makes links load in this view instead of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null && title != null) {
                    titleView.setText(title);
                }
            }
        });
        rootView.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With a null URL, the empty view is still added and returned, so the caller can load a
        // page into it later.
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
