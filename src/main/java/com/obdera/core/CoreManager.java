/*
 * Checks that ConfigManager has a context, hands it to CacheUtils, then records the module as
 * started; calling init before ConfigManager.init throws and leaves the flag false.
 */
package com.obdera.core;

import android.content.Context;

import com.obdera.dlconfig.common.util.CacheUtils;
import com.obdera.dlconfig.config.ConfigManager;

/**
 * Starts the core module once the shared configuration is set up (ConfigManager.init must have
 * run): the local cache works on the configuration's application context.
 */
public class CoreManager {

    private static boolean initialized;

    private CoreManager() {
    }

    public static synchronized void init() {
        Context context = ConfigManager.getContext();
        if (context == null) {
            throw new IllegalStateException("ConfigManager.init has not been called");
        }
        CacheUtils.init(context);
        // Set only after CacheUtils.init returned; a second init simply repeats the setup.
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
