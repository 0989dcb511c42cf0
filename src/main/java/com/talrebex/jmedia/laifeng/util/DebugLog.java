/*
 * Static wrapper around android.util.Log. One shared flag mutes debug and info output, while warn
 * and error always reach the log.
 */
package com.talrebex.jmedia.laifeng.util;

import android.util.Log;

/**
 * Log wrapper of the streaming module; debug output can be switched off.
 */
public class DebugLog {

    /**
     * On by default. setEnabled changes it for every caller at once.
     */
    private static boolean enabled = true;

    private DebugLog() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
