package com.obdera.dlconfig.common.util;

import android.os.Environment;

/**
 * State of the external storage.
 */
public class ExternalStorageUtils {

    private ExternalStorageUtils() {
    }

    /** true when the external storage is mounted and writable */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
