/*
 * Reacts to X5 chrome events. Progress drives an optional progress bar and callback, page titles
 * fill an optional title view, and a window close finishes the activity. A non-empty fixed title
 * wins over page titles. setTitleView and setTitleText may be called in either order, because each
 * applies the fixed title once the other is present.
 */
package com.obdera.dlwebveiw.webview.client;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client that drives a progress bar, puts the page title into a title view (unless a fixed
 * title was set) and closes the screen when the page calls window.close().
 */
public class X5WebChromeClient extends WebChromeClient {

    protected final Activity activity;
    private ProgressBar progressBar;
    private TextView titleView;
    private String fixedTitle;
    private X5WebViewCallback chromeCallback;

    public X5WebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
        // Applies a fixed title that was set before the view existed.
        if (titleView != null && !TextUtils.isEmpty(fixedTitle)) {
            titleView.setText(fixedTitle);
        }
    }

    /** fixed title shown instead of the page's own */
    public void setTitleText(String title) {
        this.fixedTitle = title;
        // An empty title is stored but leaves the view's text as it is. Because it counts as no
        // fixed title, later page titles are shown again.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setChromeCallback(X5WebViewCallback chromeCallback) {
        this.chromeCallback = chromeCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // The bar hides at 100 and reappears for any lower value, so a new load brings it
            // back. For example, 40 shows the bar at 40, and 100 hides it.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        if (chromeCallback != null) {
            chromeCallback.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Page titles reach the view only while no fixed title is set; the callback still receives
        // every title.
        if (titleView != null && TextUtils.isEmpty(fixedTitle) && title != null) {
            titleView.setText(title);
        }
        if (chromeCallback != null) {
            chromeCallback.onReceivedTitle(title);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // Finishes the whole hosting activity, not only the web view.
        if (activity != null) {
            activity.finish();
        }
    }
}
