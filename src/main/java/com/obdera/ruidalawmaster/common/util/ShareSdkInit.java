/*
 * Runs the share SDK setup at most once per process. init is synchronized and sets the flag before
 * calling UMConfigure.init with the application context, key and channel.
 */
package com.obdera.ruidalawmaster.common.util;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.umeng.commonsdk.UMConfigure;

/**
 * One-time setup of the share SDK (Umeng social) before the first share.
 */
public final class ShareSdkInit {

    /** Umeng app key; the real key is set for release builds */
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String CHANNEL = "website";

    private static boolean initialised;

    private ShareSdkInit() {
    }

    public static synchronized void init() {
        // Returns without setting the flag while the application context is unset, so a later call
        // can still initialise.
        if (initialised || BaseApplication.appContext == null) {
            return;
        }
        initialised = true;
        UMConfigure.init(BaseApplication.appContext, UMENG_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
