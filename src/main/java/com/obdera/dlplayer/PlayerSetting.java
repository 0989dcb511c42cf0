/*
 * Singleton that reads the continuous-play preference on each call and holds one in-memory flag
 * for local playback.
 */
package com.obdera.dlplayer;

import com.obdera.ruidalawmaster.base.AppPreferences;

/**
 * How the player behaves: whether the next lesson starts when one ends (the app's continuous-play
 * setting) and whether what plays now is a downloaded file.
 */
public class PlayerSetting {

    private static final PlayerSetting INSTANCE = new PlayerSetting();

    /**
     * Kept only in memory, so it starts false on each run and is never saved; volatile so a value
     * set on one thread is seen by the player on another.
     */
    private volatile boolean playLocal;

    private PlayerSetting() {
    }

    public static PlayerSetting getInstance() {
        return INSTANCE;
    }

    public boolean isAutoPlayNext() {
        return AppPreferences.getDefault().isContinuousPlay();
    }

    /** true while the lesson playing is a file on the device (no network needed). */
    public boolean isPlayLocal() {
        return playLocal;
    }

    public void setPlayLocal(boolean playLocal) {
        this.playLocal = playLocal;
    }
}
