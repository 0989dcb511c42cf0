/*
 * Formats durations for the player's time labels.
 */
package com.obdera.dlplayer.util;

import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on; negative values count as 0.
     */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 seconds gives 1 h, 2 min and 5 s, so "01:02:05"; 75 gives "01:15". Hours are not
        // capped.
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
