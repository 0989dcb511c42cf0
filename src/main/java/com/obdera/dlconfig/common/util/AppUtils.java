/*
 * Ends the app: an Activity context first has its task's activities finished via finishAffinity,
 * any other context goes straight to killing the app's own process.
 */
package com.obdera.dlconfig.common.util;

import android.app.Activity;
import android.content.Context;

/**
 * App-wide actions.
 */
public class AppUtils {

    private AppUtils() {
    }

    /** Closes the calling screen's task and ends the process. */
    public static void exit(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
