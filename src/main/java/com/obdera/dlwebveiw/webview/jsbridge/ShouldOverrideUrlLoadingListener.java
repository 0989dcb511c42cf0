package com.obdera.dlwebveiw.webview.jsbridge;

import com.tencent.smtt.sdk.WebView;

/**
 * Lets the screen handle a URL the page navigates to.
 */
public interface ShouldOverrideUrlLoadingListener {
    /**
     * @return true when the URL was handled and must not be loaded by the web view
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
