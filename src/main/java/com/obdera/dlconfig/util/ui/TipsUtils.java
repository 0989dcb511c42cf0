/*
 * Shows a short toast on the application context; unlike ToastUtils it neither cancels a previous
 * toast nor moves to the main thread.
 */
package com.obdera.dlconfig.util.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short tips shown to the user.
 */
public class TipsUtils {

    private TipsUtils() {
    }

    public static void show(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
