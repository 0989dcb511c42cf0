/*
 * Funnels every show method and alias into showToast. showToast drops null contexts and empty
 * texts, and reposts itself to the main looper when called off it. On the main thread it cancels
 * the toast kept in the static field before making and showing a new one.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. One toast at a time: a new text replaces the one on screen. Safe to call from
 * any thread; empty texts are ignored.
 */
public class ToastUtil {

    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(final Context context, final CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The posted Runnable calls back into this method on the main thread, where this check
        // passes and the toast is built.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Built with the application context so the static field does not hold on to the calling
        // activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
