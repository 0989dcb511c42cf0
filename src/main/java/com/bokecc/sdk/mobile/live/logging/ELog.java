/*
 * Forwards tagged messages to the Android log at five levels, and drops each one while the shared
 * static switch is off. Turning the switch off therefore silences every later call from the SDK at
 * once.
 */
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

/**
 * SDK 日志，可整体关闭
 */
public class ELog {

    private static boolean enable = true;

    public static void setEnable(boolean enable) {
        ELog.enable = enable;
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches the platform
        // log.
        if (enable) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enable) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enable) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enable) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enable) Log.e(tag, String.valueOf(msg));
    }
}
