/*
 * Returns the package name of the given context, which must not be null.
 */
package com.obdera.dlconfig.common.util;

import android.content.Context;

/**
 * Facts about the installed app package.
 */
public class PackageUtils {

    private PackageUtils() {
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
