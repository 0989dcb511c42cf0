/*
 * Base for the object exposed to page script. Subclasses add JavascriptInterface methods. Both
 * built-in methods find the hosting Activity from the web view's context and post their work to
 * its UI thread, because a JavascriptInterface call need not arrive on that thread.
 */
package com.obdera.dlwebveiw.webview.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;

/**
 * Object the page reaches as window.JavaScriptInterface. Screens subclass it to add their own
 * {@link JavascriptInterface} methods; the base offers closing the page and a toast.
 */
public abstract class JavaScriptBridge {

    protected final WebView webView;

    public JavaScriptBridge(WebView webView) {
        this.webView = webView;
    }

    /**
     * Walks the chain of ContextWrapper base contexts until one is an Activity. It returns null
     * for a null view or when no Activity is in the chain, as with an application context; callers
     * then do nothing.
     */
    protected Activity getActivity() {
        if (webView == null) {
            return null;
        }
        Context context = webView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** closes the screen showing the page */
    @JavascriptInterface
    public void closeWebView() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    @JavascriptInterface
    public void showToast(final String message) {
        final Activity activity = getActivity();
        // A null message is dropped rather than shown.
        if (activity != null && message != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
