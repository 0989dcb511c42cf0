/*
 * Keeps one process-wide manager that sets Aria to run a single download with three retries,
 * creates, resumes and stops downloads of offline replay packages, and stores each task state
 * change in the live cache. The video bean travels with its Aria task as a Gson JSON string in the
 * extend field. Each callback parses that string back into a bean, copies the progress fields from
 * the task, saves the bean through LiveCacheLoader and, for running ticks and completion, posts it
 * on EventBus. Callbacks arrive through the listener proxy registered in the constructor, and
 * releseMonitor removes that registration.
 */
package com.obdera.ruidalawmaster.living.download;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.QueueMod;
import com.arialyy.aria.core.task.DownloadTask;
import com.obdera.ruidalawmaster.netlib.json.GsonProvider;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.living.cache.LiveCacheLoader;
import com.obdera.ruidalawmaster.living.listener.DownloadingStateListener;
import com.obdera.ruidalawmaster.living.utils.FileUtil;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;

import java.io.File;

import org.simple.eventbus.EventBus;

public class DownloadMonitorManager {


    /**
     * Built lazily by getInstance; releseMonitor unregisters callbacks but leaves this reference
     * set.
     */
    private static DownloadMonitorManager ourInstance;
    /**
     * Optional; stop and resume call it only when it is non-null, and a second setter call
     * replaces the first listener.
     */
    private DownloadingStateListener onDownloadingStateListener;

    private DownloadMonitorManager() {
        // Aria must be initialised before download(this).register(), which attaches this instance
        // to the proxy so the package-private callbacks below receive task events.
        Aria.init(BaseApplication.getInstance());
        Aria.download(this)
                .register();
        // These settings go through the application-wide download config, so they apply to every
        // Aria download, not only the ones started here.
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setConvertSpeed(true);
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setMaxTaskNum(1);//最大下载任务数
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setReTryNum(3);//重试次数
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setQueueMod(QueueMod.WAIT.getTag());
    }

    public static DownloadMonitorManager getInstance() {
        // Double-checked locking on the class monitor, which is the same lock the record updates
        // below use.
        if (ourInstance == null) {
            synchronized (DownloadMonitorManager.class) {
                if (ourInstance == null) {
                    ourInstance = new DownloadMonitorManager();
                }


            }
        }
        return ourInstance;
    }


    public void setOnDownloadingStateListener(DownloadingStateListener onStateChangedCallBack) {
        this.onDownloadingStateListener = onStateChangedCallBack;
    }

    /**
     * 开始下载方法。
     */
    public void startDownloadTask(LiveDetailsData.LiveListBean videoData) {
        // Always creates a new task; it skips the existence check that resumeRuiDaDownloadTask
        // makes.
        createRuiDaDownloadTask(videoData);
    }


    // 以下回调方法由 DownloadMonitorManager$$DownloadListenerProxy 调用
    void onWait(DownloadTask downloadTask) {
        // Passes an empty path because only completion records a decompression path.
        setDataBaseDownload(downloadTask, "");

    }

    /**
     * 状态转变
     *
     * @param videoData
     */
    public void setRuiDaDownloadTask(LiveDetailsData.LiveListBean videoData) {
        // Statuses 0 and 2 resume and 3 and 4 stop; any other value does nothing and does not call
        // the listener. For example, a bean with status 2 is resumed and leaves with status 3.
        switch (videoData.getLiveDownloadStatus()) {
            case 0:
            case 2:
                resumeRuiDaDownloadTask(videoData);
                break;
            case 3:
            case 4:
                stopRuiDaDownloadTask(videoData);
                break;
        }
    }

