/*
 * Writes Android log lines under one shared tag, each prefixed with the calling thread's name and
 * the caller's file, method and line number; every call is skipped while enabled is false.
 */
package com.talrebex.jmedia.util;

import android.util.Log;

public class Logger {
    public static boolean enabled = true;
    public static boolean traceEnabled = false;

    private static String tag = "KOO-LOG";
    /**
     * 设置简短的日志标签, 建议不要过长
     */
    private static void setTag(String tag) {
        Logger.tag = tag;
    }
    public static void info(String msg) {
        if(!enabled){return;}
        Thread thread = Thread.currentThread();
        // Index 0 of a fresh stack trace is this method, so index 1 is its caller; debug and error
        // rely on the same depth.
        StackTraceElement element = new Throwable().getStackTrace()[1];
        // A line reads like [main][A.java][run]42[text], with the line number outside brackets.
        msg = String.format("[%s][%s][%s]%s[%s]", thread.getName(),element.getFileName(),element.getMethodName(),element.getLineNumber(), msg);
        Log.i(tag, msg);
    }
    public static void debug(String msg) {
        if(!enabled){return;}
        Thread thread = Thread.currentThread();
        StackTraceElement element = new Throwable().getStackTrace()[1];
        msg = String.format("[%s][%s][%s]%s[%s]", thread.getName(),element.getFileName(),element.getMethodName(),element.getLineNumber(), msg);
        Log.d(tag, msg);
    }
    public static void error(String msg) {
        if(!enabled){return;}
        Thread thread = Thread.currentThread();
        StackTraceElement element = new Throwable().getStackTrace()[1];
        msg = String.format("[%s][%s][%s]%s[%s]", thread.getName(),element.getFileName(),element.getMethodName(),element.getLineNumber(), msg);
        Log.e(tag, msg);
    }
}
