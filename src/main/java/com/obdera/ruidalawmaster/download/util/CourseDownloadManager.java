/*
 * Runs course media downloads through one lazily created instance, on two paths. Types 1 and 3 go
 * through Aria, which is limited to one task, and are later found by URL and stored task id. Types
 * 2 and 4 (4 is audio) queue in liveDownloadTaskList: next() starts a state-3 entry by fetching a
 * token and building a QXC helper keyed by live task id, then sets state 4. The helper's pause,
 * error and finish callbacks set states 2, 0 and 1 and call downloadChange, which clears the
 * static downloading flag and calls next() again. They then persist the state and notify the
 * listener registered under 2 or 4.
 */
package com.obdera.ruidalawmaster.download.util;

import com.obdera.ruidalawmaster.download.model.constants.DownloadConstants;
import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.QueueMod;
import com.arialyy.aria.core.task.DownloadTask;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.model.entity.LiveDownloadTaskBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.obdera.ruidalawmaster.study_page.model.entity.GetTokenBean;
import com.tortavo.androiddownloadsdk.OnDeleteListener;
import com.tortavo.androiddownloadsdk.QXCClassDownloadHelper;
import com.tortavo.androiddownloadsdk.QXCDeleteDownloadHepler;
import com.tortavo.androiddownloadsdk.QXCDeleterDownLoaderBuilder;
import com.tortavo.androiddownloadsdk.QXCDownLoadListener;
import com.tortavo.androiddownloadsdk.QXCDownLoaderBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程下载管理类
 */
public class CourseDownloadManager {
    /**
     * Created on the first getInstance call, so the constructor's Aria setup and record correction
     * run when the instance is first built.
     */
    private static CourseDownloadManager ourInstance;

    private OnQxLiveDownloadListener listener;
    /**
     * Static and shared with setIsDownloading: true while a live task holds the single download
     * slot. next() sets it and returns early while it is set; downloadChange,
     * removeAllCWareIdDownloadTask and the token failure paths clear it.
     */
    private static boolean downloading;// 是否正在下载，单实例链表串行，永远只下载一个
    /**
     * Ordered queue of live tasks. Entries are matched by video id together with media type, and
     * updates mostly replace the entry at the same index, so queue order is kept.
     */
    private List<LiveDownloadTaskBean> liveDownloadTaskList = new ArrayList<>();
    /**
     * One listener per media type key, 2 or 4; registering again under the same key replaces the
     * previous listener.
     */
    private HashMap<Integer, OnQxLiveDownloadListener> mLiveDownloadListeners = new HashMap<>();
    /**
     * Key is the live task id, prefixed with "audio" for audio, so one lesson can hold a video and
     * an audio helper at once. Example: id "123" maps to "123" and "audio123".
     */
    private Map<String, QXCClassDownloadHelper> mLiveDownloadTaskList = new HashMap<>();

    /**
     * Stores under the key as given; unlike the getter and remover, no "audio" prefix is added
     * here, so callers pass the prefixed id.
     */
    public void putLiveDownloadTask(String id, QXCClassDownloadHelper helper) {
        mLiveDownloadTaskList.put(id, helper);
    }

    /**
     * Adds the "audio" prefix before lookup; returns null when no helper was built for this id,
     * which callers handle with a token request, a database update or the static deleter.
     */
    public QXCClassDownloadHelper getLiveDownloadHelper(String liveId, boolean isAudio) {
        if (isAudio) {
            liveId = "audio" + liveId;
        }
        return mLiveDownloadTaskList.get(liveId);
    }

    public void removeLiveDownloadHelper(String liveId, boolean isAudio) {
        if (isAudio) {
            liveId = "audio" + liveId;
        }
        mLiveDownloadTaskList.remove(liveId);
    }

    /**
     * Locks only on first creation; later calls return the stored instance without locking.
     */
    public static CourseDownloadManager getInstance() {
        if (ourInstance == null) {
            synchronized (CourseDownloadManager.class) {
                if (ourInstance == null) {
                    ourInstance = new CourseDownloadManager();
                }
            }
        }
        return ourInstance;
    }

