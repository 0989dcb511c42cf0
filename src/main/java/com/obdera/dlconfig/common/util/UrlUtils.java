/*
 * Adds percent-encoded query parameters to a URL; a null URL, null map or empty map returns the
 * URL as given.
 */
package com.obdera.dlconfig.common.util;

import android.net.Uri;

import java.util.Map;

/**
 * URL helpers.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /** The URL with the parameters added to its query (encoded); null values are left out. */
    public static String appendParams(String url, Map<String, ?> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Entries with a null key or value are skipped; other values go through
            // String.valueOf, so the Integer 5 becomes "5".
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }
}
