/*
 * Reports whether this app's process runs below foreground importance, by finding the running
 * process named like the package.
 */
package com.tortavo.classcommonlib.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process state helpers.
 */
public class OSUtils {

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no manager, no process list or no matching process, the answer is false, treating
        // the app as in front.
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
