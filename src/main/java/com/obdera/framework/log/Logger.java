/*
 * Wraps android.util.Log behind one switch. Every short method checks the shared flag, and the
 * long names forward to the short ones, so setEnabled(false) silences both.
 */
package com.obdera.framework.log;

import android.util.Log;

/**
 * Tagged logging for the player and login screens, on android.util.Log. Both the short names
 * (d, i, w) and the long ones (info, warn, error) are used by callers.
 */
public final class Logger {

    /**
     * Volatile, so a change made on one thread is seen by logging on other threads. Logging is on
     * by default.
     */
    private static volatile boolean enabled = true;

    private Logger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf logs a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }
}
