/*
 * Uses the system WebView to load the document page and drives it through a DocJsBridge registered
 * as the page's android object. loadDpFramework resets the bridge before loading, so every later
 * call waits in its queue until onPageFinished, which first sends the stored parent size and then
 * releases the queue. Each public data method maps to one page function, and scripts run by
 * loading javascript: URLs on the main thread.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 系统内核的文档 WebView：加载文档框架页面，并把直播/回放的文档数据交给页面展示。
 */
public class DocWebView extends WebView {

    private final DocJsBridge bridge;
    /**
     * The last parent size, sent again as resize each time a page finishes loading.
     */
    private int parentWidth;
    private int parentHeight;
    private boolean scrollable = true;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DocWebView(Context context, int parentWidth, int parentHeight) {
        super(context);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        bridge = new DocJsBridge(new DocJsBridge.ScriptRunner() {
            @Override
            public void runScript(String script) {
                loadUrl(script);
            }
        });
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setBackgroundColor(Color.WHITE);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(bridge, DocJsBridge.JS_INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bridge.callRaw("resize", DocWebView.this.parentWidth + "," + DocWebView.this.parentHeight);
                bridge.onPageReady();
            }
        });
    }

    public void loadDpFramework(String url) {
        bridge.onLoadStart();
        loadUrl(url);
    }

    /**
     * Sends a colour string to the page; the int overload from View is the one the constructor
     * uses for the web view's own background.
     */
    public void setBackgroundColor(String color) {
        bridge.call("setBackgroundColor", color);
    }

    public void clearDrawInfo() {
        // Sends clearDraw() with no argument through the same queue as the other calls.
        bridge.callRaw("clearDraw", "");
    }

    public void animationChange(String data) {
        bridge.call("animationChange", data);
    }

    public void cacheAndDraw(String data) {
        bridge.call("drawCacheAndDraw", data);
    }

    public void cacheHistoryDraws(String data) {
        bridge.call("cacheHistoryDraws", data);
    }

    public void changePage(String page) {
        bridge.call("pageChange", page);
    }

    public void setHistoryMeta(String meta) {
        bridge.call("historyMeta", meta);
    }

    public void changeParentRect(int width, int height) {
        parentWidth = width;
        parentHeight = height;
        // The size is stored first, so a page loaded later gets it too.
        bridge.callRaw("resize", width + "," + height);
    }

    public void setScaleType(DocView.ScaleType scaleType) {
        bridge.call("setScaleType", DocJsBridge.scaleTypeName(scaleType));
    }

    public void setDocViewListener(DocView.DocViewEventListener listener) {
        bridge.setDocViewListener(listener);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves are refused while scrolling is off; down, up and taps still reach the page.
        if (!scrollable && event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void destroy() {
        // The bridge is released first, so no queued script is loaded into a destroyed view.
        bridge.release();
        super.destroy();
    }
}