    /**
     * 执行停止缓存的方法
     */
    public void stopRuiDaDownloadTask(LiveDetailsData.LiveListBean videoData) {
        // The status is set before Aria acts and before the listener runs, so the listener sees 2
        // even when there is no task to stop. The next callback may overwrite the cached status
        // with task.getState().
        videoData.setLiveDownloadStatus(2);
        // Acts only when Aria has a task for the package URL and the bean has a stored task id. An
        // id of 0 means setDataBaseDownload has not yet recorded one.
        if (Aria.download(this).taskExists(videoData.getOfflinePackageUrl()) && videoData.getLiveTaskId() != 0) {
            Aria.download(this).load(videoData.getLiveTaskId()).stop();
        }
        if (onDownloadingStateListener != null) {
            onDownloadingStateListener.onStateChanged(videoData);
        }
    }

    /**
     * 执行开始缓存的方法
     */
    public void resumeRuiDaDownloadTask(LiveDetailsData.LiveListBean videoData) {
        videoData.setLiveDownloadStatus(3);
        // If there is no matching task, or the id is 0, a new task is created instead, so the
        // first resume of an item also starts it.
        if (Aria.download(this).taskExists(videoData.getOfflinePackageUrl()) && videoData.getLiveTaskId() != 0) {
            Aria.download(this).load(videoData.getLiveTaskId()).resume();
        } else {
            createRuiDaDownloadTask(videoData);
        }
        if (onDownloadingStateListener != null) {
            onDownloadingStateListener.onStateChanged(videoData);
        }


    }

    /**
     * 创建下载任务
     *
     * @param videoData
     */
    public void createRuiDaDownloadTask(LiveDetailsData.LiveListBean videoData) {
        // Serialises the whole bean into the extend field, which is the only way each later
        // callback rebuilds it.
        String jsonString = GsonProvider.getInstance().getGson().toJson(videoData);

        // The target is the directory FileUtil builds from courseId/cwareId and videoId, followed
        // by videoName plus ".ccr". taskComplete rebuilds this directory from the same ids, with a
        // trailing separator, and uses it as the unzip target.
        String filePath = FileUtil.getDownloadPath(BaseApplication.getInstance(), "ruiDaLive", videoData.getCourseId() + File.separator + videoData.getCwareId(), String.valueOf(videoData.getVideoId())) + File.separator + videoData.getVideoName() + ".ccr";
        Aria.download(this)
                .load(videoData.getOfflinePackageUrl())
                .setExtendField(jsonString)
                .setFilePath(filePath)
                .create();
    }

    /**
     * Like most callbacks, this saves the record with an empty decompression path.
     */
    void taskStart(DownloadTask task) {
        setDataBaseDownload(task, "");
    }


    /**
     * Called on every progress tick; the record is saved in order with the other callbacks.
     */
    protected void dowLoadRunning(DownloadTask task) {
        upDateRuiDaDownloadingTask(task);
    }

    void taskStop(DownloadTask task) {
        setDataBaseDownload(task, "");
    }

    /**
     * Cancelling leaves the cached record and listeners untouched.
     */
    void taskCancel(DownloadTask task) {
    }

    void taskComplete(DownloadTask task) {

        //任务完成的操作

        String extendField = task.getExtendField();
        // Rebuilds the bean from the JSON stored at creation time, not from the record the earlier
        // callbacks saved.
        LiveDetailsData.LiveListBean videoData = GsonProvider.getInstance().getGson().fromJson(extendField, LiveDetailsData.LiveListBean.class);

        String file_path = FileUtil.getDownloadPath(BaseApplication.appContext, "ruiDaLive", videoData.getCourseId() + File.separator + videoData.getCwareId(), videoData.getVideoId() + File.separator);
        // The record is saved with the unpack directory before unzipping is scheduled and before
        // the finished message is posted.
        setDataBaseDownload(task, file_path);


        //解压文件。

        decompressFile(videoData, file_path);


        //发送下载完成消息
        sendVideoDownloadFinishedMsg(videoData);

    }

