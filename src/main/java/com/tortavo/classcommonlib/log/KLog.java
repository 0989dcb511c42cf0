/*
 * Static logger that writes to Android's log under one tag. It prefixes each message with the
 * thread name and the caller's file, method and line number. Each method writes only when logLevel
 * is at or above that method's own level constant. With the default of -1, nothing is written.
 */
package com.tortavo.classcommonlib.log;

import android.util.Log;

public class KLog{
    public final static int LOG_LEVEL_D = 0;
    public final static int LOG_LEVEL_I = 1;
    public final static int LOG_LEVEL_E = 2;
    public final static int LOG_LEVEL_NONE = -1;
    
    /**
     * Higher values open more output: 0 enables only d, 1 enables d and i, and 2 enables d, i and
     * e.
     */
    public static int logLevel = LOG_LEVEL_NONE;
    private static String rootName = "QIANGXUE-LOG";
    public static boolean mIsSaveDisk = false;
    public static boolean mIsLogEnable = true;
    
    private static void init(String rootName){
        KLog.rootName = rootName;
    }
    
    public static void i(String info){
        if (logLevel >= LOG_LEVEL_I) {
            String pre = Thread.currentThread().getName();
            // Index 1 of a fresh stack trace is the frame that called this method, so the file,
            // method and line shown are the caller's.
            StackTraceElement element = new Throwable().getStackTrace()[1];
            // E.g. "[main][Foo.java][bar]42[hello]". The line number is the only field without
            // brackets.
            Log.i(rootName, String.format("[%s][%s][%s]%s[%s]",
                    pre,
                    element.getFileName(),
                    element.getMethodName(),
                    element.getLineNumber(),
                    info));
        }
    }
    
    public static void d(String info){
        if (logLevel >= LOG_LEVEL_D) {
            String pre = Thread.currentThread().getName();
            StackTraceElement element = new Throwable().getStackTrace()[1];
            Log.d(rootName, String.format("[%s][%s][%s]%s[%s]",
                    pre,
                    element.getFileName(),
                    element.getMethodName(),
                    element.getLineNumber(),
                    info));
        }
    }
    
    public static void e(String info){
        if (logLevel >= LOG_LEVEL_E) {
            String pre = Thread.currentThread().getName();
            StackTraceElement element = new Throwable().getStackTrace()[1];
            Log.e(rootName, String.format("[%s][%s][%s]%s[%s]",
                    pre,
                    element.getFileName(),
                    element.getMethodName(),
                    element.getLineNumber(),
                    info));
        }
    }
}
