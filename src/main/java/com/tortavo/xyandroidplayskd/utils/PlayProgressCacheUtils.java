/*
 * Stores a play position per host in XYPreference under host+"_play_progress", with its save time
 * under host+"_play_progress_ts". It reads the position back either only while it is fresh or
 * unconditionally.
 */
package com.tortavo.xyandroidplayskd.utils;

import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.Date;

public class PlayProgressCacheUtils {

    public static String KEY_PLAY_PRO = "_play_progress";
    public static String KEY_PLAY_PRO_TS = "_play_progress_ts";

    /**
     * Two minutes in milliseconds (120000): progress saved at 10:00:00 is returned until just
     * before 10:02:00, after which getPlayProgress gives null.
     */
    public static final long CACHE_TIME = 2 * 60 * 1000;

    /**
     * 获取播放进度
     */
    public static String getPlayProgress(String host) {
        String playProgress = null;
        try {
            playProgress = XYPreference.getCustomAppProfile(host + KEY_PLAY_PRO);
            if (com.tortavo.classcommonlib.utils.StringUtils.isEmpty(playProgress)) {
                return null;
            }
            String ts = XYPreference.getCustomAppProfile(host + KEY_PLAY_PRO_TS);

            if (com.tortavo.classcommonlib.utils.StringUtils.isEmpty(ts)) {
                return null;
            }


            // A non-numeric timestamp throws here and is caught, giving null.
            long tsLong = Long.parseLong(ts);
            long now = new Date().getTime();

            if ((now - tsLong) < CACHE_TIME) {
                return playProgress;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取播放进度
     */
    public static String getPlayProgress2(String host) {
        String playProgress = null;

        // Ignores the timestamp, so stale progress is returned as well.
        playProgress = XYPreference.getCustomAppProfile(host + KEY_PLAY_PRO);

        return playProgress;
    }

    public static void setPlayProgress(String host, long currentPlayPosition) {

        // Both keys are written together; getPlayProgress checks the timestamp against CACHE_TIME.
        XYPreference.addCustomAppProfile(host + KEY_PLAY_PRO, "" + currentPlayPosition);
        XYPreference.addCustomAppProfile(host + KEY_PLAY_PRO_TS, "" + new Date().getTime());

    }
}
