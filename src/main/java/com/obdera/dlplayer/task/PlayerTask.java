/*
 * Runs each task on its own background thread. The task checks the download path for a usable
 * file, records the answer in PlayerSetting under a lock it shares with cancel(), and posts an
 * error to the main thread when there is neither a file nor a network. getInstance() returns a
 * shared starter, and startTask returns the new task so the caller can cancel it.
 */
package com.obdera.dlplayer.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obdera.dlconfig.app.AppConfig;
import com.obdera.dlplayer.PlayerSetting;
import com.obdera.dlplayer.task.callback.PlayerStateListener;
import com.obdera.dlplayer.task.callback.PlayerTaskCallback;
import com.obdera.dlplayer.task.data.TaskParams;
import com.obdera.dlplayer.util.DisplayUtils;

import java.io.File;
import java.util.List;

/**
 * The work that goes with a lesson starting to play: it finds whether the lesson is on the
 * device (its download folder holds a file for the lesson), which tells the player to play the
 * file rather than the network address, and reports a lesson that has neither a file nor a
 * network to play from. A cancelled task reports nothing more.
 */
public class PlayerTask {

    public static final int ERROR_NO_SOURCE = 1001;

    private static final PlayerTask FACTORY = new PlayerTask();

    /**
     * Static, so one task's cancel() and any task's setting write never interleave; once cancel()
     * returns, that task can no longer change the setting.
     */
    private static final Object SETTING_LOCK = new Object();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public static PlayerTask getInstance() {
        return FACTORY;
    }

    /** Starts a task for the lesson; the callback is told on the main thread. */
    public PlayerTask startTask(final TaskParams params, final List<PlayerStateListener> listeners,
                                final PlayerTaskCallback callback) {
        // A new object per call gives each task its own cancelled flag.
        final PlayerTask task = new PlayerTask();
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.run(params, callback);
            }
        }, "player_task").start();
        return task;
    }

    private void run(TaskParams params, final PlayerTaskCallback callback) {
        if (params == null) {
            return;
        }
        // The disk check runs outside the lock, so cancel() is not held up by file I/O.
        boolean local = hasLocalFile(params.getDownloadPath(), params.getVideoId());
        synchronized (SETTING_LOCK) {
            if (cancelled) {
                return;
            }
            PlayerSetting.getInstance().setPlayLocal(local);
        }
        Context context = AppConfig.getContext();
        // A missing context skips the network check, so no error is reported. The callback is told
        // only on this error path.
        if (!local && context != null && !DisplayUtils.isNetworkAvailable(context) && !cancelled) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because cancel() may run between posting
                    // and running.
                    if (!cancelled && callback != null) {
                        callback.onError(new PlayerError(ERROR_NO_SOURCE, "no network and no download"));
                    }
                }
            });
        }
    }

    static boolean hasLocalFile(String downloadPath, String videoId) {
        if (TextUtils.isEmpty(downloadPath)) {
            return false;
        }
        File path = new File(downloadPath);
        if (path.isFile()) {
            return path.length() > 0;
        }
        File[] files = path.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            // An empty videoId accepts any non-empty file; otherwise the name must start with it,
            // so videoId "12" also matches "123.mp4".
            if (file.isFile() && file.length() > 0 && (TextUtils.isEmpty(videoId) || file.getName().startsWith(videoId))) {
                return true;
            }
        }
        return false;
    }

    public void cancel() {
        synchronized (SETTING_LOCK) {
            cancelled = true;
        }
    }
}