    private CourseDownloadManager() {
        Aria.init(BaseApplication.getInstance());
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setConvertSpeed(true);
        // One concurrent Aria task, three retries and wait queue mode; the live queue keeps the
        // same one-at-a-time rule through the downloading flag.
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setMaxTaskNum(1);
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setReTryNum(3);
        Aria.get(BaseApplication.getInstance()).getDownloadConfig().setQueueMod(QueueMod.WAIT.getTag());//设置任务队列为等待模式
        //下载中途退出 检查数据
        CourseDownloadDBUtil.getInstance().correctDownloadData();
    }

    /**
     * 把下载 Task 添加到链表中
     * Added download Task to list
     */
    public void addDownloadVideoToAllList(Context mContext, CourseWareVideoListBean courseWareVideoListBean, int flag) {
        //去除重复
        for (int i = 0; i < liveDownloadTaskList.size(); i++) {
            LiveDownloadTaskBean bean = liveDownloadTaskList.get(i);
            // A duplicate is the same video id and media type: it is replaced at its index, saved
            // to the database again and the queue re-checked, so no second entry is added.
            if (bean.getVideoId() == courseWareVideoListBean.getVideoID() && bean.getMediaType() == flag) {
                liveDownloadTaskList.set(i, new LiveDownloadTaskBean(courseWareVideoListBean, flag));
                CourseDownloadDBUtil.getInstance().saveDownloadingDataToDB(mContext, courseWareVideoListBean, flag);
                next();
                return;
            }
        }
        //往旧有数据加入
        liveDownloadTaskList.add(new LiveDownloadTaskBean(courseWareVideoListBean, flag));
        //把下载中视频的数据保存本地数据库
        CourseDownloadDBUtil.getInstance().saveDownloadingDataToDB(mContext, courseWareVideoListBean, flag);
        // next() starts this entry only if the slot is free and no earlier entry is in state 3 or
        // 4.
        next();
    }


    /**
     * 从任务链表中移除指定视频和媒体类型的任务
     */
    public void removeDownloadTaskFromList(CourseWareVideoListBean courseWareVideoListBean, int flag) {
        // Drops entries whose media type and video id both match the given bean; the queue is not
        // re-checked here.
        for (int i = 0; i < liveDownloadTaskList.size(); i++) {
            LiveDownloadTaskBean mLiveDownloadTaskBean = liveDownloadTaskList.get(i);
            if (flag == mLiveDownloadTaskBean.getMediaType()) {
                if (courseWareVideoListBean.getVideoID() == mLiveDownloadTaskBean.getVideoId()) {
                    liveDownloadTaskList.remove(mLiveDownloadTaskBean);
                }
            }
        }
    }


    /**
     * 移除某课件下的所有下载任务，并开始下一个任务
     */
    public void removeAllCWareIdDownloadTask(String cwareId) {
        for (int i = 0; i < liveDownloadTaskList.size(); i++) {
            LiveDownloadTaskBean bean = liveDownloadTaskList.get(i);
            if (cwareId.equals(bean.getVideoListBean().getCwareId())) {
                // Removing the entry that is downloading (state 4) frees the slot, so the next()
                // call below can start another task.
                if (bean.getVideoListBean().getDownloadState() == 4) {
                    setIsDownloading(false);
                }
                liveDownloadTaskList.remove(bean);
                // Steps back so the element that shifted into index i after the removal is still
                // checked.
                i--;
            }
        }
        next();
    }

    /**
     * 设置下载状态
     *
     * @param isDownLoading isDownLoading
     */
    public static void setIsDownloading(boolean isDownLoading) {
        downloading = isDownLoading;
    }

    /**
     * Receives the QXC helper callbacks for live tasks, forwarded by mQxcDownLoadListener with the
     * helper id and the CourseWareVideoListBean passed as extra; arguments are passed on in the
     * helper's order.
     */
    public interface OnQxLiveDownloadListener {
        void onStart(String id, Object video);

