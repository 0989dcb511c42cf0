/*
 * Page events that ProgressWebViewClient and X5WebChromeClient forward. Every method has an empty
 * default, so an implementer overrides only those it needs.
 */
package com.obdera.dlwebveiw.webview.client;

/**
 * Page events of an X5WebView reported to the screen that shows it. All methods are optional.
 */
public interface X5WebViewCallback {

    default void onPageStarted(String url) {
    }

    default void onPageFinished(String url) {
    }

    default void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    default void onProgressChanged(int newProgress) {
    }

    default void onReceivedTitle(String title) {
    }
}
