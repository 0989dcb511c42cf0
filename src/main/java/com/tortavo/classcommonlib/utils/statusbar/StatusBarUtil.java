/*
 * Static window helpers for an Activity: toggle the fullscreen flag, paint the status bar from a
 * colour resource, or lay content out behind the status bar with optionally dark icons. Each call
 * acts on the Activity's current window at the time of the call.
 */
package com.tortavo.classcommonlib.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    public static void setFullScreen(Context context, boolean fullScreen) {
        // A context that is not an Activity has no window to change, so the call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds itself for setStatusBarColor to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setImmersiveStatusBar(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light status bar flag exists from API 23 (M); below that, darkText has no effect and
        // the icons keep their default look.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // setSystemUiVisibility replaces the whole flag set, so visibility flags set earlier on
        // the decor view are cleared by this call.
        decor.setSystemUiVisibility(flags);
    }
}
