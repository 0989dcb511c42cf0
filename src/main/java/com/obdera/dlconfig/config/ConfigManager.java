/*
 * Keeps one SharedPreferences-backed instance plus the application context in statics. init sets
 * the context on every call but builds the instance only on the first; putString stages writes on
 * one shared editor that commit writes synchronously and then discards, while getString reads the
 * saved values.
 */
package com.obdera.dlconfig.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared configuration: string settings kept in a preferences file (for instance the
 * appFlag sent with requests), and the application context for library code. Set up once with
 * {@link #init(Context)} when the app's modules start.
 */
public class ConfigManager {

    private static final String FILE_NAME = "dl_config";

    private static volatile ConfigManager instance;
    private static Context context;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private ConfigManager(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        synchronized (ConfigManager.class) {
            context = ctx.getApplicationContext();
            if (instance == null) {
                instance = new ConfigManager(context);
            }
        }
    }

    /** @return the manager; null until {@link #init(Context)} has run */
    public static ConfigManager getInstance() {
        // Returns null until init has run, so instance methods must not be called before that.
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /** Stages a setting; {@link #commit()} saves what was staged. */
    public synchronized ConfigManager putString(String key, String value) {
        // The editor is opened lazily and kept across calls, so several puts are saved together by
        // one commit.
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
        return this;
    }

    public synchronized boolean commit() {
        if (editor == null) {
            // Nothing staged counts as a successful save.
            return true;
        }
        boolean saved = editor.commit();
        // Cleared so the next putString opens a fresh editor.
        editor = null;
        return saved;
    }

    /**
     * Values staged with putString are not visible here until commit has run.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
