/*
 * Holds, for the whole process, the activity class that a download notification opens. The
 * application stores it with setLaunchActivity and the notification code reads it back through the
 * static getter.
 */
package com.obdera.dldownload.download.down;

import android.app.Activity;

/**
 * App-wide download setting: the screen that a tap on a download notification opens (the app's
 * launcher), set by the application at start.
 */
public class DownloadSetting {

    /**
     * Static and unset until setLaunchActivity runs, so the getter returns null before then; a
     * later call replaces the value.
     */
    private static Class<? extends Activity> launchActivity;

    private DownloadSetting() {
    }

    public static void setLaunchActivity(Class<? extends Activity> activityClass) {
        launchActivity = activityClass;
    }

    /** the screen a download notification opens; null when the app set none */
    public static Class<? extends Activity> getLaunchActivity() {
        return launchActivity;
    }
}
