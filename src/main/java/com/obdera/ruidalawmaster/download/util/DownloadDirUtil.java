/*
 * Both methods pass the name straight to DownloadUtil.getDownloadPath, so the same dir gives the
 * same path from either one.
 */
package com.obdera.ruidalawmaster.download.util;

import android.content.Context;

/**
 * Directories under the app's download root (the same root the crash recorder writes under).
 */
public class DownloadDirUtil {

    private DownloadDirUtil() {
    }

    /** The directory "dir" under the download root, e.g. "crashFile" for the crash logs. */
    public static String getDir(Context context, String dir) {
        return DownloadUtil.getDownloadPath(context, dir);
    }

    /** The directory the crash log is written to. */
    public static String getCrashDir(Context context, String dir) {
        return DownloadUtil.getDownloadPath(context, dir);
    }
}