        void onProgress(String id, Object video, long downloaded, long juhuaProgress, long speed);

        void onPause(String id, Object video);

        void onError(String id, Object video, int state, Exception e);

        void onFinished(String id, Object video, long juhuaProgress);

    }

    /**
     * Once a task in the download task list was done ,starting next task
     *
     * @param courseWareVideoListBean courseWareVideo
     */
    public void downloadChange(CourseWareVideoListBean courseWareVideoListBean, int progress, int flag) {
        //下载暂停、下载完成、出错、删除（7）时进入。
        if (progress == 0 || progress == 1 || progress == 2 || progress == 7) {
            // 0, 1, 2 and 7 are the states that the error, finish and pause callbacks and
            // cancelDownload report, so the slot is freed; any other value leaves the flag
            // unchanged before next() runs.
            setIsDownloading(false);
        }
        //同步链表中对应任务的数据
        for (int i = 0; i < liveDownloadTaskList.size(); i++) {
            LiveDownloadTaskBean bean = liveDownloadTaskList.get(i);
            if (bean.getVideoId() == courseWareVideoListBean.getVideoID() && bean.getMediaType() == flag) {
                // Replaces only the first entry with matching video id and media type, keeping its
                // position in the queue.
                liveDownloadTaskList.set(i, new LiveDownloadTaskBean(courseWareVideoListBean, flag));
                break;
            }
        }
        //自动下载下一条
        next();
    }

    /**
     * Scans the queue in order under the class lock. The first entry in state 3 takes the slot and
     * starts, with media type 4 meaning audio; meeting state 4 first means a task already runs, so
     * the flag is set again and nothing starts. Null entries and other states are skipped.
     * Example: states [2, 4, 3] stop at index 1 with no start; [1, 3, 3] start index 1.
     */
    public void next() {
        synchronized (CourseDownloadManager.class) {
            if (downloading) {
                return;
            }
            if (liveDownloadTaskList.size() == 0) {
                return;
            }
            for (int i = 0; i < liveDownloadTaskList.size(); i++) {
                LiveDownloadTaskBean liveDownloadTaskBean = liveDownloadTaskList.get(i);
                if (liveDownloadTaskBean == null) {
                    continue;
                }
                int state = liveDownloadTaskBean.getVideoListBean().getDownloadState();
                if (state == 3) {
                    downloading = true;
                    startDownloadLive(liveDownloadTaskBean, liveDownloadTaskBean.getMediaType() == 4);
                    return;
                }
                if (state == 4) {
                    downloading = true;
                    return;
                }
            }
        }
    }

    /**
     * Registers or removes this instance with Aria for task callbacks, which the listener proxy
     * forwards to the package-private methods below.
     */
    public void registerAria(boolean isRegister) {
        if (isRegister) {
            Aria.download(this).register();
        } else {
            Aria.download(this).unRegister();
        }
    }

    /**
     * Wait, stop and complete write the task's progress to the database; the other Aria callbacks
     * do nothing.
     */
    void onWait(DownloadTask task) {
        CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
    }

    void taskStart(DownloadTask task) {
    }

    protected void dowLoadRunning(DownloadTask task) {
    }

    void taskResume(DownloadTask task) {
    }

    void taskStop(DownloadTask task) {
        CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
    }

    void taskCancel(DownloadTask task) {
    }

    void taskFail(DownloadTask task) {
    }


    void taskComplete(DownloadTask task) {
        CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
    }

    /**
     * 下载开始
     *
     * @param bean      视频对象
     * @param isAudio   是否为音频
     */
    public void startDownloadLive(LiveDownloadTaskBean bean, boolean isAudio) {
        // An existing helper, such as one for a paused task, is restarted directly; without one, a
        // token must be fetched and a new helper built.
        QXCClassDownloadHelper helper = getLiveDownloadHelper(bean.getLiveTaskId(), isAudio);
        if (helper == null) {
            getLiveToken(bean, isAudio);
        } else {
            helper.startDownLoad();
        }
    }

