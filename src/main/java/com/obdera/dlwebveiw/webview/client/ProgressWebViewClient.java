/*
 * Routes every navigation of an X5 web view and mirrors page loading onto a loading view and a
 * callback. shouldOverrideUrlLoading checks the close URL first and then asks the screen's
 * listener. After that it loads web and file URLs in this same view and sends anything else to the
 * system as a VIEW intent. onPageStarted shows the loading view; onPageFinished and
 * onReceivedError hide it, and each forwards the event to the X5WebViewCallback. The listeners and
 * the callback are optional and may be set at any time.
 */
package com.obdera.dlwebveiw.webview.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.obdera.dlwebveiw.webview.jsbridge.ShouldOverrideUrlLoadingListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * View client that shows a loading view while a page loads, keeps http(s) links in the web view,
 * hands other schemes (tel:, mailto:, app links) to the system, and reports page events.
 */
public class ProgressWebViewClient extends WebViewClient {

    /** URL the page loads to ask for the screen to close */
    public static final String CLOSE_URL = "local_js_bridge::close";

    /** The page asked for the screen to close. */
    public interface PageFinishedListener {
        /**
         * Called only from shouldOverrideUrlLoading when CLOSE_URL is loaded, not when a page ends
         * loading.
         */
        void onPageFinished();
    }

    private final Activity activity;
    private final View loadingView;
    private X5WebViewCallback webViewCallback;
    private PageFinishedListener pageFinishedListener;
    private ShouldOverrideUrlLoadingListener shouldOverrideUrlLoadingListener;

    public ProgressWebViewClient(Activity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    public void setWebViewCallback(X5WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    public void setPageFinishedListener(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public void setShouldOverrideUrlLoadingListener(ShouldOverrideUrlLoadingListener listener) {
        this.shouldOverrideUrlLoadingListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view handle the navigation itself.
        if (url == null) {
            return false;
        }
        // Checked before the screen's listener, so no listener can intercept the close request.
        // The URL is consumed even when no listener is set.
        if (CLOSE_URL.equals(url)) {
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
            return true;
        }
        // A listener that returns false falls through to the default routing below.
        if (shouldOverrideUrlLoadingListener != null && shouldOverrideUrlLoadingListener.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        // Loading these explicitly and returning true keeps them inside this view.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            view.loadUrl(url);
            return true;
        }
        // Any other scheme, such as tel: or mailto:, goes to the system. True is returned even
        // with no activity or no app for the scheme, so the web view never tries to load it.
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no app for this scheme: ignore the link
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (webViewCallback != null) {
            webViewCallback.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hidden on finish and again on error, so a failed load does not leave it showing.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (webViewCallback != null) {
            webViewCallback.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (webViewCallback != null) {
            webViewCallback.onReceivedError(errorCode, description, failingUrl);
        }
    }
}