    public void decompressFile(final LiveDetailsData.LiveListBean videoData, final String file_path) {
        // The unzip is handed to TaskScheduler with zero delay and is not run inline in this
        // method.
        TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                // The archive location comes from the bean's replay download path as it was
                // carried in the extend field.
                FileUtil.unZip(videoData.getReplayDownloadPath(), file_path);
            }
        }, 0);
    }


    void taskFail(DownloadTask task) {
        setDataBaseDownload(task, "");
        //任务失败时候的操作
    }

    void taskResume(DownloadTask task) {
        setDataBaseDownload(task, "");
        //恢复下载的状态
    }


    /**
     * 对下载记录进行修改的方法。
     *
     * @param task
     */
    public void setDataBaseDownload(DownloadTask task, String decompressionPath) {
        // A null task is ignored; upDateRuiDaDownloadingTask does not make this check.
        if (task == null) {
            return;
        }
        // The class lock orders this method against running-tick updates and against getInstance.
        synchronized (DownloadMonitorManager.class) {
            String extendField = task.getExtendField();
            // Each call starts from the creation-time JSON, so fields not overwritten below keep
            // their original values. A null extend field makes Gson return null, which the next
            // check handles.
            LiveDetailsData.LiveListBean videoData = GsonProvider.getInstance().getGson().fromJson(extendField, LiveDetailsData.LiveListBean.class);

            if (videoData == null) {
                return;
            }

            // Aria's task state replaces the status that stop or resume set on the bean.
            videoData.setLiveDownloadStatus(task.getState());
            videoData.setDownloadPercent(task.getPercent());
            videoData.setConvertFileSize(task.getConvertFileSize());
            videoData.setFileSize(task.getFileSize());
            videoData.setDecompressionPath(decompressionPath);
            // Stores Aria's entity id so that stop and resume can later load the task by that id.
            videoData.setLiveTaskId(task.getDownloadEntity().getId());
            videoData.setConvertCurrentProgress(task.getConvertCurrentProgress());


            // Saved synchronously here, as running updates are.
            LiveCacheLoader.saveLiveBean(videoData);
        }

    }


    /**
     * Copies the same fields as setDataBaseDownload, always clears the decompression path, and
     * then posts a downloading event. The task is not null-checked here.
     */
    public void upDateRuiDaDownloadingTask(DownloadTask task) {
        synchronized (DownloadMonitorManager.class) {
            String extendField = task.getExtendField();
            LiveDetailsData.LiveListBean videoData = GsonProvider.getInstance().getGson().fromJson(extendField, LiveDetailsData.LiveListBean.class);
            if (videoData == null) {
                return;
            }

            videoData.setLiveDownloadStatus(task.getState());
            videoData.setDownloadPercent(task.getPercent());
            videoData.setConvertFileSize(task.getConvertFileSize());
            videoData.setFileSize(task.getFileSize());
            videoData.setConvertCurrentProgress(task.getConvertCurrentProgress());
            videoData.setDecompressionPath("");
            videoData.setLiveTaskId(task.getDownloadEntity().getId());
            // Saved synchronously under the lock, so a later completed or stopped record is not
            // overwritten by this snapshot.
            LiveCacheLoader.saveLiveBean(videoData);
            // Posted while the class lock is still held, after the record is saved.
            sendVideoDownloadingMsg(videoData);
        }

    }

    /**
     * Saves the given bean through TaskScheduler with zero delay. Unlike the task callbacks, it
     * takes no lock and copies nothing from Aria.
     */
    public void upDataDownloadInfo(final LiveDetailsData.LiveListBean videoData) {
        TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                LiveCacheLoader.saveLiveBean(videoData);
            }
        }, 0);
    }

    /**
     * 下载完成后发送的消息
     *
     * @param videoData
     */
    public void sendVideoDownloadFinishedMsg(LiveDetailsData.LiveListBean videoData) {
        // Subscribers match on this tag string, so changing it detaches them.
        EventBus.getDefault().post(videoData, "live_replay_download_completed");
    }


    /**
     * 下载中发送的消息
     *
     * @param videoData
     */
    public void sendVideoDownloadingMsg(LiveDetailsData.LiveListBean videoData) {
        EventBus.getDefault().post(videoData, "live_replay_downloading");
    }


    public void releseMonitor() {
        // Undoes the register call in the constructor. getInstance keeps returning this same
        // instance and does not register it again.
        Aria.download(this).unRegister();
    }
}
