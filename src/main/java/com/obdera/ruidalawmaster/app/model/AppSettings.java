/*
 * Keeps three app switches behind one lazily created instance. Privacy consent goes to the
 * AppPreferences flag, first launch lives in this class's own preference file, and the play switch
 * reads PrefsFacade's push_enabled entry.
 */
package com.obdera.ruidalawmaster.app.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;

/**
 * App-level switches: privacy consent (the AppPreferences permission flag the current splash uses),
 * first launch, and playing on mobile data.
 */
public class AppSettings {

    private static final String FILE_NAME = "app_settings";
    private static final String KEY_FIRST_LAUNCH = "is_first_launch";

    private static volatile AppSettings instance;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        // Double-checked locking: the volatile field makes the new instance visible to other
        // threads once it is set.
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public boolean isPrivacyAgreed() {
        return AppPreferences.getDefault().isPermissionFlag();
    }

    public void setPrivacyAgreed(boolean agreed) {
        AppPreferences.getDefault().setPermissionFlag(agreed);
    }

    private SharedPreferences prefs() {
        // Looked up on each call from the application context, which the application's onCreate
        // must already have set.
        return BaseApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** true until the guide / first screen has been passed once */
    public boolean isFirstLaunch() {
        // A missing entry reads as true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) is stored.
        return prefs().getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        // apply changes the in-memory value at once and writes the file in the background.
        prefs().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    /** playing lessons over mobile data is allowed (same preference the new player screens use) */
    public boolean isPlaySwitchOn() {
        return PrefsFacade.isPushEnabled();
    }
}
