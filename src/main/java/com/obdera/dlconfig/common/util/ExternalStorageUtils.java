/*
 * Reports whether external storage is mounted read-write and whether a path's volume has enough
 * usable space.
 */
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

    /** true when an SD card (the external storage) is mounted and writable */
    public static boolean isSdCardAvailable() {
        return isAvailable();
    }

    /**
     * true when the storage holding {@code path} has at least {@code minFreeMb} megabytes free
     * (checked on the nearest existing parent of the path).
     */
    public static boolean hasEnoughSpace(String path, long minFreeMb) {
        if (path == null) {
            return false;
        }
        java.io.File dir = new java.io.File(path);
        // The path may not exist yet, so it climbs to the nearest existing ancestor; a relative
        // path with no existing ancestor ends at null and yields false.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return false;
        }
        // Megabytes become bytes in long arithmetic, e.g. 100 MB needs at least 104857600 usable
        // bytes.
        return dir.getUsableSpace() >= minFreeMb * 1024L * 1024L;
    }
}
