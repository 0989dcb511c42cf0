/*
 * Trims a URL and fills in a missing scheme before it is loaded.
 */
package com.obdera.dlwebveiw.webview.url;

import android.text.TextUtils;

/**
 * Cleans a URL before it is loaded: trims it and gives a bare host/path an http scheme.
 */
public final class UrlFilter {

    private UrlFilter() {
    }

    public static String filter(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null or empty input loads a blank page instead of failing.
            return "about:blank";
        }
        String u = url.trim();
        if (u.startsWith("//")) {
            // A scheme-relative "//host/page" gets https.
            return "https:" + u;
        }
        if (!u.contains(":") && !u.startsWith("/")) {
            return "http://" + u;
        }
        return u;
    }
}
