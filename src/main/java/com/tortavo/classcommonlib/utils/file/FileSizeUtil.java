/*
 * Checks whether external storage has at least a given number of megabytes free.
 */
package com.tortavo.classcommonlib.utils.file;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space checks.
 */
public class FileSizeUtil {

    /**
     * @param sizeMb space needed, in MB
     */
    public static boolean isAvaiableSpace(long sizeMb) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            // Whole megabytes are compared, so 1.9 MB free counts as 1; any failure reports enough
            // space.
            return free / (1024 * 1024) >= sizeMb;
        } catch (Exception e) {
            return true;
        }
    }
}
