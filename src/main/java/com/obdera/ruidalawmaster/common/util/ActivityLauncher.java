/*
 * Starts activities from any kind of Context and can close the calling activity afterwards. The
 * class also forwards small screen jobs to other helpers: dimming the window, masking text,
 * checking whether an activity is still usable, and finding the crash-log folder. startActivity
 * holds the only real logic; start and launch are plain aliases of it.
 */
package com.obdera.ruidalawmaster.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obdera.ruidalawmaster.download.util.DownloadUtil;

/**
 * Starting screens from any context, optionally closing the current one, plus small screen helpers.
 */
public class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * @param finishCurrent close the calling activity after starting the new one
     */
    public static void startActivity(Context context, Intent intent, boolean finishCurrent) {
        // A null context or intent makes the call a silent no-op: nothing is started and nothing
        // is finished.
        if (context == null || intent == null) {
            return;
        }
        // A non-activity context such as the application has no task of its own, so NEW_TASK is
        // added. Android refuses the start without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // finish runs only after startActivity has been called, so the new screen is already on
        // its way. With a non-activity context, finishCurrent has no effect.
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void start(Context context, Intent intent, boolean finishCurrent) {
        startActivity(context, intent, finishCurrent);
    }

    public static void launch(Context context, Intent intent, boolean finishCurrent) {
        startActivity(context, intent, finishCurrent);
    }

    /** Dims (alpha &lt; 1) or restores the window behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // DensityUtil2 unwraps the activity, sets its window alpha, and adds or clears the dim
        // flag depending on whether alpha is exactly 1.
        DensityUtil2.setBackgroundAlpha(activity, alpha);
    }

    /** Replaces characters start..end of the text, e.g. the middle digits of a phone number. */
    public static String mask(String text, int start, int end, String replacement) {
        return CommonUtils.replaceRange(text, start, end, replacement);
    }

    /** true when the activity is gone or closing, so no UI work should be done for it */
    public static boolean isActivityInvalid(Activity activity) {
        return CommonUtils.isContextInvalid(activity);
    }

    /** The folder the crash log is written to (the app's download path, sub-folder dir). */
    public static String getCrashDir(Context context, String dir) {
        // The crash folder is the same one DownloadUtil returns for downloads under dir.
        return DownloadUtil.getDownloadPath(context, dir);
    }
}
