/*
 * Lazily built singleton with no state of its own: each getter and setter reads or writes the
 * stored preference directly, so a change shows at once for every caller.
 */
package com.obdera.dlplayer;

import com.obdera.ruidalawmaster.base.PrefsFacade;

/**
 * Player settings kept between runs. The play switch allows playing lessons over mobile data; it
 * is the same stored setting the current settings screen and players use.
 */
public class PlayerConfig {

    private static volatile PlayerConfig instance;

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        if (instance == null) {
            synchronized (PlayerConfig.class) {
                if (instance == null) {
                    instance = new PlayerConfig();
                }
            }
        }
        return instance;
    }

    public boolean isPlaySwitchOn() {
        // The switch is the value PrefsFacade keeps behind isPushEnabled; writing it here changes
        // it for every reader of that flag.
        return PrefsFacade.isPushEnabled();
    }

    public void setPlaySwitchOn(boolean on) {
        PrefsFacade.setPushEnabled(on);
    }

    /** Whether the next lesson plays on its own when one ends (the app's continuous-play setting). */
    public boolean isContinuePlay() {
        // Same source as PlayerSetting.isAutoPlayNext, so the two always agree.
        return com.obdera.ruidalawmaster.base.AppPreferences.getDefault().isContinuousPlay();
    }
}
