/*
 * Keeps a process-wide, synchronized list of activities in the order they are added, so the last
 * entry counts as the top one. Callers register and unregister activities through addActivity and
 * removeActivity. The finish helpers remove entries and call finish on them.
 */
package com.obdera.ruidalawmaster.app.util;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 类描述：管理Activity的类
 */
public class ActivityUtils {
    private final static String TAG = "ActivityUtils";


    /**
     * The synchronized wrapper makes single calls atomic. Iterating over it or doing a
     * size-then-get still needs a lock on the list.
     */
    private static List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    public static List<Activity> getActivities() {
        return activities;
    }


    public static void addActivity(Activity activity) {
        // Duplicates are not checked: adding the same activity twice stores it twice, and each
        // remove call takes out one entry.
        activities.add(activity);
    }


    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getTopActivity() {

        if (activities == null || activities.isEmpty()) {
            return null;
        } else {
            // Returns the most recently added activity that has not been removed, or null when the
            // list is empty.
            return activities.get(activities.size() - 1);

        }
    }

    public static void finishTopActivity() {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        Activity topActivity = activities.get(activities.size() - 1);
        finishActivity(topActivity);
    }

    public static void finishActivity(Activity activity) {
        if (activities == null || activities.isEmpty() || activity == null) {
            return;
        }
        // The entry is removed before finish is called, so the activity is no longer listed even
        // before it is destroyed.
        activities.remove(activity);
        activity.finish();
    }

    public static void finishActivitiesOfClass(Class<?> cls) {

        if (activities == null || activities.isEmpty()) {
            return;
        }
        // 遍历副本，finishActivity 会从列表中移除元素
        for (Activity activity : new ArrayList<>(activities)) {
            // Matching needs the exact class: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public static Activity getActivityOfClass(Class<?> cls) {

        if (activities == null) {
            return null;
        }
        // Returns the earliest-added activity of exactly cls, or null when none matches.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getTopActivitySafe() {
        Activity activity;
        // Holding the list lock makes the size check and the get one step, so no other thread can
        // remove the entry in between.
        synchronized (activities) {
            int size = activities.size() - 1;
            if (size < 0) {
                return null;
            }
            activity = activities.get(size);
        }
        return activity;
    }

    public static String getTopActivityName() {
        Activity activity;
        synchronized (activities) {
            int size = activities.size() - 1;
            if (size < 0) {
                return null;
            }
            activity = activities.get(size);
        }
        // getName returns the fully qualified class name; null is returned when no activity is
        // registered.
        return activity.getClass().getName();
    }

    // 退出应用时关闭所有的Activity
    public static void finishAllActivities() {
        if (activities == null) {
            return;
        }
        // Every listed activity gets finish, and then the whole list is emptied in one step rather
        // than one entry at a time.
        for (Activity act : activities) {
            act.finish();
        }
        activities.clear();
    }

    /**
     * 退出应用
     */
    public static void exitApp() {
        try {
            finishAllActivities();

        } catch (Exception e) {
            // Any exception is only logged, so exitApp never throws.
            Log.i(TAG, "appExit: " + e.getMessage());
        }
    }

}
