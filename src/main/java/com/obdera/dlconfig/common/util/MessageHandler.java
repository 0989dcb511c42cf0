/*
 * Forwards every message to the supplied callback on the chosen looper; with a null callback
 * incoming messages are dropped.
 */
package com.obdera.dlconfig.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on a given looper (by default the current thread's, else the main one) that passes
 * each message to a callback.
 */
public class MessageHandler extends Handler {

    private final Handler.Callback callback;

    public MessageHandler(Handler.Callback callback) {
        // On a thread without a looper, such as a plain worker thread, messages are handled on the
        // main thread.
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), callback);
    }

    public MessageHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    /** Sends an empty message with the given code. */
    public boolean send(int what) {
        return sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
