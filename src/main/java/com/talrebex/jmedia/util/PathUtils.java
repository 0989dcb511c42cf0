/*
 * Helpers that turn a File or a URI string into a plain filesystem path string.
 */
package com.talrebex.jmedia.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class PathUtils {
    private static final String INVALID_FILENAME_CHARS = "|\\?*<\":>+[]/'";

    /**
     * Canonical resolution may throw IOException; the absolute path is then returned instead, and
     * a null file gives null.
     */
    public static String toCanonicalPath(File file){
        if(file != null){
            try {
                return file.getCanonicalPath();
            } catch (IOException e) {
                return  file.getAbsolutePath();
            }
        }
        return null;
    }
    public static String uriToPath(String uriStr){
        if(TextUtils.isEmpty(uriStr)){
            return null;
        }
        if (uriStr.startsWith("file://") && uriStr.length() > 7) {
            return Uri.decode(uriStr.substring(7));
        } else {
            return Uri.decode(uriStr);
        }
    }
}
