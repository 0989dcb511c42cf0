package com.core.app;

import android.content.Context;

/**
 * Holds the application context for the util.core helpers; set once when the application starts.
 */
public final class AppContext {

    private static Context sContext;

    private AppContext() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context get() {
        return sContext;
    }

    public static Context getContext() {
        return sContext;
    }
}
