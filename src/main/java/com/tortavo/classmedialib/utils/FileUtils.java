package com.tortavo.classmedialib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Cache folder of the media module.
 */
public class FileUtils {

    public static String getDiskCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
