/*
 * Receives strings the page in the WebView sends to the app and passes them to one listener; with
 * no listener set, the message is dropped.
 */
package com.tortavo.classcommonlib.ui.exam;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Bridge the exam page calls as {@code android.jsCallApp(data)}; the page is answered through its
 * own {@code appCallJs}.
 */
public class ExamJsInterface {

    private final WebView webView;
    private OnExamJsInterface onExamJsInterface;

    public ExamJsInterface(WebView webView) {
        this.webView = webView;
    }

    public void setOnExamJsInterface(OnExamJsInterface onExamJsInterface) {
        this.onExamJsInterface = onExamJsInterface;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * WebView calls this on its own background thread, not the main thread, so the listener must
     * switch threads before touching views.
     */
    @JavascriptInterface
    public void jsCallApp(String data) {
        if (onExamJsInterface != null) {
            onExamJsInterface.onJSCallApp(data);
        }
    }

    public interface OnExamJsInterface {
        void onJSCallApp(String data);
    }
}
