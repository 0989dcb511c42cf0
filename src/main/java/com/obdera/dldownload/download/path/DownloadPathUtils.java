/*
 * Passes the caller's context straight to DownloadPath.getPath, so the download screens and the
 * storage code share one rule for the folder.
 */
package com.obdera.dldownload.download.path;

import android.content.Context;

import com.obdera.dldownload.download.storage.DownloadPath;

/**
 * The folder downloads are saved to, as the download screens ask for it.
 */
public class DownloadPathUtils {

    private DownloadPathUtils() {
    }

    /** @return the download folder (see {@link DownloadPath}), or null when none can be made */
    public static String getDownloadPath(Context context) {
        return DownloadPath.getPath(context);
    }
}
