/*
 * Wraps android.util.Log under the fixed tag "YCVideoPlayer", behind one process-wide switch.
 */
package com.tortavo.xyandroidplayskd.utils;

import android.util.Log;

/**
 * 描述：日志工具类
 */
public class VideoLogUtil {
    private static final String TAG = "YCVideoPlayer";
    /**
     * Shared by all callers and on by default; while it is false, d, i and e drop their messages.
     */
    private static boolean isLog = true;

    /**
     * 设置是否显示日志
     */
    public static void setIsLog(boolean isLog) {
        VideoLogUtil.isLog = isLog;
    }

    public static void d(String msg) {
        if (isLog) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isLog) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (isLog) {
            Log.e(TAG, msg, tr);
        }
    }
}
