/*
 * Static helpers the player uses for unit conversion, screen and network state, and the status bar
 * of the activity behind any context.
 */
package com.obdera.dlplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.view.WindowManager;

public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3dp at density
        // 2.625 is 7.875, and adding 0.5 gives 8px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // The same rounding in reverse: 8px at density 2.625 is about 3.05, which gives 3dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the screen is off (not interactive).
     */
    public static boolean isScreenOff(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as the screen being on.
        return pm != null && !pm.isInteractive();
    }

    /**
     * Shows or hides the status bar of the activity behind the context; other contexts are ignored.
     */
    public static void setStatusBarVisible(Context context, boolean visible) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrappers until an Activity turns up; an application or service context
        // ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
