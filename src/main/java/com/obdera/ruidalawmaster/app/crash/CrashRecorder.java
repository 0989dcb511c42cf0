/*
 * Appends a report for each uncaught exception to a fixed text file in the "crashFile" download
 * directory, then hands the exception to the previously installed handler or ends the process
 * itself.
 */
package com.obdera.ruidalawmaster.app.crash;

import android.app.Application;

import com.obdera.ruidalawmaster.app.util.ActivityUtils;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 *     @desc   : 记录崩溃日志
 * </pre>
 */
public class CrashRecorder {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashFile;

    public CrashRecorder(Application app, Thread.UncaughtExceptionHandler defaultHandler) {
        // 系统默认的
        this.defaultHandler = defaultHandler;

        String targetDirectory = DownloadUtil.getDownloadPath(app, "crashFile");
        crashFile = new File(targetDirectory + File.separator + "com.obdera.ruidalawmaster.txt");
        // If creating the file fails, the error is only printed and the File object is kept.
        if (!crashFile.exists()) {
            try {
                crashFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void handleException(Thread thread, Throwable throwable) {

        // 存入本地，待使用
        CrashReport2.capture(throwable, thread).saveToFile(crashFile);

        dispatchException(thread, throwable);

    }

    /**
     * Without a previous handler, all activities are finished and the process is killed, with
     * System.exit(1) following killProcess.
     */
    public void dispatchException(Thread thread, Throwable throwable) {
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            ActivityUtils.finishAllActivities();
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);

        }
    }

}
