/*
 * Small path helpers: the last url segment, and a trailing separator.
 */
package com.tortavo.xyandroidplayskd.utils;

import java.io.File;

public class UrlUtils {

    public static String getNameByUrl(String urlStr) {
        String name = "";

        // "/a/b.mp4" gives "b.mp4"; a url with no slash, or ending in one, gives "".
        final int index1 = urlStr.lastIndexOf("/");

        if (index1 != -1) {
            name = urlStr.substring(index1 + 1);
        }

        return name;

    }

    public static String addLastSeparator(String path) {
        if (path == null) {
            return path;
        }
        // With Android's "/" separator, "dir" becomes "dir/", while "dir/" and null come back
        // unchanged.
        if (path.endsWith(File.separator)) {
            return path;
        }

        return path + File.separator;
    }
}
