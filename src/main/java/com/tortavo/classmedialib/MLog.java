/*
 * Static logging helper that logs nothing unless mIsLogEnable is set, and it is off by default. i
 * and e prefix each message with the caller's thread, file, method and line, read from a fresh
 * stack trace, and log under rootName; d logs the bare message under a fixed tag.
 */
package com.tortavo.classmedialib;

import android.util.Log;

public class MLog {
    private static String rootName = "KOO-LOG";
    public static boolean mIsLogEnable = false;
    public static boolean mIsSaveDisk = false;

    private static void init(String rootname) {
        rootName = rootname;
    }

    public static void i(String msg) {
        if (!mIsLogEnable) {
            return;
        }
        String thread = Thread.currentThread().getName();
        // Index 0 is this method itself, so index 1 is the code that called i.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        String s = String.format("[%s][%s][%s]%s[%s]", thread,
                stackTraceElement.getFileName(),
                stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber(), msg);
        android.util.Log.i(rootName, s);
    }

    public static void d(String msg) {
        if (!mIsLogEnable) {
            return;
        }
        android.util.Log.d("webrtc", msg);
    }

    public static void e(String msg) {
        if (!mIsLogEnable) {
            return;
        }
        String thread = Thread.currentThread().getName();
        // Uses the same caller lookup and format as i, but logs at error level.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        String s = String.format("[%s][%s][%s]%s[%s]", thread,
                stackTraceElement.getFileName(),
                stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber(), msg);
        android.util.Log.e(rootName, s);
    }

}
