/*
 * Keeps a static context for library code; init ignores null and stores the application context so
 * no Activity is held, and getContext falls back to BaseApplication.appContext while nothing was
 * set.
 */
package com.obdera.dlconfig.app;

import android.content.Context;

import com.obdera.ruidalawmaster.base.BaseApplication;

/**
 * The application context for the library modules (player, downloader) that have none of
 * their own. Set with {@link #init(Context)}; until then the running Application is used.
 */
public final class AppConfig {

    private static Context context;

    private AppConfig() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static Context getContext() {
        if (context == null) {
            return BaseApplication.appContext;
        }
        return context;
    }
}
