/*
 * Drives a course download picker: it loads chapters and their videos from the local database,
 * lets the user start, pause, resume, cancel or play items one at a time or all at once, and
 * mirrors download progress onto the shown beans. downloadType picks the back end. Types 1 and 3
 * get Aria callbacks through the listener proxy into the handle methods and updateTaskState; types
 * 2 and 4 get the CourseDownloadManager listener methods and syncVideoState. Both paths edit the
 * same chapterList beans, keep downloadingList and pendingUpdateList in step, and refresh the view
 * and the download-all button. Call init first, loadData before callbacks can match items, and
 * unregisterListener at the end.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.util.CourseDownloadDBUtil;
import com.obdera.ruidalawmaster.download.util.CourseDownloadManager;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.player.model.entity.DownloadedVideoClickBackToPlayerEvent;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.study_page.view2.StudyCoursewareView;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.tortavo.androiddownloadsdk.OnDeleteListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class SelectDownloadUtil implements CourseDownloadManager.OnQxLiveDownloadListener {
    private Context context;
    private StudyCoursewareView view;
    /**
     * Null until the loadData task has run. Its beans are shared with the view and edited in place
     * by callbacks and clicks, so no copy is kept.
     */
    private List<CourseCwareChapterBean> chapterList;
    /**
     * Items touched since loading whose state saveTasksToDb writes out. contains checks keep out
     * duplicates. cancelDownload removes an item, and stopAllDownloads empties the list.
     */
    private List<CourseWareVideoListBean> pendingUpdateList = new ArrayList<>();
    /**
     * Items counted as queued or running. A non-empty list switches the bulk button to its cancel
     * text and sets isDownloadingAll. Membership uses the bean's equals, so the same bean must be
     * passed in as was added.
     */
    private List<CourseWareVideoListBean> downloadingList = new ArrayList<>();
    /**
     * Types 1 and 3 are Aria video and audio downloads, matched by HD video URL or audio URL.
     * Types 2 and 4 use the live listener, and type 4 reacts only to ids containing "audio".
     */
    private int downloadType;
    /**
     * Read only by openDownloadedPlayer, to choose how a finished item is played.
     */
    private int subType;
    /**
     * Written only in refreshDownloadAllButton on the UI thread, and read by toggleAllDownloads to
     * choose between starting and stopping everything.
     */
    private boolean isDownloadingAll = false;

    /**
     * Registers nothing, so no callback arrives until init is called.
     */
    public SelectDownloadUtil(StudyCoursewareView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * unregisterListener must get the same downloadType to undo this. Type values other than 1 to
     * 4 register nothing.
     */
    public void init(int downloadType, int subType) {
        this.downloadType = downloadType;
        this.subType = subType;
        if (downloadType == 1 || downloadType == 3) {
            // Registering this object with Aria is what lets the proxy deliver task events to the
            // handle methods. registerAria gets false here and true in unregisterListener.
            Aria.download(this).register();
            CourseDownloadManager.getInstance().registerAria(false);
        } else if (downloadType == 2 || downloadType == 4) {
            CourseDownloadManager.getInstance().registerQXLiveDownloadListener(downloadType, this);
        }
    }

    /**
     * Builds a new two-entry list on every call, in the order video then audio.
     */
    public ArrayList<String> getMediaTypes() {
        ArrayList<String> mediaType = new ArrayList<>();
        mediaType.add("视频");
        mediaType.add("音频");
        return mediaType;
    }

    /**
     * The unit index is floor(log1024(x)); for example 5·1024³ gives 3, which is "GB". The value
     * is divided by 1024 to the power of that index, so the number matches the unit. Less than one
     * byte uses index 0, and the index stops at the last unit, "TB".
     */
    public String getAvailableSpaceText() {
        double availableSpace = PlayerUtils2.getAvailableStorage();
        String unit;
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        //计算单位的，原理是利用lg,公式是 lg(1024^n) = nlg(1024)
        int unitIndex = availableSpace < 1 ? 0 : Math.min((int) (Math.log10(availableSpace) / Math.log10(1024)), units.length - 1);

        // Groups thousands and keeps at most one decimal. For example 1536 bytes gives index 1 and
        // 1536 / 1024 = 1.5, so the result is "约剩余1.5KB可用".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        String value = decimalFormat.format(availableSpace / Math.pow(1024, unitIndex));

        unit = units[unitIndex];
        return "约剩余" + value + unit + "可用";
    }

    /**
     * 选择章节
     *
     * @param chapterList 章节列表
     * @param position    position
     */
    public List<CourseCwareChapterBean> selectChapter(List<CourseCwareChapterBean> chapterList, int position, boolean isSelect) {
        // The parameter shadows the field. get throws if position is out of range, and a null
        // chapter entry returns the list unchanged.
        CourseCwareChapterBean courseCwareChapterBean = chapterList.get(position);
        if (courseCwareChapterBean == null) return chapterList;
        courseCwareChapterBean.setSelect(isSelect);
        List<CourseWareVideoListBean> videoList = courseCwareChapterBean.getVideoList();
        if (videoList == null) return chapterList;
        int selectCount = 0;
        for (int i = 0; i < videoList.size(); i++) {
            CourseWareVideoListBean courseWareVideoListBean = videoList.get(i);
            // A video can be selected only when the global video type is 1 or its liveStatus is 4.
            // Other videos keep their old select flag. For example, with five videos of which
            // three have liveStatus 4 and a type other than 1, selecting gives a count of 3.
            if (PlayerGlobalParams.getInstance().getVideoType() == 1 ||
                    courseWareVideoListBean.getLiveStatus() == 4) {
                courseWareVideoListBean.setSelect(isSelect);
                videoList.set(i, courseWareVideoListBean);
                selectCount++;
            }
        }

        if (isSelect) {
            // Deselecting resets the count to 0 whatever was counted.
            courseCwareChapterBean.setChildSelectCount(selectCount);
        } else {
            courseCwareChapterBean.setChildSelectCount(0);
        }
        courseCwareChapterBean.setVideoList(videoList);
        // The same bean objects are written back, so callers holding the list see the change
        // before it returns.
        chapterList.set(position, courseCwareChapterBean);
        return chapterList;
    }

    public void loadData() {

        // The database reads and the view call all happen inside the scheduled task. chapterList
        // stays null until that task has run, and until then the state-sync methods return early.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                //加载已下载的数据
                List<VideoDownloadInfo> downloadList = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadList(downloadType, PlayerGlobalParams.getInstance().getCwareId(), PrefsFacade.getUserToken());

                //加载课件的数据库的视频课件列表
                chapterList = PlayerDataBase.getInstance().getPlayerDao().getCourseCwareChapterList(PlayerGlobalParams.getInstance().getCwareId(), PrefsFacade.getUserToken());
                if (chapterList != null) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        CourseCwareChapterBean courseCwareChapterBean = chapterList.get(i);
                        List<CourseWareVideoListBean> videoList = PlayerDataBase.getInstance().getPlayerDao().getCourseWareVideoList(courseCwareChapterBean.getChapterID(), PrefsFacade.getUserToken());
                        courseCwareChapterBean.setVideoList(videoList);
                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean courseWareVideoListBean = videoList.get(j);
                            // The id is the courseware id followed by the video id. syncVideoState
                            // compares the callback bean's liveTaskId against it, and
                            // startDownloadTask adds an "audio" prefix for type 4.
                            String liveTaskId = TextBuilder.create().append(PlayerGlobalParams.getInstance().getCwareId()).append(courseWareVideoListBean.getVideoID()).build();
                            courseWareVideoListBean.setLiveTaskId(liveTaskId);
                        }
                        chapterList.set(i, courseCwareChapterBean);
                    }
                }
                // Called even when the chapter query returned null.
                view.showCoursewareData(chapterList, downloadList);
            }
        }, 0);
    }

    //回调开始状态
    @Override
    public void onStart(String id, Object dialog) {
        // The global downloading flag is set for every id, even when neither branch below applies.
        CourseDownloadManager.setIsDownloading(true);
        // Type 4 reacts only to ids containing "audio", while type 2 reacts to any id. The
        // callback object is cast to a bean on the assumption that the manager passes the one it
        // was given.
        if (id.contains("audio") && downloadType == 4) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) dialog;
            if (courseWareVideoListBean != null) {
                courseWareVideoListBean.setDownloadState(4);
                syncVideoState(courseWareVideoListBean);
            }
            refreshDownloadAllButton();
        } else if (downloadType == 2) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) dialog;
            if (courseWareVideoListBean != null) {
                courseWareVideoListBean.setDownloadState(4);
                syncVideoState(courseWareVideoListBean);
            }
            refreshDownloadAllButton();
        }

    }

    //进度更新
    @Override
    public void onProgress(String id, Object obj, long progress, long max, long speed) {
        if (id.contains("audio") && downloadType == 4) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                // Bytes are shown as megabytes with one decimal. For example 5,242,880 / 1024 /
                // 1024 gives "5.0", stored as "5.0mb".
                String fileSize = String.format(Locale.getDefault(), "%.1f", progress * 1.0 / 1024 / 1024);
                String currentProgress = String.format(Locale.getDefault(), "%.1f", max * 1.0 / 1024 / 1024);
                // A progress of 0 gives 0, so the division below never runs with a zero divisor.
                int downloadProgress = progress > 0 ? (int) (max * 1.0 / progress * 100) : 0;
                courseWareVideoListBean.setDownloadFileSize(fileSize + "mb");
                courseWareVideoListBean.setDownloadProgress(downloadProgress);
                courseWareVideoListBean.setConvertCurrentProgress(currentProgress + "mb");
                courseWareVideoListBean.setDownloadState(4);
                // Each tick re-asserts state 4, so syncVideoState keeps the item in
                // downloadingList. The bulk button is not refreshed on ticks, only on start,
                // pause, error and finish.
                syncVideoState(courseWareVideoListBean);
            }
        } else if (downloadType == 2) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                String fileSize = String.format(Locale.getDefault(), "%.1f", progress * 1.0 / 1024 / 1024);
                String currentProgress = String.format(Locale.getDefault(), "%.1f", max * 1.0 / 1024 / 1024);
                int downloadProgress = progress > 0 ? (int) (max * 1.0 / progress * 100) : 0;
                courseWareVideoListBean.setDownloadFileSize(fileSize + "mb");
                courseWareVideoListBean.setDownloadProgress(downloadProgress);
                courseWareVideoListBean.setConvertCurrentProgress(currentProgress + "mb");
                courseWareVideoListBean.setDownloadState(4);
                syncVideoState(courseWareVideoListBean);
            }
        }
    }

    //回调暂停状态
    @Override
    public void onPause(String id, Object obj) {
        // Pausing clears the global flag before the type check, so this happens for ids that
        // neither branch handles.
        CourseDownloadManager.setIsDownloading(false);
        if (id.contains("audio") && downloadType == 4) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                courseWareVideoListBean.setDownloadState(2);
                syncVideoState(courseWareVideoListBean);
            }
            refreshDownloadAllButton();
        } else if (downloadType == 2) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                courseWareVideoListBean.setDownloadState(2);
                syncVideoState(courseWareVideoListBean);
            }
            refreshDownloadAllButton();
        }

    }

    //停止，下载出错
    @Override
    public void onError(String id, Object obj, int error, Exception e) {
        CourseDownloadManager.setIsDownloading(false);
        if (id.contains("audio") && downloadType == 4) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                // State 0 makes the item startable again by a click and removes it from
                // downloadingList in syncVideoState.
                courseWareVideoListBean.setDownloadState(0);
                syncVideoState(courseWareVideoListBean);
                LogUtils.logError("QX,onError", "videoName=" + courseWareVideoListBean.getVideoName() + ",errorCode=" + error + ",errorMsg =" + e);
            }
            refreshDownloadAllButton();
            // Shows the exception message, or the fallback text when no exception was given.
            ToastUtil.showToast(BaseApplication.getInstance(), null != e ? e.getMessage() : "下载失败");

        } else if (downloadType == 2) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                courseWareVideoListBean.setDownloadState(0);
                syncVideoState(courseWareVideoListBean);
                LogUtils.logError("QX,onError", "videoName=" + courseWareVideoListBean.getVideoName() + ",errorCode=" + error + ",errorMsg =" + e);
            }
            refreshDownloadAllButton();
            ToastUtil.showToast(BaseApplication.getInstance(), null != e ? e.getMessage() : "下载失败");
        }
    }

    //下载结束
    @Override
    public void onFinished(String id, Object obj, long totalLength) {
        CourseDownloadManager.setIsDownloading(false);
        if (id.contains("audio") && downloadType == 4) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                // The total length becomes the size text, and the progress is forced to 100. For
                // example 10,485,760 bytes gives "10.0mb".
                String fileSize = String.format(Locale.getDefault(), "%.1f", totalLength * 1.0 / 1024 / 1024);
                courseWareVideoListBean.setDownloadProgress(100);
                courseWareVideoListBean.setConvertCurrentProgress(fileSize + "mb");
                courseWareVideoListBean.setDownloadState(1);
                syncVideoState(courseWareVideoListBean);
            }
            refreshDownloadAllButton();
        } else if (downloadType == 2) {
            CourseWareVideoListBean courseWareVideoListBean = (CourseWareVideoListBean) obj;
            if (courseWareVideoListBean != null) {
                String fileSize = String.format(Locale.getDefault(), "%.1f", totalLength * 1.0 / 1024 / 1024);
                courseWareVideoListBean.setDownloadProgress(100);
                courseWareVideoListBean.setConvertCurrentProgress(fileSize + "mb");
                courseWareVideoListBean.setDownloadState(1);
                syncVideoState(courseWareVideoListBean);
            }
            refreshDownloadAllButton();
        }
    }

    /**
     * Copies state from the callback object onto the matching list item by liveTaskId, and keeps
     * downloadingList in step: states 0, 1 and 2 remove the item, and 4 adds it once. State 3
     * leaves the list unchanged. Only the first match is updated. It does nothing while
     * chapterList is still null, and throws if targetVideo has a null liveTaskId.
     */
    private void syncVideoState(CourseWareVideoListBean targetVideo) {
        if (chapterList == null) return;
        for (int i = 0; i < chapterList.size(); i++) {
            List<CourseWareVideoListBean> videoList = chapterList.get(i).getVideoList();
            // Assumes each chapter already has a non-null video list, which loadData sets.
            for (int j = 0; j < videoList.size(); j++) {
                CourseWareVideoListBean courseWareVideoListBean = videoList.get(j);
                // Throws if the callback bean has no liveTaskId, and an item whose own liveTaskId
                // is null never matches.
                if (targetVideo.getLiveTaskId().equals(courseWareVideoListBean.getLiveTaskId())) {
                    courseWareVideoListBean.setDownloadFileSize(targetVideo.getDownloadFileSize());
                    courseWareVideoListBean.setDownloadProgress(targetVideo.getDownloadProgress());
                    courseWareVideoListBean.setConvertCurrentProgress(targetVideo.getConvertCurrentProgress());
                    int downloadState = targetVideo.getDownloadState();
                    courseWareVideoListBean.setDownloadState(downloadState);
                    if (downloadState == 0 || downloadState == 1 || downloadState == 2) {
                        downloadingList.remove(courseWareVideoListBean);
                    } else if (downloadState == 4) {
                        if (!downloadingList.contains(courseWareVideoListBean)) {
                            downloadingList.add(courseWareVideoListBean);
                        }
                    }
                    view.showEmptyView();
                    return;
                }
            }
        }
    }

    void handleTaskStart(DownloadTask task) {
        // Only paths containing "视频" count for type 1, and only paths containing "音频" for type 3.
        // Any other mix is ignored, so one screen does not react to the other medium's tasks.
        if (task.getFilePath().contains("视频") && downloadType == 1) {
            updateTaskState(task, 4);
        } else if (downloadType == 3 && task.getFilePath().contains("音频")) {
            updateTaskState(task, 4);
        }
    }

    /**
     * Resume maps to state 4, the same as start and running.
     */
    void handleTaskResume(DownloadTask task) {
        if (task.getFilePath().contains("视频") && downloadType == 1) {
            updateTaskState(task, 4);
        } else if (downloadType == 3 && task.getFilePath().contains("音频")) {
            updateTaskState(task, 4);
        }
    }

    protected void handleTaskRunning(DownloadTask task) {

        if (task.getFilePath().contains("视频") && downloadType == 1) {
            updateTaskState(task, 4);
        } else if (downloadType == 3 && task.getFilePath().contains("音频")) {
            updateTaskState(task, 4);
        }
    }

    void handleTaskWait(DownloadTask task) {
        if (task.getFilePath().contains("视频") && downloadType == 1) {
            // State 3 is set on the bean and the task's progress is also written through
            // CourseDownloadDBUtil.
            updateTaskState(task, 3);
            CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
        } else if (downloadType == 3 && task.getFilePath().contains("音频")) {
            updateTaskState(task, 3);
            CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
        }
    }

    void handleTaskStop(DownloadTask task) {
        if (task.getFilePath().contains("视频") && downloadType == 1) {
            // State 2 removes the item from downloadingList in updateTaskState, and the stored
            // progress is saved so it can be resumed later.
            updateTaskState(task, 2);
            CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
        } else if (downloadType == 3 && task.getFilePath().contains("音频")) {
            updateTaskState(task, 2);
            CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
        }
    }

    void handleTaskComplete(DownloadTask task) {
        if (task.getFilePath().contains("视频") && downloadType == 1) {
            // The database is updated before the bean is marked 1, so the record is already
            // written when the view refreshes.
            CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
            updateTaskState(task, 1);
        } else if (downloadType == 3 && task.getFilePath().contains("音频")) {
            CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
            updateTaskState(task, 1);
        }
    }

    void handleTaskCancel(DownloadTask task) {
        // Unlike the other handlers, there is no path or type filter. State 7 drops the item from
        // downloadingList, and nothing is written to the database here.
        updateTaskState(task, 7);
    }


    void handleTaskFail(DownloadTask task) {
        // Not filtered by path or type. State 0 makes the item startable again, and the failed
        // progress is still saved.
        updateTaskState(task, 0);
        CourseDownloadDBUtil.getInstance().updateDownloadingProgress(task);
    }

    public void saveTasksToDb() {
        // The runnable reads the field when it runs, so it sees the list as it is then. It sees
        // nothing if stopAllDownloads cleared it first.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                CourseDownloadDBUtil.getInstance().updateDownloadTaskToDB(pendingUpdateList, downloadType);
            }
        }, 0);
    }

    public void unregisterListener() {
        // Must mirror init. Types 2 and 4 are removed from the manager's listeners by the same
        // type key.
        if (downloadType == 1 || downloadType == 3) {
            Aria.download(this).unRegister();
            CourseDownloadManager.getInstance().registerAria(true);
        } else if (downloadType == 2 || downloadType == 4) {
            CourseDownloadManager.getInstance().unRegisterQXLiveDownloadListener(downloadType, this);
        }
    }

    /**
     * Matches by Aria task key against the HD video URL (type 1) or the audio URL (type 3); for
     * other types the url stays "" and matches only an empty key. States 0, 1, 2 and 7 drop the
     * item from downloadingList; state 4 adds it to both lists; state 3 leaves the lists as they
     * are. Only the first match is updated.
     */
    private void updateTaskState(DownloadTask task, int downloadState) {
        if (chapterList == null) return;
        for (int i = 0; i < chapterList.size(); i++) {
            List<CourseWareVideoListBean> videoList = chapterList.get(i).getVideoList();
            for (int j = 0; j < videoList.size(); j++) {
                // A null task matches nothing, so the loop runs to the end with no update.
                if (task != null) {
                    String url = "";
                    switch (downloadType) {
                        case 1:
                            url = videoList.get(j).getVideoHDUrl();
                            break;
                        case 3:
                            url = videoList.get(j).getAudioUrl();
                            break;
                    }

                    if (task.getKey().equals(url)) {
                        videoList.get(j).setDownloadState(downloadState);
                        // Percent, current progress and file size text are copied from the task,
                        // whatever the new state is.
                        videoList.get(j).setDownloadProgress(task.getPercent());
                        videoList.get(j).setConvertCurrentProgress(task.getConvertCurrentProgress());
                        videoList.get(j).setDownloadFileSize(task.getConvertFileSize());
                        if (downloadState == 1) {
                            downloadingList.remove(videoList.get(j));
                        } else if (downloadState == 2) {
                            downloadingList.remove(videoList.get(j));
                        } else if (downloadState == 7 || downloadState == 0) {
                            downloadingList.remove(videoList.get(j));
                        } else if (downloadState == 4) {
                            if (!downloadingList.contains(videoList.get(j))) {
                                downloadingList.add(videoList.get(j));
                            }
                            if (!pendingUpdateList.contains(videoList.get(j))) {
                                pendingUpdateList.add(videoList.get(j));
                            }
                        }
                        view.showEmptyView();
                        // The button refresh posts to the UI thread, while view.showEmptyView runs
                        // on the calling thread.
                        refreshDownloadAllButton();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 处理不同类型Item的点击事件
     *
     * @param video 视频资源
     * @param group 视频组位置
     * @param child 组内视频位置
     */
    public void handleItemClick(CourseWareVideoListBean video, int group, int child) {
        // Types 1 and 3 drive Aria directly through toggleDownload. Types 2 and 4 queue through
        // the manager's list in handleDownloadAction. The button is refreshed even for an unknown
        // type.
        switch (downloadType) {
            case 1:
                toggleDownload(video, group, child);
                break;
            case 3:
                toggleDownload(video, group, child);
                break;
            case 2:
                handleDownloadAction(video);
                break;
            case 4:
                handleDownloadAction(video);
                break;
            default:
                break;
        }
        refreshDownloadAllButton();
    }

    /**
     * 视频下载状态切换
     *
     * @param video 视频实体对象
     */
    private void toggleDownload(CourseWareVideoListBean video, int group, int child) {
        // This method never sets the bean's state. The new state arrives later through the Aria
        // callbacks and updateTaskState, so only the two lists change here.
        int downloadState = video.getDownloadState();

        switch (downloadState) {
            case 0:       // 未下载 -> 开始下载
            case -1:
            case 7:
                // Each branch except playback checks for a network first, so pausing is also
                // refused while offline.
                if (!NetworkUtils.isNetworkAvailable()) {// 无网络时提示
                    ToastUtil.showToast(context, "请连接网络");
                    return;
                }

                // 校验视频链接有效性
                if (TextUtils.isEmpty(video.getVideoHDUrl()) && downloadType == 1) {
                    ToastUtil.showToast(context, "暂无视频下载地址");
                    return;
                }
                if (TextUtils.isEmpty(video.getAudioUrl()) && downloadType == 3) {
                    ToastUtil.showToast(context, "暂无音频下载地址");
                    return;
                }

                // The downloadingList check keeps a repeat tap from starting a second task. An
                // item whose task failed or was cancelled has left that list and starts again.
                if (!downloadingList.contains(video)) {
                    CourseDownloadManager.getInstance().startDownload(video, downloadType);
                    if (!pendingUpdateList.contains(video)) {
                        pendingUpdateList.add(video);
                    }
                    downloadingList.add(video);
                    // The downloading row is saved before the toast, so the item is stored even if
                    // the user leaves at once.
                    CourseDownloadDBUtil.getInstance().saveDownloadingDataToDB(context, video, downloadType);
                    ToastUtil.showToast(context, "已加入缓存列表");
                }
                break;
            case 1:    // 下载完成 -> 点击播放
                openDownloadedPlayer(video, group, child);
                break;
            case 2:       // 暂停状态 -> 恢复下载
                if (!NetworkUtils.isNetworkAvailable()) {// 无网络时提示
                    ToastUtil.showToast(context, "请连接网络");
                    return;
                } else {
                    ToastUtil.showToast(context, "开始下载");
                    // No guard against a repeat tap here, since resumeDownload is called each
                    // time, though the lists stay free of duplicates.
                    CourseDownloadManager.getInstance().resumeDownload(video, downloadType);
                    if (!downloadingList.contains(video)) {
                        downloadingList.add(video);
                    }
                    if (!pendingUpdateList.contains(video)) {
                        pendingUpdateList.add(video);
                    }
                }
                break;

            case 3:   // 等待状态 -> 暂停下载
            case 4: // 下载中 -> 暂停下载

                if (!NetworkUtils.isNetworkAvailable()) {// 无网络时提示
                    ToastUtil.showToast(context, "请连接网络");
                    return;
                } else {
                    ToastUtil.showToast(context, "已暂停");
                    // Stopping removes the item from downloadingList at once. The state 2 shown in
                    // the row comes from handleTaskStop.
                    CourseDownloadManager.getInstance().stopDownload(video, downloadType);
                    downloadingList.remove(video);
                    if (!pendingUpdateList.contains(video)) {
                        pendingUpdateList.add(video);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 打开已下载的播放器
     *
     * @param video 视频实体
     * @param group 视频组位置
     * @param child 组内视频位置
     */
    private void openDownloadedPlayer(CourseWareVideoListBean video, int group, int child) {
        if (downloadType == 1) {
            if (subType == 1) {
                // The event carries group and child so the receiver can find the item. The second
                // argument is the EventBus tag that picks the subscriber.
                EventBus.getDefault().post(new DownloadedVideoClickBackToPlayerEvent(group, child, downloadType),
                        "download_detail_click_back_to_video_player");
            } else if (subType == 0) {
                EventBus.getDefault().post(new DownloadedVideoClickBackToPlayerEvent(group, child, downloadType),
                        "download_detail_click_back_to_audio_player");
            } else if (subType == 3) {
                // subType 3 opens a player directly by courseware id and video id instead of
                // posting an event. subType values other than 0, 1 and 3 only hide the empty view.
                PlayerUtils2.startVideoPlayer(context, video.getCwareId(), video.getVideoID());
            }
        } else if (downloadType == 3) {
            if (subType == 0) {
                EventBus.getDefault().post(new DownloadedVideoClickBackToPlayerEvent(group, child, downloadType),
                        "download_detail_click_back_to_audio_player");
            } else if (subType == 1) {
                EventBus.getDefault().post(new DownloadedVideoClickBackToPlayerEvent(group, child, downloadType),
                        "download_detail_click_back_to_video_player");
            } else if (subType == 3) {
                PlayerUtils2.startAudioPlayer(context, video.getCwareId(), video.getVideoID());
            }
        }
        view.hideEmptyView();
    }

    /**
     * @param videoListBean 点击某一条视频，切换视频的状态
     */
    public void handleDownloadAction(CourseWareVideoListBean videoListBean) {
        // Unlike toggleDownload, this path sets state 3 on the bean itself, because queuing goes
        // through the manager's list and not an Aria task.
        int downloadState = videoListBean.getDownloadState();
        switch (downloadState) {
            case 7:
            case 0:
            case -1:
                if (!NetworkUtils.isNetworkAvailable()) {// 无网络时提示
                    ToastUtil.showToast(context, "请连接网络");
                    return;
                }
                // Items already downloading are not re-queued, but the state is still set to 3.
                if (videoListBean.getLiveStatus() == 4) {
                    videoListBean.setDownloadState(3);
                    if (!downloadingList.contains(videoListBean)) {
                        if (!pendingUpdateList.contains(videoListBean)) {
                            pendingUpdateList.add(videoListBean);
                        }
                        downloadingList.add(videoListBean);
                        CourseDownloadManager.getInstance().addDownloadVideoToAllList(context,videoListBean, downloadType);
                        ToastUtil.showToast(context, "已加入缓存列表");
                    }
                    view.showEmptyView();
                } else {
                    // Any liveStatus other than 4 is refused with a toast, and the state stays as
                    // it was.
                    ToastUtil.showToast(context, "回放未生成");
                }
                break;
            case 1:
                //已经下载完成->点击播放，播放离线视频
                startDownloadTask(videoListBean);
                break;
            case 2:
                if (!NetworkUtils.isNetworkAvailable()) {// 无网络时提示
                    ToastUtil.showToast(context, "请连接网络");
                    return;
                } else {
                    ToastUtil.showToast(context, "开始下载");
                    // Every tap in state 2 re-adds the item to the manager's list, with no
                    // downloadingList guard around that call.
                    videoListBean.setDownloadState(3);
                    CourseDownloadManager.getInstance().addDownloadVideoToAllList(context,videoListBean, downloadType);
                    if (!downloadingList.contains(videoListBean)) {
                        downloadingList.add(videoListBean);
                    }
                    if (!pendingUpdateList.contains(videoListBean)) {
                        pendingUpdateList.add(videoListBean);
                    }
                }
                break;
            case 3:
            case 4:
                if (!NetworkUtils.isNetworkAvailable()) {// 无网络时提示
                    ToastUtil.showToast(context, "请连接网络");
                    return;
                } else {
                    ToastUtil.showToast(context, "已暂停");
                    // pauseLiveTask sets state 2 here, because this branch is reached only in
                    // state 3 or 4.
                    pauseLiveTask(videoListBean, downloadType);
                    downloadingList.remove(videoListBean);
                    if (!pendingUpdateList.contains(videoListBean)) {
                        pendingUpdateList.add(videoListBean);
                    }
                }
                view.showEmptyView();
                break;

            default:
                break;
        }
    }

    /**
     * 播放已下载的文件
     */
    private void startDownloadTask(CourseWareVideoListBean courseWareVideoListBean) {
        String liveTaskId = courseWareVideoListBean.getLiveTaskId();
        boolean isAudio = false;
        if (downloadType == 4) {
            // Type 4 task ids are stored with an "audio" prefix, the same marker the listener
            // methods check. For example "12345" becomes "audio12345".
            liveTaskId = "audio" + liveTaskId;
            isAudio = true;
        }
        PlayerLauncher.startCachePlayback(context, liveTaskId, courseWareVideoListBean.getDownloadPath(), isAudio);
    }

    /**
     * 取消下载任务
     */
    public void cancelDownload(CourseWareVideoListBean courseWareVideoListBean) {
        // The lists are updated straight after the request, before the delete result comes back.
        // On error the item stays in its old state but is already out of both lists.
        CourseDownloadManager.getInstance().cancelDownload(courseWareVideoListBean, downloadType, new OnDeleteListener() {
            @Override
            public void success(String liveId, Object downloadObj) {
                // Only a successful delete sets state 7, which toggleDownload and
                // handleDownloadAction treat as startable again. The bulk button is not refreshed
                // here.
                courseWareVideoListBean.setDownloadState(7);
                view.showEmptyView();
            }

            @Override
            public void error(String liveId, Object downloadObj, int code, String reason) {

            }
        });
        pendingUpdateList.remove(courseWareVideoListBean);
        downloadingList.remove(courseWareVideoListBean);

    }

    //******************* 批量下载逻辑 ******************//

    /**
     * 处理批量下载按钮点击事件
     */
    public void toggleAllDownloads() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(context, "请连接网络");
            return;
        }

        // isDownloadingAll reflects downloadingList at the last refresh. For example, after two
        // items start it is true, so the next tap stops everything.
        if (isDownloadingAll) {
            stopAllDownloads();
        } else {
            // Starting needs PrefsFacade.isSoundEnabled() or a network type of 1. Otherwise the
            // method returns without a refresh, while stopping is always allowed.
            if (PrefsFacade.isSoundEnabled() || NetworkUtils.getNetworkType() == 1) {
                startAllDownloads();
            } else {
                ToastUtil.showToast(context, "移动网络不允许下载，请前往我的-设置中修改");
                return;
            }
        }
        refreshDownloadAllButton();
    }

    /**
     * 刷新"全部下载"按钮的文本和状态
     */
    private void refreshDownloadAllButton() {

        // Does nothing unless the context is an Activity. The work is posted to the UI thread, so
        // isDownloadingAll changes some time after this call returns.
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (downloadType) {
                        case 1:
                            view.getStatusView().setText("下载全部视频");
                            break;
                        case 3:
                            view.getStatusView().setText("下载全部音频");
                            break;
                        case 2:
                            view.getStatusView().setText("下载全部视频");
                            break;
                        case 4:
                        default:
                            view.getStatusView().setText("下载全部音频");
                            break;
                    }
                    //如果不可用，就不让他进行逻辑操作
                    updateDownloadAllEnabled();
                    //如果在下载就显示取消
                    if (downloadingList.size() > 0) {
                        isDownloadingAll = true;
                        view.getStatusView().setText("取消正在下载的任务");
                    } else {
                        isDownloadingAll = false;
                    }
                }
            });

        }
    }

    public void updateDownloadAllEnabled() {
        // For types 1 and 3 the button stays enabled while any item is not in state 1. For types 2
        // and 4, any item with liveStatus 4 keeps it enabled whatever its state. A null or empty
        // chapter list disables the button.
        boolean isLoadingComplete = true;
        if (chapterList != null) {
            for (int i = 0; i < chapterList.size(); i++) {
                List<CourseWareVideoListBean> videoList = chapterList.get(i).getVideoList();
                for (int j = 0; j < videoList.size(); j++) {
                    CourseWareVideoListBean video = videoList.get(j);
                    if (downloadType != 2 && downloadType != 4) {
                        if (video.getDownloadState() != 1) {
                            isLoadingComplete = false;
                        }
                    } else {
                        if (video.getLiveStatus() == 4) {
                            isLoadingComplete = false;
                        }
                        if (video.getLiveStatus() == 4 && video.getDownloadState() != 1) {
                            isLoadingComplete = false;
                        }
                    }

                }
            }
        }

        if (isLoadingComplete) {
            view.getStatusView().setEnabled(false);
            // A disabled button is also dimmed to 20% alpha, so it looks inactive as well as
            // ignoring taps.
            view.getStatusView().setAlpha(0.2f);
        } else {
            view.getStatusView().setEnabled(true);
            view.getStatusView().setAlpha(1f);
        }
    }

    /**
     * 开始/恢复下载所有队列
     */
    private void startAllDownloads() {

        // A null chapterList does nothing, not even the view refresh. Unknown types walk the items
        // without acting.
        if (chapterList != null) {
            for (int i = 0; i < chapterList.size(); i++) {
                List<CourseWareVideoListBean> videoList = chapterList.get(i).getVideoList();
                for (int j = 0; j < videoList.size(); j++) {
                    CourseWareVideoListBean video = videoList.get(j);
                    switch (downloadType) {

                        case 1:
                        case 3:
                            // Items in state 1 are skipped inside resumeOrStartDownload, so
                            // repeated bulk starts do not restart finished downloads.
                            resumeOrStartDownload(video);
                            break;
                        case 2:
                        case 4:
                            downloadLiveVideo(video);
                            break;

                    }
                }
            }
            view.showEmptyView();
        }
    }

    /**
     * States -1, 0 and 7 start once, guarded by downloading; 2 and 3 resume; 4 is only tracked. State
     * 1 and unknown states are skipped.
     */
    private void resumeOrStartDownload(CourseWareVideoListBean video) {
        int downloadState = video.getDownloadState();
        switch (downloadState) {
            case 0:
            case -1:
            case 7:

                if (!downloadingList.contains(video)) {
                    CourseDownloadManager.getInstance().startDownload(video, downloadType);
                    if (!pendingUpdateList.contains(video)) {
                        pendingUpdateList.add(video);
                    }
                    downloadingList.add(video);
                    CourseDownloadDBUtil.getInstance().saveDownloadingDataToDB(context, video, downloadType);
                }
                break;
            case 2:
            case 3:
                CourseDownloadManager.getInstance().resumeDownload(video, downloadType);
                if (!pendingUpdateList.contains(video)) {
                    pendingUpdateList.add(video);
                }
                if (!downloadingList.contains(video)) {
                    downloadingList.add(video);
                }
                break;
            case 4:
                // State 4 makes no manager call. It only makes sure the running item is tracked,
                // so the bulk button shows cancel.
                if (!pendingUpdateList.contains(video)) {
                    pendingUpdateList.add(video);
                }
                if (!downloadingList.contains(video)) {
                    downloadingList.add(video);
                }
                break;
        }
    }

    /**
     * 下载回放视频的逻辑处理
     */
    public void downloadLiveVideo(CourseWareVideoListBean video) {
        int downloadState = video.getDownloadState();
        switch (downloadState) {
            case 0:
            case -1:
            case 7:
                // Only items with liveStatus 4 can be queued from states 0, -1 and 7. Returning
                // here ends just this item, and the bulk loop moves on to the next one.
                if (video.getLiveStatus() != 4) return;
                // State 3 is set before the duplicate check, so an item already in downloadingList
                // still shows as waiting.
                video.setDownloadState(3);
                if (!downloadingList.contains(video)) {
                    if (!pendingUpdateList.contains(video)) {
                        pendingUpdateList.add(video);
                    }
                    downloadingList.add(video);
                    CourseDownloadManager.getInstance().addDownloadVideoToAllList(context,video, downloadType);
                }

                break;
            case 2:
            case 3:
            case 4:

                // Items in states 2, 3 and 4 are forced to 3 and re-added to the manager's list on
                // every bulk start. States 1 and unknown states are left alone.
                video.setDownloadState(3);
                CourseDownloadManager.getInstance().addDownloadVideoToAllList(context,video, downloadType);
                if (!pendingUpdateList.contains(video)) {
                    pendingUpdateList.add(video);
                }
                if (!downloadingList.contains(video)) {
                    downloadingList.add(video);
                }

                break;
        }

    }

    /**
     * 停止所有下载任务
     */
    private void stopAllDownloads() {

        if (chapterList != null) {
            switch (downloadType) {
                case 1:
                case 3:
                    for (int i = 0; i < chapterList.size(); i++) {
                        List<CourseWareVideoListBean> videoList = chapterList.get(i).getVideoList();
                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean video = videoList.get(j);
                            // pauseDownload stops only items in state 3 or 4. Their shown state is
                            // left for handleTaskStop to set.
                            pauseDownload(video);
                        }
                    }
                    break;
                case 2:
                case 4:
                    stopAllLiveTasks(downloadType);
                    break;
            }

            // Both lists are cleared whatever each item's stop did, so saveTasksToDb run later
            // writes none of these items. Clearing downloadingList is what makes the next refresh
            // set isDownloadingAll false.
            downloadingList.clear();
            pendingUpdateList.clear();
            view.showEmptyView();
        }
    }

    private void pauseDownload(CourseWareVideoListBean video) {

        int downloadState = video.getDownloadState();
        // Other states make no manager call, so paused or finished items are never touched.
        if (downloadState == 3 || downloadState == 4) {
            CourseDownloadManager.getInstance().stopDownload(video, downloadType);
        }
    }

    private void pauseLiveTask(CourseWareVideoListBean video, int downloadType) {
        int downloadState = video.getDownloadState();
        if (downloadState == 3 || downloadState == 4) {
            // State 2 is set right after the stop call, without waiting for a callback.
            CourseDownloadManager.getInstance().stopLiveTask(video, downloadType);
            video.setDownloadState(2);

        }
    }

    /**
     * The parameter shadows the field. stopAllDownloads passes the field's value, so both are the
     * same.
     */
    private void stopAllLiveTasks(int downloadType) {

        if (chapterList != null) {
            for (int i = 0; i < chapterList.size(); i++) {
                List<CourseWareVideoListBean> videoList = chapterList.get(i).getVideoList();
                for (int j = 0; j < videoList.size(); j++) {
                    CourseWareVideoListBean video = videoList.get(j);
                    int downloadState = video.getDownloadState();
                    // Only items in states other than 0, -1, 1 and 7 are marked paused, and only
                    // when their liveStatus is not 1, 2 or 3. For example an item in state 4 with
                    // liveStatus 4 becomes 2.
                    if (downloadState != 0
                            && downloadState != -1
                            && downloadState != 1
                            && downloadState != 7) {
                        int liveStatus = video.getLiveStatus();
                        if (liveStatus != 1 &&
                                liveStatus != 2 &&
                                liveStatus != 3) {
                            video.setDownloadState(2);
                        }
                    }
                }
            }
        }
        // A single manager call stops every live task for this type, including items that the loop
        // left unmarked.
        CourseDownloadManager.getInstance().stopAllLiveTask(downloadType);
    }
}
