/*
 * Creates indeterminate spinner progress dialogs that callers show and dismiss themselves; the
 * private constructor leaves only the static method.
 */
package com.obdera.baseui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs the old screens show.
 */
public class DialogFactory {

    private DialogFactory() {
    }

    /** A spinning progress dialog with the message (none when null); not shown yet. */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        return dialog;
    }
}
