/*
 * One static timestamp shared by all callers decides, so a tap on one button can suppress a tap on
 * another within 500 ms.
 */
package com.obdera.dlconfig.common.util;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ClickUtils {

    /** taps closer together than this count as one */
    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    private ClickUtils() {
    }

    /** true when this tap follows the last one too quickly (and should be ignored) */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // lastClickTime moves only on accepted taps: taps at 1000, 1300 and 1600 ms give false,
        // true, false, the third being 600 ms after the last accepted one.
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
