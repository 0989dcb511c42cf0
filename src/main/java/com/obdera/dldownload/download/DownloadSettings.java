/*
 * An eagerly created singleton that holds no state; each call reads the allow-mobile-download flag
 * from AppPreferences and inverts it.
 */
package com.obdera.dldownload.download;

import com.obdera.ruidalawmaster.base.AppPreferences;

/**
 * The user's download settings: whether downloads may use mobile data (the app's "allow
 * downloads without Wi-Fi" switch, off by default).
 */
public class DownloadSettings {

    private static final DownloadSettings INSTANCE = new DownloadSettings();

    private DownloadSettings() {
    }

    public static DownloadSettings getInstance() {
        return INSTANCE;
    }

    /** true when downloads may run on Wi-Fi only */
    public boolean isWifiOnly() {
        // A stored allow flag of false gives true here, meaning only Wi-Fi downloads are
        // permitted.
        return !AppPreferences.getDefault().isAllowNotWifiDownload();
    }

    /** true when downloading over mobile data is switched off */
    public boolean isMobileDownloadDisabled() {
        return isWifiOnly();
    }
}
