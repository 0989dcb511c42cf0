/*
 * Shows a plain message dialog whose single OK button just dismisses it.
 */
package com.obdera.dlconfig.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple dialogs.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /** A tip with one button that closes it. */
    public static AlertDialog showTip(Context context, String message) {
        // A closing Activity cannot host a new window, so nothing is shown and null is returned;
        // callers must check for null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
