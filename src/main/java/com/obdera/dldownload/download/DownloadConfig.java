/*
 * One lazily created shared instance, built with double-checked locking on a volatile field; it
 * keeps no value itself and reads and writes the switch through PrefsFacade on every call, so
 * changes made elsewhere are seen at once.
 */
package com.obdera.dldownload.download;

import com.obdera.ruidalawmaster.base.PrefsFacade;

/**
 * Download settings kept between runs. The download switch allows downloading over mobile data;
 * it is the same stored setting the current settings screen uses.
 */
public class DownloadConfig {

    private static volatile DownloadConfig instance;

    private DownloadConfig() {
    }

    public static DownloadConfig getInstance() {
        if (instance == null) {
            synchronized (DownloadConfig.class) {
                if (instance == null) {
                    instance = new DownloadConfig();
                }
            }
        }
        return instance;
    }

    public boolean isDownloadSwitchOn() {
        return PrefsFacade.isSoundEnabled();
    }

    public void setDownloadSwitchOn(boolean on) {
        PrefsFacade.setSoundEnabled(on);
    }
}
