/*
 * Null-safe emptiness checks and URL query building on top of android.net.Uri.
 */
package com.obdera.dlconfig.common.util;

import android.net.Uri;

import java.util.Map;

/**
 * String checks and URL building for the old screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        // Only null and zero length count as empty; a string of spaces is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** The base URL with the parameters appended as an encoded query. */
    public static String buildUrl(String baseUrl, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each pair is percent-encoded and added after any existing query, in the map's
                // iteration order: "/search" with q = "a b" becomes "/search?q=a%20b".
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
