/*
 * Holds one shared switch between plain HTTP and HTTPS and builds the API and web base addresses
 * from it. getInstance lazily creates the single object under a class lock. toHttps, used by the
 * image loaders, upgrades matching http URLs whatever the switch says.
 */
package com.obdera.ruidalawmaster.common.util;

import android.text.TextUtils;

public class HostConfig {
    private static HostConfig instance;
    /**
     * Defaults to false, so both host getters return https addresses until setUseHttp(true) is
     * called.
     */
    private boolean useHttp = false;

    public static HostConfig getInstance() {
        if (instance == null) {
            synchronized (HostConfig.class) {
                if (instance == null) {
                    instance = new HostConfig();
                }
            }
        }
        return instance;
    }

    private HostConfig() {
    }

    public boolean isUseHttp() {
        return useHttp;
    }

    public void setUseHttp(boolean useHttp) {
        this.useHttp = useHttp;
    }

    public String getApiHost() {
        return isUseHttp() ? "http://api.learnhub.example" : "https://api.learnhub.example";
    }

    public String getWebHost() {
        return isUseHttp() ? "http://www.coursesite.example" : "https://www.coursesite.example";
    }


    public String toHttps(String url, String host) {
        if (TextUtils.isEmpty(url) || url.startsWith("https")) {
            return url;
        }

        if (!url.contains(host)) {
            return url;
        }
        try {
            String[] split = url.split("://", 2);
            // Only an exact lowercase "http" scheme is rewritten. Only the first "://" is split on,
            // so index 1 keeps the rest of the URL.
            if (split.length > 1 && TextUtils.equals("http", split[0])) {
                return "https://" + split[1];
            }
        } catch (Exception e) {
            LogUtils.logError("http2Https", "https 替换错误" + e.toString());
        }
        return url;
    }
}
