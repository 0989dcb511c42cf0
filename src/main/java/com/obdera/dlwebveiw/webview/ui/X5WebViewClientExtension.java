/*
 * Receives view events from the X5 core and hands each one straight back to the owning X5WebView's
 * compat methods, returning their result unchanged. This lets X5WebView decide on touch and
 * scrolling that the core would otherwise handle itself. Each extension holds one web view, so one
 * instance serves one view.
 */
package com.obdera.dlwebveiw.webview.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * X5 core hook: forwards touch and scroll handling back to the X5WebView's own handlers.
 */
public class X5WebViewClientExtension extends ProxyWebViewClientExtension {

    /**
     * Not null-checked anywhere: every hook dereferences it, so the constructor needs a non-null
     * view.
     */
    private final X5WebView webView;

    public X5WebViewClientExtension(X5WebView webView) {
        this.webView = webView;
    }

    public boolean onTouchEvent(MotionEvent event, View view) {
        // The returned boolean is the view's own answer to whether the event was consumed.
        return webView.onTouchCompat(event, view);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return webView.interceptTouch(ev, view);
    }

    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return webView.dispatchTouch(ev, view);
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return webView.overScrollByCompat(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        webView.onScrollChangedCompat(l, t, oldl, oldt, view);
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        webView.onOverScrolledCompat(scrollX, scrollY, clampedX, clampedY, view);
    }

    public void computeScroll(View view) {
        webView.computeScrollCompat(view);
    }
}
