/*
 * Wraps a page function name and its argument in a javascript: URL and hands it to the owning web
 * view's ScriptRunner on the main thread. While a page loads, scripts wait in a queue: onLoadStart
 * empties it and marks the page not ready, onPageReady posts it in order, and later calls are
 * posted at once. Status from the page comes in through docLoadStatus and is passed to the
 * listener on the main thread.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.bokecc.sdk.mobile.live.logging.ELog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档 WebView（系统内核与 X5 内核共用）与文档页面（dp 框架）之间的桥：
 * 把翻页、动画、画笔等数据转成页面脚本调用；页面未加载完成前的调用先排队，加载完成后依次执行。
 * 页面通过 "android" 接口回报加载状态（{@link DocView.DocEvent} 的值）。
 */
public class DocJsBridge {

    interface ScriptRunner {
        void runScript(String script);
    }

    static final String JS_INTERFACE_NAME = "android";

    private static final String TAG = "DocJsBridge";

    private final ScriptRunner runner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> pending = new ArrayList<String>();
    private boolean pageReady;
    private DocView.DocViewEventListener listener;

    DocJsBridge(ScriptRunner runner) {
        this.runner = runner;
    }

    void setDocViewListener(DocView.DocViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * 开始加载新的文档框架页面，之前排队的调用作废
     */
    void onLoadStart() {
        synchronized (pending) {
            pageReady = false;
            pending.clear();
        }
    }

    /**
     * 页面加载完成，执行排队中的调用
     */
    void onPageReady() {
        List<String> scripts;
        synchronized (pending) {
            pageReady = true;
            // The queue is copied and posted outside the lock; a resize queued by onPageFinished
            // just before this call runs after the calls queued earlier.
            scripts = new ArrayList<String>(pending);
            pending.clear();
        }
        for (String script : scripts) {
            post(script);
        }
    }

    void call(String function, String jsonArg) {
        String arg = jsonArg == null ? "null" : JSONObject.quote(jsonArg).replace("%", "\\u0025");
        String script = "javascript:if(window." + function + "){window." + function + "(" + arg + ");}";
        synchronized (pending) {
            if (!pageReady) {
                pending.add(script);
                return;
            }
        }
        post(script);
    }

    /**
     * Args go in unquoted, so callers pass ready-made script text such as 800,600, or an empty
     * string for no arguments.
     */
    void callRaw(String function, String args) {
        String script = "javascript:if(window." + function + "){window." + function + "(" + args + ");}";
        synchronized (pending) {
            if (!pageReady) {
                pending.add(script);
                return;
            }
        }
        post(script);
    }

    private void post(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runner.runScript(script);
                } catch (Exception e) {
                    ELog.e(TAG, "runScript error:" + e.toString());
                }
            }
        });
    }

    void release() {
        // Drops posted scripts and status callbacks that have not run yet; later calls queue again
        // because pageReady is false.
        mainHandler.removeCallbacksAndMessages(null);
        synchronized (pending) {
            pending.clear();
            pageReady = false;
        }
        listener = null;
    }

    /**
     * 页面回报文档加载状态
     */
    @JavascriptInterface
    public void docLoadStatus(final int status) {
        // The page calls this off the main thread, so the listener is reached through the main
        // handler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.docLoadCompleteFailedWithIndex(status);
                }
            }
        });
    }

    /**
     * Any other value, null included, maps to centerInside.
     */
    static String scaleTypeName(DocView.ScaleType scaleType) {
        if (scaleType == DocView.ScaleType.FIT_XY) {
            return "fitXY";
        } else if (scaleType == DocView.ScaleType.CROP_CENTER) {
            return "cropCenter";
        }
        return "centerInside";
    }
}
