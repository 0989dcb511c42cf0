/*
 * Copies this app's logcat output into a dated file. getInstance() builds one shared helper that
 * creates the log directory and records the process id. start() launches a LogDumper thread that
 * runs logcat and appends each line containing that id to log-yyyy-MM-dd.log in the directory.
 * stop() asks the thread to end and drops it, so the next start() opens a fresh dumper.
 */
package com.tortavo.classcommonlib.LogModule;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveLogHelper {
    private static SaveLogHelper INSTANCE;

    private LogDumper mLogDumper = null;
    private int mPId;
    private static String PATH_LOGCAT;

    private SaveLogHelper(Context context, String dir,String name) {
        init(context,dir,name);
        mPId = android.os.Process.myPid();
    }

    private void init(Context context, String dir,String name) {
        // dir and name are joined with no separator, so dir must end with one: 'a/' plus 'b' gives
        // 'a/b'.
        PATH_LOGCAT = dir+name;
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Only the first call's context, dir and name take effect; later calls return that same
     * instance.
     */
    public static SaveLogHelper getInstance(Context context,String dir,String name) {
        if (INSTANCE == null) {
            INSTANCE = new SaveLogHelper(context,dir,name);
        }
        return INSTANCE;
    }

    public void setLogPath(String dir,String path) {

    }

    private class LogDumper extends Thread {

        private Process logcatProc;
        private BufferedReader mReader = null;
        private boolean mRunning = true;
        String cmds = null;
        private String mPID;
        private FileOutputStream out = null;


        public LogDumper(String pid, String dir) {
            mPID = pid;
            try {
                // The stream is opened without append, so a second dumper started on the same day
                // replaces that day's file. If opening fails, out stays null and lines are read
                // but not written.
                out = new FileOutputStream(new File(dir, "log-" + getFileName() + ".log"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            /**
             * 得到本应用进程的日志
             */
            cmds = "logcat *:e *:i | grep \"(" + mPID + ")\"";
        }

        public void stopLogs() {
            mRunning = false;
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
                String line = "";
                // mRunning is checked only between lines, so after stopLogs() the thread ends once
                // the next line arrives or the stream closes.
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // Keeps only lines whose text contains the process id string.
                    if (out != null && line.contains(mPID)) {
                        out.write((line + "\n").getBytes());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit: it ends the logcat process, then closes the reader and the
                // file.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }
        }
    }

    public void start() {
        if (mLogDumper == null)
            mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
        mLogDumper.start();
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    public String getFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date(System.currentTimeMillis());
        String time = format.format(currentTime);
        return time;
    }
}
