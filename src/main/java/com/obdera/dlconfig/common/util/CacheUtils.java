/*
 * Keeps the application context given to init and empties both cache directories on clear,
 * deleting their contents while leaving the directories themselves in place.
 */
package com.obdera.dlconfig.common.util;

import android.content.Context;

import java.io.File;

/**
 * The app's local cache: the internal and external cache directories.
 */
public class CacheUtils {

    private static Context appContext;

    private CacheUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Deletes everything in the cache directories; {@link #init(Context)} must have run. */
    public static void clear() {
        if (appContext == null) {
            throw new IllegalStateException("CacheUtils.init has not been called");
        }
        clearDir(appContext.getCacheDir());
        // getExternalCacheDir may return null when external storage is unavailable; clearDir then
        // returns early.
        clearDir(appContext.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, in which case nothing is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteDir(child);
            }
        }
    }
}
