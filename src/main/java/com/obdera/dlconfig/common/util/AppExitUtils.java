/*
 * Forwards to AppUtils.exit, which finishes the activity's task screens and then kills the current
 * process.
 */
package com.obdera.dlconfig.common.util;

import android.app.Activity;

/**
 * Leaving the app.
 */
public class AppExitUtils {

    private AppExitUtils() {
    }

    /** Closes every screen of the calling task and ends the process. */
    public static void exitApp(Activity activity) {
        AppUtils.exit(activity);
    }
}
