package com.tortavo.classcommonlib.web;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * webView 配置
 */

public class WebViewSettingUtils {

    /**
     * Shared WebView setup: JavaScript and DOM storage on, password saving off. From Lollipop,
     * http images and media may load inside https pages, but http scripts are blocked.
     */
    public static void initWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //解决https和http混合的问题
        }
    }
}
