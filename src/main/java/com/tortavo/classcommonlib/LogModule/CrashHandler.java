/*
 * Process-wide hook for uncaught exceptions. init installs the singleton as the default handler
 * and keeps the handler it replaced. On a crash it can write the device model, SDK level and stack
 * trace to a timestamped text file, then passes the exception on so the earlier handling still
 * runs. The logging switch is static and can be changed before or after init.
 */
package com.tortavo.classcommonlib.LogModule;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes uncaught exceptions to a crash file under the app's files dir (when crash logging is
 * on) and then hands them to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static volatile CrashHandler instance;
    /**
     * Off by default, so crashes are only passed on, not saved, until isOpenLog(true) is called.
     */
    private static boolean openLog = false;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public static void isOpenLog(boolean isOpen) {
        openLog = isOpen;
    }

    public void init(Context context) {
        // Only the first init installs the handler. A second call would read this object back as
        // defaultHandler, and uncaughtException would then call itself without end.
        if (this.context != null) {
            return;
        }
        // Keeps the application context, so the long-lived singleton doesn't hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (openLog) {
            saveCrash(e);
        }
        // Saving comes first, so the file is written before the earlier handler runs.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void saveCrash(Throwable e) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
            e.printStackTrace(pw);
            pw.flush();
            File dir = new File(context.getFilesDir(), "crash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name changes only once per second. Two crashes in the same second use the same
            // file, and the later one overwrites the earlier.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            FileWriter writer = new FileWriter(new File(dir, "crash_" + time + ".txt"));
            writer.write(sw.toString());
            writer.close();
        } catch (Exception ex) {
            Log.e(TAG, "save crash failed", ex);
        }
    }
}
