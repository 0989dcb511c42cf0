/*
 * Holds the app tag in a volatile static so a value set at start is seen on all threads, and reads
 * the version name from the PackageManager.
 */
package com.obdera.dlconfig.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the running app: version name and the app tag the server knows it by (set by the
 * application at start).
 */
public final class AppInfoUtils {

    private static volatile String appTag = "";

    private AppInfoUtils() {
    }

    public static void setAppTag(String tag) {
        // null is stored as an empty string, so getAppTag never returns null.
        appTag = tag == null ? "" : tag;
    }

    public static String getAppTag() {
        return appTag;
    }

    public static String getVersionName(Context context) {
        // Every failure path (null context, package not found, null versionName) yields an empty
        // string rather than null.
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
