/*
 * Downloads one learning-plan file per pay flag with its own FileDownloader, outside
 * VideoDownloadManager's flow. startDownload checks its inputs and builds task info keyed by
 * ("learning_plan", payFlag, "plan"). It saves the file's record through LearningPlanDao, posts a
 * start event, and then starts the downloader. A main-looper handler turns the downloader's
 * messages into percent updates and final events. The caller persists later states through
 * updateState.
 */
package com.obdera.ruidalawmaster.download.plan;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.obdera.dlconfig.app.AppConfig;
import com.obdera.dlconfig.common.util.MessageHandler;
import com.obdera.dldownload.download.down.DownloadTaskManager;
import com.obdera.dldownload.download.down.FileDownloader;
import com.obdera.download.core.DownloadFileInfo;
import com.obdera.download.core.DownloadIndex;
import com.obdera.ruidalawmaster.download.DownloadEvent;
import com.obdera.ruidalawmaster.download.db.LearningPlanDao;
import com.obdera.ruidalawmaster.download.enity.LearningPlanBean;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;

import org.simple.eventbus.EventBus;

import java.util.Map;

/**
 * Downloads a user's learning-plan file (one per pay flag) and posts its progress on the event
 * bus under tag "4" as {@link DownloadEvent}s: 5 when it starts, 8 when it is
 * finished, -1 when it failed. The task's sub id is the pay flag.
 */
public class LearningPlanDownloader {

    /**
     * Public so that subscribers can register under the same tag.
     */
    public static final String EVENT_TAG = "4";
    /**
     * With this fixed main id and media type, the pay flag alone tells tasks apart, so downloading
     * the same flag again reuses the same index.
     */
    private static final String MAIN_ID = "learning_plan";
    private static final String MEDIA_TYPE = "plan";

    private LearningPlanDownloader() {
    }

    public static void startDownload(LearningPlanBean plan, String path, int payFlag) {
        // A null plan, an empty URL or an empty path starts nothing and posts no event.
        if (plan == null || TextUtils.isEmpty(plan.getDownloadUrl()) || TextUtils.isEmpty(path)) {
            return;
        }
        Context context = AppConfig.getContext();
        String url = plan.getDownloadUrl();
        // The last path segment excludes any query, so ".../files/plan.pdf?v=1" gives "plan.pdf";
        // a URL with no segment falls back to "learning_plan_2" for pay flag 2.
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = MAIN_ID + "_" + payFlag;
        }
        DownloadIndex index = new DownloadIndex(MAIN_ID, String.valueOf(payFlag), MEDIA_TYPE);
        final DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setDownloadIndex(index);
        fileInfo.setDownloadUrl(url);
        fileInfo.setDownloadPath(path);
        fileInfo.setFileName(fileName);
        fileInfo.setNeedQueue(false);
        fileInfo.setShowNotification(false);
        // The file's record is stored before the download begins.
        LearningPlanDao.saveFile(LoginManager.getUid(), payFlag, path, fileName, 3);

        // The handler runs on the main looper, so the percent updates and the final events both
        // happen on the main thread.
        MessageHandler handler = new MessageHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Percent is taken only from a Map payload whose "percent" entry is an Integer;
                // any other message leaves it unchanged.
                if (msg.obj instanceof Map && ((Map<?, ?>) msg.obj).get("percent") instanceof Integer) {
                    fileInfo.setPercent((Integer) ((Map<?, ?>) msg.obj).get("percent"));
                }
                // Only finished and failed messages are posted. Progress only changes the percent
                // of the same fileInfo object sent with the start event, so subscribers read
                // progress from that object.
                if (msg.what == 8 || msg.what == -1) {
                    EventBus.getDefault().post(new DownloadEvent(msg.what, fileInfo), EVENT_TAG);
                }
                return true;
            }
        });
        // Thread count, timeouts and retry count are shared with the engine's settings.
        FileDownloader downloader = new FileDownloader(context, handler, url, path,
                DownloadTaskManager.getThreadCount(), fileName, index, fileInfo,
                DownloadTaskManager.getConnectTimeout(), DownloadTaskManager.getReadTimeout(),
                DownloadTaskManager.getRetryCount());
        // Posting before start means subscribers always hear 5 before any 8 or -1 for this
        // download.
        EventBus.getDefault().post(new DownloadEvent(5, fileInfo), EVENT_TAG);
        downloader.start();
    }

    /** Keeps a learning-plan task's state on the device (1 downloaded, 2 downloading, 4 failed). */
    public static void updateState(DownloadFileInfo downloadFile, int state) {
        if (downloadFile == null || downloadFile.getDownloadIndex() == null) {
            return;
        }
        int payFlag;
        try {
            // The sub id is the pay flag that startDownload stored in the index; for example "2"
            // gives pay flag 2.
            payFlag = Integer.parseInt(downloadFile.getDownloadIndex().getSubId());
        } catch (NumberFormatException e) {
            // An index whose sub id is not a number is neither updated nor saved.
            return;
        }
        // The state is set on the object in memory as well as saved, so an event holding this
        // object shows the new state.
        downloadFile.setDownloadStatus(state);
        LearningPlanDao.saveDownloadState(LoginManager.getUid(), payFlag, state);
    }
}
