/*
 * Stores each user's lessons of a course as one JSON string in a private preferences file, under
 * the key uid_courseId. Every public method is synchronized on the class and does a full read,
 * change and write-back of the whole list, so two saves or removes made through this class never
 * interleave. saveLiveBean and removeLiveBean take the user from PrefsFacade, while the readers
 * take a uid argument, so a saved lesson is found only when the same uid is passed. The two list
 * readers split one stored list by whether its state equals STATE_COMPLETE.
 */
package com.obdera.ruidalawmaster.living.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.utils.FileUtil;
import com.obdera.ruidalawmaster.netlib.json.GsonProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's record of downloaded live replays, per user and course: one list of lessons with
 * their download state, kept as JSON in shared preferences. A lesson is stored once (by cware
 * and video id); saving it again replaces the earlier copy.
 */
public class LiveCacheLoader {

    /**
     * Name of the single preferences file holding every user's and course's list; each list is one
     * string entry in it.
     */
    private static final String PREFS_NAME = "live_replay_cache";
    /** Aria's state for a finished task. */
    private static final int STATE_COMPLETE = 1;

    /**
     * Only static methods; no instances are made.
     */
    private LiveCacheLoader() {
    }

    /** Saves the lesson under the signed-in user. */
    public static synchronized void saveLiveBean(LiveDetailsData.LiveListBean bean) {
        // A null lesson is ignored and the stored list stays as it was.
        if (bean == null) {
            return;
        }
        String uid = PrefsFacade.getUid();
        // The whole list for this course and user, or an empty one if nothing is stored yet.
        ArrayList<LiveDetailsData.LiveListBean> list = read(bean.getCourseId(), uid);
        boolean replaced = false;
        // Replaces the first match in place so the lesson keeps its position; e.g. saving cware c1
        // / video v2 into [c1/v1, c1/v2] updates index 1 and the list stays two long.
        for (int i = 0; i < list.size(); i++) {
            if (sameLesson(list.get(i), bean)) {
                list.set(i, bean);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            list.add(bean);
        }
        write(bean.getCourseId(), uid, list);
    }

    /** Drops the lesson's record (under its course and the signed-in user). */
    public static synchronized void removeLiveBean(LiveDetailsData.LiveListBean bean) {
        if (bean == null) {
            return;
        }
        String uid = PrefsFacade.getUid();
        ArrayList<LiveDetailsData.LiveListBean> list = read(bean.getCourseId(), uid);
        // Walks backwards so removing index i does not shift the indices still to be checked;
        // every copy with the same cware and video id is dropped, not only the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (sameLesson(list.get(i), bean)) {
                list.remove(i);
            }
        }
        // Written back even when nothing matched, so an empty list is stored as an empty JSON
        // array.
        write(bean.getCourseId(), uid, list);
    }

    /** Lessons of the course still downloading (or waiting, stopped, failed). */
    public static synchronized ArrayList<LiveDetailsData.LiveListBean> getCacheList(String courseId, String uid) {
        ArrayList<LiveDetailsData.LiveListBean> result = new ArrayList<>();
        for (LiveDetailsData.LiveListBean bean : read(courseId, uid)) {
            // Every state other than complete lands here, including values outside the documented
            // 0 to 4.
            if (bean.getLiveDownloadStatus() != STATE_COMPLETE) {
                result.add(bean);
            }
        }
        return result;
    }

    /** Lessons of the course whose download is complete. */
    public static synchronized ArrayList<LiveDetailsData.LiveListBean> getCachedList(String courseId, String uid) {
        ArrayList<LiveDetailsData.LiveListBean> result = new ArrayList<>();
        for (LiveDetailsData.LiveListBean bean : read(courseId, uid)) {
            if (bean.getLiveDownloadStatus() == STATE_COMPLETE) {
                result.add(bean);
            }
        }
        return result;
    }

    /** The folder a finished lesson was unpacked into. */
    public static synchronized String getLocalPath(String uid, String courseId, String cwareId, String videoId) {
        // Takes the first lesson with matching cware and video id that also has an unpack folder;
        // a match without one is passed over. The argument order here is uid first, unlike read's
        // courseId first.
        for (LiveDetailsData.LiveListBean bean : read(courseId, uid)) {
            if (TextUtils.equals(bean.getCwareId(), cwareId) && TextUtils.equals(bean.getVideoId(), videoId)
                    && !TextUtils.isEmpty(bean.getDecompressionPath())) {
                return bean.getDecompressionPath();
            }
        }
        // Without such a record the path comes from FileUtil.getDownloadPath, built from
        // courseId/cwareId and videoId plus a trailing separator.
        return FileUtil.getDownloadPath(BaseApplication.appContext, "ruiDaLive",
                courseId + File.separator + cwareId, videoId + File.separator);
    }

    /**
     * Two lessons are the same when both ids match; TextUtils.equals treats two nulls as equal, so
     * lessons lacking both ids count as one.
     */
    private static boolean sameLesson(LiveDetailsData.LiveListBean a, LiveDetailsData.LiveListBean b) {
        return TextUtils.equals(a.getCwareId(), b.getCwareId()) && TextUtils.equals(a.getVideoId(), b.getVideoId());
    }

    /**
     * E.g. uid "42" and course "7" give "42_7"; a null uid becomes the text "null_7".
     */
    private static String key(String courseId, String uid) {
        return uid + "_" + courseId;
    }

    /**
     * Relies on BaseApplication.appContext being set before any call.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static ArrayList<LiveDetailsData.LiveListBean> read(String courseId, String uid) {
        String json = prefs().getString(key(courseId, uid), null);
        // A missing or empty entry yields a fresh empty list, never null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken carries the generic element type so Gson builds LiveListBean objects
        // rather than maps.
        List<LiveDetailsData.LiveListBean> list = GsonProvider.getInstance().getGson().fromJson(json,
                new TypeToken<ArrayList<LiveDetailsData.LiveListBean>>() {
                }.getType());
        // Copied into a new ArrayList the caller may change; a stored JSON null parses to null and
        // becomes an empty list.
        return list == null ? new ArrayList<LiveDetailsData.LiveListBean>() : new ArrayList<>(list);
    }

    private static void write(String courseId, String uid, List<LiveDetailsData.LiveListBean> list) {
        // Replaces the whole string for this key; apply makes the value visible to the next read
        // at once while the disk write happens in the background.
        prefs().edit().putString(key(courseId, uid), GsonProvider.getInstance().getGson().toJson(list)).apply();
    }
}