    /**
     * Requests a download token for the bean's room id and courseware id; only a response with
     * code 1 and a result leads to startLiveDownload.
     */
    private void getLiveToken(final LiveDownloadTaskBean liveDownloadTaskBean, final boolean isAudio) {
        // The request runs asynchronously; next() marks the slot as taken before calling, and
        // every failure below frees it again.
        PlayerNetModel.getInstance().getData(DataPolicyFactory.getTokenPolicy(liveDownloadTaskBean.getRoomId(), liveDownloadTaskBean.getVideoListBean().getCwareId()), new CommonCallBack<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                // Any failure shows a toast. The task stays in state 3 and the flag is set back
                // to false, so the next call to next() tries it again.
                setIsDownloading(false);
                ToastUtil.showToast(BaseApplication.getInstance(), e == null ? "录播token请求失败" : e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                GetTokenBean bean = JsonParser.parse(GetTokenBean.class, response);
                // An unparsable body gets the same recovery as a network error.
                if (bean == null) {
                    setIsDownloading(false);
                    ToastUtil.showToast(BaseApplication.getInstance(), "录播token请求失败");
                    return;
                }
                if (bean.getCode() == 1) {
                    GetTokenBean.Result result = bean.getResult();
                    if (result == null) {
                        setIsDownloading(false);
                        ToastUtil.showToast(BaseApplication.getInstance(), "录播token请求失败");
                        return;
                    }
                    startLiveDownload(liveDownloadTaskBean, result.getToken(), isAudio);
                } else {
                    setIsDownloading(false);
                    // Any code other than 1 shows the server message and frees the slot.
                    ToastUtil.showToast(BaseApplication.getInstance(), bean.getMsg());
                }
            }
        });
    }

    private void startLiveDownload(LiveDownloadTaskBean bean, String token, boolean isAudio) {
        // Files go in a directory per courseware and video id; the trailing separator makes
        // savePath a directory path.
        String savePath = DownloadUtil.mkCourseDataDir(BaseApplication.getInstance(), DownloadConstants.DOWNLOAD_DIR_NAME,
                bean.getVideoListBean().getCwareId(), String.valueOf(bean.getVideoId())) + File.separator ;
        String id = isAudio ? "audio" + bean.getLiveTaskId() : bean.getLiveTaskId();
        // The path is kept on both beans because cancelDownload deletes a live download by the
        // video bean's stored path when no helper is registered.
        bean.setDownloadPath(savePath);
        bean.getVideoListBean().setDownloadPath(savePath);
        // The video bean goes in as extra so the callbacks, which cast extra to
        // CourseWareVideoListBean, can update its state and the queue.
        QXCClassDownloadHelper helper = new QXCDownLoaderBuilder()
                .with(BaseApplication.getInstance())
                .id(id)
                .token(token)
                .isAudio(isAudio)
                .exParams(bean.getVideoListBean())
                .path(savePath)
                .progressInterval(1f)
                .listener(mQxcDownLoadListener)
                .build();
        // Registered before starting so pause, stop and delete calls can find the helper by its
        // prefixed id.
        putLiveDownloadTask(id, helper);
        updateStartDownloadTask(bean);
        downloading = true;
        helper.startDownLoad();
    }

    private void updateStartDownloadTask(LiveDownloadTaskBean bean) {
        // State 4 is set on both beans, and every queue entry with the same video id and media
        // type is replaced by this bean.
        bean.getVideoListBean().setDownloadState(4);
        bean.setDownloadState(4);
        for (int i = 0; i < liveDownloadTaskList.size(); i++) {
            LiveDownloadTaskBean taskBean = liveDownloadTaskList.get(i);
            if (taskBean.getVideoId() == bean.getVideoId()
                    && taskBean.getMediaType() == bean.getMediaType()) {
                liveDownloadTaskList.set(i, bean);
            }
        }
    }


    //停止所有任务
    public void stopAllDownloadTask() {
        // Pauses the live audio (4) and video (2) tasks of the current courseware before stopping
        // all Aria tasks.
        stopAllLiveTask(4);
        stopAllLiveTask(2);
        Aria.download(this).stopAllTask();
        //下载中途退出 检查数据
        CourseDownloadDBUtil.getInstance().correctDownloadData();
    }

    /**
     * 停止当前课件的直播下载任务
     *
     * @param flag 媒体类型，4 为音频
     */
    public void stopAllLiveTask(int flag) {
        // Acts only on entries of the given media type whose courseware id matches the one in
        // PlayerGlobalParams.
        if (liveDownloadTaskList != null) {
            for (int i = 0; i < liveDownloadTaskList.size(); i++) {
                final LiveDownloadTaskBean liveDownloadTaskBean = liveDownloadTaskList.get(i);
                if (liveDownloadTaskBean.getMediaType() == flag
                        && liveDownloadTaskBean.getVideoListBean().getCwareId().equals(PlayerGlobalParams.getInstance().getCwareId())) {
                    int liveState = liveDownloadTaskBean.getVideoListBean().getDownloadState();
                    // States -1, 0, 1 and 7 are left as they are; every other matching entry
                    // becomes paused (2).
                    if (liveState == -1 || liveState == 0
                            || liveState == 1
                            || liveState == 7) {
                        continue;
                    }
                    liveDownloadTaskBean.setDownloadState(2);
                    liveDownloadTaskBean.getVideoListBean().setDownloadState(2);
                    QXCClassDownloadHelper helper
                            = getLiveDownloadHelper(liveDownloadTaskBean.getLiveTaskId(), flag == 4);
                    // Without a helper there is nothing to pause, so only the stored record is set
                    // to 2, on the scheduler with no delay.
                    if (helper == null) {
                        TaskScheduler2.getInstance().schedule(new Runnable() {
                            @Override
                            public void run() {
                                VideoDownloadInfo info = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfo(
                                        PrefsFacade.getUserToken(),
                                        liveDownloadTaskBean.getVideoListBean().getCwareId(),
                                        liveDownloadTaskBean.getVideoId()
                                );
                                info.setDownloadState(2);
                                PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(info);
                            }
                        }, 0L);
                    } else {
                        helper.pauseDownLoad();
                    }


                }
            }
        }
    }

    /**
     * Pauses one live task: the bean is set to 2 and copied into matching queue entries, then its
     * helper is paused or, without one, the stored record is set to 2 on the scheduler.
     */
    public void stopLiveTask(final CourseWareVideoListBean videoBean, int flag) {

        videoBean.setDownloadState(2);
        for (int i = 0; i < liveDownloadTaskList.size(); i++) {
            LiveDownloadTaskBean taskBean = liveDownloadTaskList.get(i);
            if (taskBean.getVideoId() == videoBean.getVideoID()
                    && taskBean.getMediaType() == flag) {
                liveDownloadTaskList.set(i, new LiveDownloadTaskBean(videoBean, flag));
            }
        }
        QXCClassDownloadHelper helper = getLiveDownloadHelper(videoBean.getLiveTaskId(), flag == 4);
        if (helper == null) {
            TaskScheduler2.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    VideoDownloadInfo info = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfo(
                            PrefsFacade.getUserToken(),
                            videoBean.getCwareId(),
                            videoBean.getVideoID()
                    );
                    info.setDownloadState(2);
                    PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(info);
                }
            }, 0L);
        } else {
            helper.pauseDownLoad();
        }

    }

    /**
     * Routes each QXC callback by whether the helper id contains "audio": such ids go to the
     * listener under 4, others under 2. Pause, error and finish first update the bean's state, run
     * downloadChange and write to the database.
     */
    QXCDownLoadListener mQxcDownLoadListener = new QXCDownLoadListener() {
        @Override
        public void onStart(String id, Object extra) {
            OnQxLiveDownloadListener listener;
            if (id.contains("audio")) {
                listener = mLiveDownloadListeners.get(4);
            } else {
                listener = mLiveDownloadListeners.get(2);
            }
            if (listener != null) {
                listener.onStart(id, extra);
            }
        }

        @Override
        public void onProgress(String id, Object extra, long juhuaProgress,
                               long current, long total) {
            OnQxLiveDownloadListener listener;
            if (id.contains("audio")) {
                listener = mLiveDownloadListeners.get(4);
            } else {
                listener = mLiveDownloadListeners.get(2);
            }
            if (listener != null) {
                listener.onProgress(id, extra, juhuaProgress, current, total);
            }
        }

        @Override
        public void onPause(String id, Object extra) {
            CourseWareVideoListBean mCWareVideo = (CourseWareVideoListBean) extra;

            if (mCWareVideo != null) {
                mCWareVideo.setDownloadState(2);
                // Here state holds the media type (4 audio, 2 video), not a download state.
                int state = id.contains("audio") ? 4 : 2;
                // Progress 2 frees the slot, so next() may start the following waiting task before
                // the database write below.
                downloadChange((CourseWareVideoListBean) extra, 2, state);
                CourseDownloadDBUtil.getInstance().updateLiveDownloadTaskToDB(mCWareVideo, state);
            }

            OnQxLiveDownloadListener listener;
            if (id.contains("audio")) {
                listener = mLiveDownloadListeners.get(4);
            } else {
                listener = mLiveDownloadListeners.get(2);
            }
            if (listener != null) {
                listener.onPause(id, extra);
            }
        }

        @Override
        public void onError(String id, Object extra, int errorCode, Exception e) {
            CourseWareVideoListBean mCWareVideo = (CourseWareVideoListBean) extra;
            if (mCWareVideo != null) {
                // An error sets state 0; the entry stays in the queue, and next() only starts
                // state-3 entries, so it does not pick this task again.
                mCWareVideo.setDownloadState(0);
                int state = id.contains("audio") ? 4 : 2;
                downloadChange((CourseWareVideoListBean) extra, 0, state);
                CourseDownloadDBUtil.getInstance().updateLiveDownloadTaskToDB(mCWareVideo, state);
            }
            OnQxLiveDownloadListener listener;
            if (id.contains("audio")) {
                listener = mLiveDownloadListeners.get(4);
            } else {
                listener = mLiveDownloadListeners.get(2);
            }
            if (listener != null) {
                listener.onError(id, extra, errorCode, e);
            }
        }

        @Override
        public void onFinished(String id, Object extra, long totalSize) {
            CourseWareVideoListBean mCWareVideo = (CourseWareVideoListBean) extra;
            if (mCWareVideo != null) {
                // Finish sets state 1, which next() skips, so the finished entry remains in the
                // queue without restarting.
                mCWareVideo.setDownloadState(1);
                int state = id.contains("audio") ? 4 : 2;
                downloadChange((CourseWareVideoListBean) extra, 1, state);
                CourseDownloadDBUtil.getInstance().updateLiveDownloadTaskToDB(mCWareVideo, state);
            }
            OnQxLiveDownloadListener listener;
            if (id.contains("audio")) {
                listener = mLiveDownloadListeners.get(4);
            } else {
                listener = mLiveDownloadListeners.get(2);
            }
            if (listener != null) {
                listener.onFinished(id, extra, totalSize);
            }
        }
    };

    /**
     * what is the media type key, 2 for video or 4 for audio, matching the routing in
     * mQxcDownLoadListener.
     */
    public void registerQXLiveDownloadListener(int what, OnQxLiveDownloadListener listener) {
        mLiveDownloadListeners.put(what, listener);
    }

    public void unRegisterQXLiveDownloadListener(int what, OnQxLiveDownloadListener listener) {
        // Removes whatever listener is under the key; the listener argument is not compared.
        mLiveDownloadListeners.remove(what);
    }


    /**
     * 使用 Aria 创建视频或音频下载任务
     *
     * @param videoDownloadInfo videoInfo
     * @param type              1 为视频，3 为音频
     */
    public void startDownload(CourseWareVideoListBean videoDownloadInfo, int type) {
        // Any earlier record for this media is deleted before a fresh task is created.
        CourseDownloadDBUtil.getInstance().deleteDownloadInfoFromDB(videoDownloadInfo, type);
        String url = "";
        String downloadtype = (type == 1) ? "视频" : "音频";
        String targetStr = DownloadUtil.mkCourseDataDir(BaseApplication.getInstance(), DownloadConstants.DOWNLOAD_DIR_NAME,
                videoDownloadInfo.getCwareId(), String.valueOf(videoDownloadInfo.getVideoID()));
        // The name is the directory, a separator, "视频" for type 1 or "音频" for any other type,
        // DOWNLOAD_DIR_NAME without its first character, and ".mp4".
        String fullPath = targetStr + File.separator + downloadtype + DownloadConstants.DOWNLOAD_DIR_NAME.substring(1) + ".mp4";
        if (type == 1) {
            url = videoDownloadInfo.getVideoHDUrl();
        } else if (type == 3) {
            url = videoDownloadInfo.getAudioUrl();
        }
        // Concatenates courseware id, video id, URL and type; example: "c1", 5, "u" and 1 give
        // "c15u1".
        String extendField = videoDownloadInfo.getCwareId() + videoDownloadInfo.getVideoID() + url + type;
        // The id returned by create() is stored on the bean; resume, stop and cancel later load
        // the task by this id, and treat 0 as no task.
        videoDownloadInfo.setTaskId(Aria.download(this)
                .load(url)
                .setExtendField(extendField)    //Sets up an extended field
                .setFilePath(fullPath)
                .create());
        videoDownloadInfo.setDownloadPath(fullPath);
    }

    /**
     * Resumes only when Aria has a task for the media URL and the bean holds a non-zero task id;
     * other types do nothing.
     */
    public void resumeDownload(CourseWareVideoListBean videoDownloadInfo, int type) {
        if (type == 1 || type == 3) {
            String url = "";
            if (type == 1) {
                url = videoDownloadInfo.getVideoHDUrl();
            } else if (type == 3) {
                url = videoDownloadInfo.getAudioUrl();
            }
            if (Aria.download(this).taskExists(url)) {
                if (videoDownloadInfo.getTaskId() != 0) {
                    Aria.download(this).load(videoDownloadInfo.getTaskId()).resume();
                }
            }
        }
    }

    public void stopDownload(CourseWareVideoListBean videoDownloadInfo, int type) {
        if (type == 1 || type == 3) {
            String url = "";
            if (type == 1) {
                url = videoDownloadInfo.getVideoHDUrl();
            } else if (type == 3) {
                url = videoDownloadInfo.getAudioUrl();
            }
            if (Aria.download(this).taskExists(url)) {
                if (videoDownloadInfo.getTaskId() != 0) {
                    //下载中则暂停，等待中则取消并删除记录
                    if (videoDownloadInfo.getDownloadState() == 4) {
                        videoDownloadInfo.setDownloadState(2);
                        // Stopping leaves the Aria task and the database record in place, so
                        // resumeDownload can reload it by task id.
                        Aria.download(this).load(videoDownloadInfo.getTaskId()).stop();
                    } else if (videoDownloadInfo.getDownloadState() == 3) {
                        videoDownloadInfo.setDownloadState(7);
                        Aria.download(this).load(videoDownloadInfo.getTaskId()).cancel();
                        CourseDownloadDBUtil.getInstance().deleteDownloadInfoFromDB(videoDownloadInfo, type);
                    }
                }
            }
        }
    }

    /**
     * Types 1 and 3 cancel the Aria task and delete the record at once. Any other type is live:
     * the entry leaves the queue, downloadChange(7) frees the slot and starts the next task, then
     * the files are deleted; the record and helper are removed only in the success callback, and
     * errors are ignored.
     */
    public void cancelDownload(final CourseWareVideoListBean videoDownloadInfo, final int mediaType, final OnDeleteListener listener) {
        if (mediaType == 1 || mediaType == 3) {
            String url = "";
            if (mediaType == 1) {
                url = videoDownloadInfo.getVideoHDUrl();
            } else if (mediaType == 3) {
                url = videoDownloadInfo.getAudioUrl();
            }
            if (Aria.download(this).taskExists(url)) {
                if (videoDownloadInfo.getTaskId() != 0) {
                    Aria.download(this).load(videoDownloadInfo.getTaskId()).cancel(true);
                    videoDownloadInfo.setDownloadState(7);
                    CourseDownloadDBUtil.getInstance().deleteDownloadInfoFromDB(videoDownloadInfo, mediaType);
                }
            }
        } else {
            final boolean isAudio = mediaType == 4;
            removeDownloadTaskFromList(videoDownloadInfo, mediaType);
            // Runs after the removal so next() cannot pick the cancelled entry again.
            downloadChange(videoDownloadInfo, 7, mediaType);
            QXCClassDownloadHelper helper = getLiveDownloadHelper(videoDownloadInfo.getLiveTaskId(), isAudio);
            if (helper != null) {
                helper.deleteDownLoad(new OnDeleteListener() {
                    @Override
                    public void success(String id, Object videoBean) {
                        CourseDownloadDBUtil.getInstance().deleteDownloadInfoFromDB(videoDownloadInfo, mediaType);
                        removeLiveDownloadHelper(videoDownloadInfo.getLiveTaskId(), isAudio);
                        if (listener != null) {
                            listener.success(id, videoBean);
                        }
                    }

                    @Override
                    public void error(String id, Object videoBean, int errorCode, String msg) {

                    }
                });
            } else {
                // No helper is registered, so the deleter works from the rebuilt prefixed id and
                // the path saved on the bean.
                QXCDeleteDownloadHepler.deleteDownLoad(new QXCDeleterDownLoaderBuilder()
                        .id(isAudio ? "audio" + videoDownloadInfo.getLiveTaskId() : videoDownloadInfo.getLiveTaskId())
                        .isAudio(isAudio)
                        .path(videoDownloadInfo.getDownloadPath())
                        .listener(new OnDeleteListener() {
                            @Override
                            public void success(String id, Object videoBean) {
                                CourseDownloadDBUtil.getInstance().deleteDownloadInfoFromDB(videoDownloadInfo, mediaType);
                                removeLiveDownloadHelper(videoDownloadInfo.getLiveTaskId(), isAudio);
                                if (listener != null) {
                                    listener.success(id, videoBean);
                                }
                            }

                            @Override
                            public void error(String id, Object videoBean, int errorCode, String msg) {

                            }
                        })
                );
            }
        }
    }

    /**
     * Deletes a live download without touching the queue or the database; id is the unprefixed
     * live task id, prefixed here for audio, and the helper is dropped only on success.
     */
    public void deleteLiveDownloadTask(String path, final String id, final boolean isAudio) {
        QXCClassDownloadHelper helper = getLiveDownloadHelper(id, isAudio);
        if (helper != null) {
            helper.deleteDownLoad(new OnDeleteListener() {
                @Override
                public void success(String s, Object o) {
                    removeLiveDownloadHelper(id, isAudio);
                }

                @Override
                public void error(String s, Object o, int i, String s1) {

                }
            });
        } else {
            QXCDeleteDownloadHepler.deleteDownLoad(new QXCDeleterDownLoaderBuilder()
                    .id(isAudio ? "audio" + id : id)
                    .isAudio(isAudio)
                    .path(path)
                    .listener(new OnDeleteListener() {
                        @Override
                        public void success(String s, Object o) {
                            removeLiveDownloadHelper(id, isAudio);

                        }

                        @Override
                        public void error(String s, Object o, int i, String s1) {

                        }
                    })
            );
        }
    }

}
