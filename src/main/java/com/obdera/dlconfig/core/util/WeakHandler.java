/*
 * Wraps a private main-looper Handler and forwards sends, posts and removals to it; only
 * handleMessage goes through a WeakReference to the caller's callback.
 */
package com.obdera.dlconfig.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its callback only weakly, so messages still pending do not
 * keep the screen that made it alive. Once the callback is gone, messages are dropped.
 */
public class WeakHandler {

    private final ExecHandler handler;

    /**
     * The caller must keep its own strong reference to the callback; one referenced only here,
     * such as an anonymous instance passed inline, may be collected and its messages silently
     * dropped.
     */
    public WeakHandler(Handler.Callback callback) {
        handler = new ExecHandler(new WeakReference<>(callback));
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }

    /**
     * Posted runnables run on the main thread whether or not the callback is still alive, and keep
     * whatever they capture reachable until they run or are removed.
     */
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /** Drops every pending message and runnable; with a null token, all of them. */
    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * Static so it holds no reference to the enclosing WeakHandler; only the weak reference links
     * it to the callback.
     */
    private static class ExecHandler extends Handler {

        private final WeakReference<Handler.Callback> callback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
