/*
 * Passes straight through to DialogFactory, so both names give identically configured spinner
 * dialogs and a change there changes both.
 */
package com.obdera.baseui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the old screens, under the name some of them use.
 */
public class ProgressDialogUtils {

    private ProgressDialogUtils() {
    }

    /** Same as {@link DialogFactory#createProgressDialog(Context, String)}. */
    public static ProgressDialog create(Context context, String message) {
        return DialogFactory.createProgressDialog(context, message);
    }
}
