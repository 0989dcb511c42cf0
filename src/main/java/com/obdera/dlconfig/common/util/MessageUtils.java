/*
 * Thin forwarder to ToastUtils.showToast, so null context and empty text are skipped and
 * worker-thread calls are posted to main.
 */
package com.obdera.dlconfig.common.util;

import android.content.Context;

/**
 * Short messages to the user.
 */
public class MessageUtils {

    private MessageUtils() {
    }

    public static void showToast(Context context, String message) {
        ToastUtils.showToast(context, message);
    }
}
