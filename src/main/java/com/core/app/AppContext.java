/*
 * Keeps one static Context: init stores the application context when there is one and the given
 * context otherwise, and a null argument clears it. get and getContext throw IllegalStateException
 * until init has stored a context.
 */
package com.core.app;

import android.content.Context;

/**
 * Holds the application context for library code that has no context of its own
 * (com.util.core). Set once by the Application at start.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext() != null
                ? appContext.getApplicationContext() : appContext;
    }

    public static Context get() {
        return getContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("AppContext is not initialised; the Application sets it in onCreate");
        }
        return context;
    }
}
