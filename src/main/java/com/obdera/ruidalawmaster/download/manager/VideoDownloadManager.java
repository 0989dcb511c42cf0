/*
 * Connects the app's Video objects to the engine's DownloadFileInfo tasks, both keyed by
 * DownloadIndex. startDownload and resumeDownload both end in queue, which marks the task waiting,
 * saves it, registers the single update receiver and starts DownloadService. That receiver handles
 * the engine's local ACTION_UPDATE broadcasts on a new thread, updating the store for finished
 * lessons before posting the event. syncVideo copies engine state back into a Video. The receiver
 * field is static state shared by every call.
 */
package com.obdera.ruidalawmaster.download.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdera.dlconfig.app.AppConfig;
import com.obdera.dldownload.download.down.DownloadService;
import com.obdera.dldownload.download.down.DownloadTaskManager;
import com.obdera.download.core.DownloadFileInfo;
import com.obdera.download.core.DownloadIndex;
import com.obdera.ruidalawmaster.download.DownloadEvent;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.enity.Video;
import com.obdera.ruidalawmaster.download.presenter.DownloadPresenter;
import com.obdera.ruidalawmaster.download.util.DownloadDeleter;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * Course lessons downloaded by the download engine ({@link DownloadService}): a lesson's task is
 * made from its {@link Video} and queued. The engine's news on each task is posted on the event
 * bus under tag "1" as a {@link DownloadEvent} (-1 failed, 4 paused, 5 progress, 8 finished); a
 * finished lesson is marked finished, with its file, in the download store.
 */
public class VideoDownloadManager {

    /**
     * Intents with this action carry the "cmd" and "downloadIndex" extras that the receiver reads.
     */
    private static final String ACTION_UPDATE = "com.obdera.notify.downloadUpdate";
    /**
     * Subscribers must register under this same tag to get the events.
     */
    private static final String EVENT_TAG = "1";
    /**
     * Created and registered on the first queue call; the null check in listen means it is
     * registered only once.
     */
    private static BroadcastReceiver updateReceiver;

    private VideoDownloadManager() {
    }

    /** @return the video of the list that the index names, or null */
    public static Video findVideo(List<Video> videos, DownloadIndex downloadIndex) {
        if (videos == null || downloadIndex == null) {
            return null;
        }
        for (Video video : videos) {
            if (video != null && downloadIndex.equals(video.getDownloadIndex())) {
                return video;
            }
        }
        return null;
    }

    /** Takes the engine's state of the lesson's task (status, sizes) into the video. */
    public static void syncVideo(Video video) {
        // When the engine has no task for the lesson, the video is left unchanged.
        DownloadFileInfo info = DownloadTaskManager.getFileInfo(video.getDownloadIndex());
        if (info == null) {
            return;
        }
        // engine: 3 waiting, 5 failed; video: 0 waiting, 6 failed; the others are the same
        int status = info.getDownloadStatus();
        // For example, engine status 3 becomes 0, 5 becomes 6, and 8 stays 8.
        video.setDownloadStatus(status == 3 ? 0 : status == 5 ? 6 : status);
        video.setDownloadSize(info.getDownloadSize());
        video.setFileSize(info.getFileSize());
        video.setPercent(info.getPercent());
    }

    /** Queues the lesson's task, which the engine has, and starts the engine. */
    public static void startDownload(Video video) {
        // Nothing happens when the engine has no task yet; resumeDownload is the call that creates
        // one.
        DownloadFileInfo info = DownloadTaskManager.getFileInfo(video.getDownloadIndex());
        if (info != null) {
            queue(info, video);
        }
    }

    /** Makes the lesson's task when the engine has none, saving into the folder, and queues it. */
    public static void resumeDownload(Video video, String path, int mediaType) {
        // The key is course id, lesson id as text, and media type; DownloadDeleter builds the same
        // key, so it finds this task.
        DownloadIndex index = new DownloadIndex(video.getCwareID(), String.valueOf(video.getVideoID()), String.valueOf(mediaType));
        DownloadFileInfo info = DownloadTaskManager.getFileInfo(index);
        // An existing task keeps its URL and display name; only its folder is replaced below.
        if (info == null) {
            info = new DownloadFileInfo();
            info.setDownloadIndex(index);
            info.setDownloadUrl(video.getUrl());
            info.setDisplayName(video.getVideoFullName());
            DownloadTaskManager.addFileInfo(info);
        }
        info.setDownloadPath(path);
        queue(info, video);
    }

    private static void queue(DownloadFileInfo info, Video video) {
        // Status 3 is the engine's waiting state and 0 is the video's, so both sides show the
        // lesson as waiting; the task is saved before the service is started.
        info.setDownloadStatus(3);
        DownloadTaskManager.saveFileInfo(info.getDownloadIndex());
        video.setDownloadStatus(0);
        Context context = AppConfig.getContext();
        // The receiver is registered before the service starts, so it exists before the engine can
        // send its first update.
        listen(context);
        context.startService(new Intent(context, DownloadService.class));
    }

    /**
     * Synchronized so that two queue calls at the same time cannot both see a null receiver and
     * register twice.
     */
    private static synchronized void listen(Context context) {
        if (updateReceiver != null) {
            return;
        }
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A missing "cmd" reads as 0, which is still posted but does not mark anything
                // finished.
                final int cmd = intent.getIntExtra("cmd", 0);
                final DownloadIndex index = (DownloadIndex) intent.getSerializableExtra("downloadIndex");
                new Thread() {
                    @Override
                    public void run() {
                        if (cmd == 8) {
                            // Marking the lesson finished happens before the post, so a subscriber
                            // hearing 8 finds the store already updated.
                            markFinished(index);
                        }
                        // The event carries the engine's task info as looked up at this moment,
                        // which is null when the engine no longer has the task.
                        EventBus.getDefault().post(new DownloadEvent(cmd, DownloadTaskManager.getFileInfo(index)), EVENT_TAG);
                    }
                }.start();
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE));
    }

    /**
     * The path may be null when the engine lacks a folder or file name. The sub id is parsed as
     * the lesson id and the media type as an int. For index ("c1", "42", "0"), every video row of
     * course c1 for the current user with videoId 42 is set finished with that path.
     */
    private static void markFinished(DownloadIndex index) {
        String path = DownloadDeleter.buildDownloadPath(index.getMainId(), Integer.parseInt(index.getSubId()), index.getMediaType());
        for (VideoDownloadInfo info : new DownloadPresenter<>().getCourseDownloads(index.getMainId(), LoginManager.getUid(),
                Integer.parseInt(index.getMediaType()))) {
            if (String.valueOf(info.getVideoId()).equals(index.getSubId())) {
                info.setDownloadState(DownloadPresenter.STATE_FINISHED);
                info.setDownLoadPath(path);
                PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(info);
            }
        }
    }
}
