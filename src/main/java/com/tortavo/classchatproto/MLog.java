/*
 * Debug logging to standard output (d) and standard error (e), silent unless mIsLogEnable is set;
 * each line is tagged with thread name and caller file, method and line.
 */
package com.tortavo.classchatproto;

public class MLog {
    private static String rootName = "CHAT-LOG";

    private static void init(String name) {
        rootName = name;
    }

    public static boolean mIsSaveDisk = false;//是否写本地磁盘

    public static boolean mIsLogEnable = false;//是否显示打印

    public static void d(String errorInfo) {
        if (!mIsLogEnable) {
            return;
        }
        String threadName = Thread.currentThread().getName();
        StackTraceElement ste = new Throwable().getStackTrace()[1];
        System.out.println(String.format("[%s][%s][%s]%s[%s]", threadName, ste.getFileName(),
                ste.getMethodName(), ste.getLineNumber(), errorInfo));
    }

    public static void e(String errorInfo) {
        if (!mIsLogEnable) {
            return;
        }
        String threadName = Thread.currentThread().getName();
        StackTraceElement ste = new Throwable().getStackTrace()[1];
        System.err.println(String.format("[%s][%s][%s]%s[%s]", threadName, ste.getFileName(),
                ste.getMethodName(), ste.getLineNumber(), errorInfo));
    }
}
