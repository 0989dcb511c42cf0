/*
 * All overloads end in show(context, text, duration), which filters empty input, moves to the main
 * thread when needed, then cancels the previous toast and shows the new one built on the
 * application context.
 */
package com.obdera.dlconfig.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts for the library modules and the old screens: short by default, long on request. A new
 * toast replaces the one still showing; calls from a worker thread are posted to the main thread.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so the static toast field is only ever touched on the main thread
     * and needs no lock.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The toast last shown, kept so the next call can cancel it; it holds the application context,
     * not a screen.
     */
    private static Toast toast;

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    public static void show(final Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // From a worker thread the same call is re-posted to the main thread, where this check
        // passes and the toast is shown.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
