/*
 * A Handler bound to the main looper whichever thread creates it, so the callback always runs on
 * the UI thread. send and sendDelayed post empty messages identified by their what code. cancel
 * removes pending messages and callbacks by token, and a null token clears them all.
 */
package com.obdera.ruidalawmaster.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler with short names for posting and cancelling "what" messages.
 */
public class DelayedHandler extends Handler {

    public DelayedHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    /** posts an empty message now */
    public boolean send(int what) {
        return sendEmptyMessage(what);
    }

    /** posts an empty message after delayMillis */
    public boolean sendDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    /** removes pending messages and callbacks with this token (null: all of them) */
    public void cancel(Object token) {
        removeCallbacksAndMessages(token);
    }
}
