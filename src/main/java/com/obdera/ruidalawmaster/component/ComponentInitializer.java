/*
 * Starts services through the application's initServices(false). It finds the BaseApplication
 * first through the application context and then through the given context itself; if neither is
 * one, nothing happens.
 */
package com.obdera.ruidalawmaster.component;

import android.content.Context;

import com.obdera.ruidalawmaster.base.BaseApplication;

/**
 * Starts the app's service components (HTTP layer, push, share, crash reporting, the live SDK's
 * settings) once the user has agreed to the privacy policy; the application does the work.
 */
public class ComponentInitializer {

    /**
     * Static use only.
     */
    private ComponentInitializer() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // The application context is tried first, so an activity passed in still reaches the app.
        if (app instanceof BaseApplication) {
            ((BaseApplication) app).initServices(false);
        } else if (context instanceof BaseApplication) {
            ((BaseApplication) context).initServices(false);
        }
    }
}
