/*
 * Installs one process-wide uncaught-exception handler that passes every crash to a CrashRecorder,
 * which also holds the handler that was installed before it.
 */
package com.obdera.ruidalawmaster.app.crash;

import android.app.Application;

/**
 * <pre>
 *     @desc   : 线程异常捕获工具
 * </pre>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private CrashRecorder recorder;

    /**
     * 单例
     */
    public static CrashHandler getInstance(Application app) {
        // Double-checked creation: only the first call's Application is used, and later calls
        // return the existing handler and ignore their argument.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(app);
                }
            }
        }
        return instance;
    }

    /**
     * The previous default handler is read before this one is installed; reversing that order
     * would make the recorder chain back to this same handler.
     */
    private CrashHandler(Application app) {
        // 存储默认异常捕获器
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 构造异常数据记录器
        recorder = new CrashRecorder(app, defaultHandler);
        // 设置该CrashHandler为系统默认的
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 重写捕获
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        recorder.handleException(thread, throwable);
    }
}
