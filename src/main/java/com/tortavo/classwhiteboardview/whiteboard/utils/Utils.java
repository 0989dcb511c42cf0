package com.tortavo.classwhiteboardview.whiteboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whiteboard helpers.
 */
public class Utils {

    /**
     * True when the context's activity is finishing or destroyed (images must not be loaded then).
     */
    public static boolean isDestroy(Context context) {
        if (context == null) {
            return true;
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
