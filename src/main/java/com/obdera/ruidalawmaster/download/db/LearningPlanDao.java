/*
 * Keeps the learning-plan download record in one private SharedPreferences file, with keys built
 * from user id, pay flag and field name. Each getter returns its default when no app context is
 * available, and each setter then does nothing.
 */
package com.obdera.ruidalawmaster.download.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.dlconfig.app.AppConfig;

/**
 * The learning-plan file of each user and pay flag kept on the device: its download state
 * (0 none, 1 downloaded, 2 downloading, 3 waiting, 4 failed), folder and file name.
 */
public class LearningPlanDao {

    private static final String PREFS = "learning_plan";

    private LearningPlanDao() {
    }

    private static SharedPreferences prefs() {
        Context context = AppConfig.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * For example, uid "u1", payFlag 2 and field "state" give "u1_2_state"; a null uid becomes
     * "null" in the key.
     */
    private static String key(String uid, int payFlag, String field) {
        return uid + "_" + payFlag + "_" + field;
    }

    public static int getDownloadState(String uid, int payFlag) {
        SharedPreferences prefs = prefs();
        // An unknown user or a missing context reads as 0, meaning no download.
        return prefs == null ? 0 : prefs.getInt(key(uid, payFlag, "state"), 0);
    }

    public static String getFilePath(String uid, int payFlag) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key(uid, payFlag, "path"), null);
    }

    public static String getFileName(String uid, int payFlag) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key(uid, payFlag, "name"), null);
    }

    public static void saveDownloadState(String uid, int payFlag, int state) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() writes to disk in the background, but the new value is readable from the
            // same prefs at once.
            prefs.edit().putInt(key(uid, payFlag, "state"), state).apply();
        }
    }

    public static void saveFile(String uid, int payFlag, String path, String name, int state) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // One editor is used, so path, name and state are applied together.
            prefs.edit()
                    .putString(key(uid, payFlag, "path"), path)
                    .putString(key(uid, payFlag, "name"), name)
                    .putInt(key(uid, payFlag, "state"), state)
                    .apply();
        }
    }
}
