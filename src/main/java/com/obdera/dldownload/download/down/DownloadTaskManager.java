/*
 * Keeps one process-wide list of download tasks, a map from each task's index to its
 * FileDownloader, and the engine's default settings, all reached through static methods that go
 * through a lazily built singleton. The list is read once from private shared preferences as a
 * JSON array, when the singleton is built. Every call that changes it (addFileInfo,
 * removeFileInfo, saveFileInfo, resetQueue) writes the whole list back. Downloaders are looked up
 * by the same DownloadIndex the tasks carry, and removeFileInfo cancels and drops a task's
 * downloader before dropping the task.
 */
package com.obdera.dldownload.download.down;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obdera.dlconfig.app.AppConfig;
import com.obdera.download.core.DownloadFileInfo;
import com.obdera.download.core.DownloadIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download tasks and their downloaders, and the engine's settings. The task list is kept on
 * the device (a task's state is saved whenever it changes), so tasks survive a restart; a task
 * that was running when the app stopped comes back paused.
 */
public class DownloadTaskManager {

    /**
     * Name of the shared preferences file and the key under which the whole task list is stored as
     * one JSON array string.
     */
    private static final String PREFS = "download_tasks";
    private static final String KEY_TASKS = "tasks";

    /**
     * volatile so that, with the double-checked locking in getInstance, another thread cannot see
     * a half-built instance.
     */
    private static volatile DownloadTaskManager instance;

    /**
     * Copy-on-write, so lookups and saves can iterate while another thread adds or removes a task.
     */
    private final CopyOnWriteArrayList<DownloadFileInfo> fileInfoList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by DownloadIndex, so that class's equals and hashCode decide which downloader belongs
     * to a task.
     */
    private final ConcurrentHashMap<DownloadIndex, FileDownloader> downloaders = new ConcurrentHashMap<>();

    /**
     * Default engine settings, read through the singleton by the static getters below.
     */
    private int threadCount = 4;
    private int maxDownloadingCount = 1;
    private int maxQuickDownloadCount = 1;
    private int connectTimeout = 15000;
    private int readTimeout = 30000;
    private int retryCount = 3;
    private Class<?> notificationTarget;

    private DownloadTaskManager() {
        // Loading happens only here, so saved tasks are read only if AppConfig already has a
        // context when getInstance is first called; otherwise the list starts empty.
        load();
    }

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null while AppConfig has no context, which load treats as nothing to read and
     * saveAll as not saved.
     */
    private static SharedPreferences prefs() {
        Context context = AppConfig.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void load() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        List<DownloadFileInfo> saved = null;
        try {
            // A missing key parses the default "[]" to an empty list; malformed JSON is logged and
            // load returns with the list left empty.
            saved = JSON.parseArray(prefs.getString(KEY_TASKS, "[]"), DownloadFileInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (saved == null) {
            return;
        }
        for (DownloadFileInfo info : saved) {
            // Entries with no index are dropped, since every lookup here goes by index. Status 2
            // is rewritten to 4 only in memory; storage sees the change at the next save.
            if (info != null && info.getDownloadIndex() != null) {
                if (info.getDownloadStatus() == 2) {
                    info.setDownloadStatus(4);
                }
                fileInfoList.add(info);
            }
        }
    }

    /**
     * Synchronized so two saves don't interleave. The list is copied before it is serialised, and
     * commit writes synchronously and returns whether the write succeeded, which saveFileInfo
     * passes on.
     */
    private synchronized boolean saveAll() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return false;
        }
        return prefs.edit().putString(KEY_TASKS, JSON.toJSONString(new ArrayList<>(fileInfoList))).commit();
    }

    public static int getThreadCount() {
        return getInstance().threadCount;
    }

    public static int getMaxDownloadingCount() {
        return getInstance().maxDownloadingCount;
    }

    public static int getMaxQuickDownloadCount() {
        return getInstance().maxQuickDownloadCount;
    }

    public static int getConnectTimeout() {
        return getInstance().connectTimeout;
    }

    public static int getReadTimeout() {
        return getInstance().readTimeout;
    }

    public static int getRetryCount() {
        return getInstance().retryCount;
    }

    /** The screen a tap on a download notification opens; none unless set. */
    public static Class<?> getNotificationTarget() {
        return getInstance().notificationTarget;
    }

    /** A task's notification text: its display name, else its file name. */
    public static String getNotificationTitle(DownloadIndex downloadIndex) {
        DownloadFileInfo info = getFileInfo(downloadIndex);
        if (info == null) {
            return "";
        }
        // Example: with a null display name and file name "a.mp3" the title is "a.mp3"; an unknown
        // index, or both names null, gives "".
        return info.getDisplayName() != null ? info.getDisplayName() : (info.getFileName() == null ? "" : info.getFileName());
    }

    /**
     * Returns the live list itself: changes made through it are seen by every caller but reach
     * storage only at the next saving call, such as saveFileInfo.
     */
    public static CopyOnWriteArrayList<DownloadFileInfo> getFileInfoList() {
        return getInstance().fileInfoList;
    }

    public static DownloadFileInfo getFileInfo(DownloadIndex downloadIndex) {
        if (downloadIndex == null) {
            return null;
        }
        // Linear scan comparing with DownloadIndex.equals; the first match wins.
        for (DownloadFileInfo info : getInstance().fileInfoList) {
            if (downloadIndex.equals(info.getDownloadIndex())) {
                return info;
            }
        }
        return null;
    }

    /** Saves the task list with the task's current state; false when the task is unknown. */
    public static boolean saveFileInfo(DownloadIndex downloadIndex) {
        // The index only checks that the task is listed; the whole list is written, so pending
        // changes to other tasks are saved too.
        return getFileInfo(downloadIndex) != null && getInstance().saveAll();
    }

    /** Adds a task to the list (unless one with its index is there) and saves the list. */
    public static void addFileInfo(DownloadFileInfo fileInfo) {
        // A task whose index is already listed is ignored, so adding the same task twice saves
        // nothing the second time.
        if (fileInfo != null && getFileInfo(fileInfo.getDownloadIndex()) == null) {
            getInstance().fileInfoList.add(fileInfo);
            getInstance().saveAll();
        }
    }

    /** Stops a task's download for good and takes the task off the saved list. */
    public static void removeFileInfo(DownloadIndex downloadIndex) {
        FileDownloader downloader = getDownloader(downloadIndex);
        if (downloader != null) {
            // Cancelled before being dropped from the map, so its thread sends no completion or
            // failure message about a task that is about to vanish.
            downloader.cancel();
            getInstance().downloaders.remove(downloadIndex);
        }
        DownloadFileInfo fileInfo = getFileInfo(downloadIndex);
        if (fileInfo != null) {
            // remove takes the found object, so only that entry goes; the list is saved only when
            // something was removed.
            getInstance().fileInfoList.remove(fileInfo);
            getInstance().saveAll();
        }
    }

    public static boolean isTaskListEmpty() {
        return getInstance().fileInfoList.isEmpty();
    }

    /** Takes every waiting task out of the queue (it becomes paused). */
    public static void resetQueue() {
        // Every task with status 3 is set to 4, and the list is saved once at the end even when no
        // task changed.
        for (DownloadFileInfo info : getInstance().fileInfoList) {
            if (info.getDownloadStatus() == 3) {
                info.setDownloadStatus(4);
            }
        }
        getInstance().saveAll();
    }

    public static FileDownloader getDownloader(DownloadIndex downloadIndex) {
        // A null index gives null rather than reaching ConcurrentHashMap.get, which throws on null
        // keys.
        return downloadIndex == null ? null : getInstance().downloaders.get(downloadIndex);
    }

    public static void putDownloader(FileDownloader downloader) {
        // A downloader without an index is ignored; a second downloader for the same index
        // replaces the first in the map without stopping it.
        if (downloader != null && downloader.getDownloadIndex() != null) {
            getInstance().downloaders.put(downloader.getDownloadIndex(), downloader);
        }
    }
}
