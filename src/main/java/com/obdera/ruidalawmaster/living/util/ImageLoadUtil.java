/*
 * Wraps image loading and dp conversion from the common utilities. It also keeps at most one
 * blocking waiting dialog in a static field shared by every live screen. show and dismiss do the
 * work; the other dialog methods are aliases of them.
 */
package com.obdera.ruidalawmaster.living.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageView;

import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageLoader;

/**
 * Image loading for the live screens, plus the one waiting dialog they show while a room or a
 * request is being prepared.
 */
public class ImageLoadUtil {

    /**
     * The dialog now shown, or null; it is shared by all callers, so any screen's dismiss closes
     * it.
     */
    private static ProgressDialog loadingDialog;

    private ImageLoadUtil() {
    }

    public static void loadImage(ImageView imageView, String url, int defaultImg) {
        ImageLoader.load(imageView, url, defaultImg);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil2.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil2.dp2px(context, dp);
    }

    /** Shows the waiting dialog over the given activity; a dialog already shown is replaced. */
    public static void show(Activity activity) {
        // Always dismisses first, so two calls to show never stack dialogs.
        dismiss();
        // No dialog is built for a finishing activity; the previous one has still been dismissed.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(activity);
        // Neither back nor an outside tap closes it, so every show needs a matching dismiss.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void showDialog(Activity activity) {
        show(activity);
    }

    public static void showLoading(Activity activity) {
        show(activity);
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window was already gone with its activity
                }
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            loadingDialog = null;
        }
    }

    public static void dismissDialog() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }
}
