/*
 * Works out the folder for downloaded files, creates it when needed, and returns its absolute
 * path.
 */
package com.obdera.dldownload.download.storage;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded files go: the app's "download" folder on external storage when it is
 * there, else the same folder in internal storage.
 */
public class DownloadPath {

    private static final String FOLDER = "download";

    private DownloadPath() {
    }

    /** @return the folder's path, or null when no folder can be made */
    public static String getPath(Context context) {
        if (context == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage isn't available, and the internal
        // files folder is used then.
        File dir = context.getExternalFilesDir(FOLDER);
        if (dir == null) {
            dir = new File(context.getFilesDir(), FOLDER);
        }
        // A folder that already exists is used as it is; null comes back only when creating it
        // fails.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
