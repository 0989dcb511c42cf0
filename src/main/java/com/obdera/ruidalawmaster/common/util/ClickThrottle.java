/*
 * Throttles repeated actions with one static timestamp that both methods share and update; the
 * first call passes because lastTime starts at 0.
 */
package com.obdera.ruidalawmaster.common.util;

/**
 * @Description: 判断距上次调用是否已超过指定间隔（毫秒），并记录本次调用时间
 */

public class ClickThrottle {
    private static final int INTERVAL_MS = 1000;
    private static long lastTime;

    public static boolean isDefaultIntervalPassed() {
        long currentTime = System.currentTimeMillis();
        boolean result = currentTime - lastTime >= INTERVAL_MS;
        // The timestamp is updated even when the check fails, so taps arriving every 500 ms never
        // pass a 1000 ms interval.
        lastTime = currentTime;
        return result;
    }

    public static boolean isIntervalPassed(int intervalMS) {
        long currentTime = System.currentTimeMillis();
        boolean result = currentTime - lastTime >= intervalMS;
        lastTime = currentTime;
        return result;
    }
}
