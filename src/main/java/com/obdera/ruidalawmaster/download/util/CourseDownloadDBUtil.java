/*
 * Keeps the local download table in step with the course player's download tasks.
 * correctDownloadData, saveDownloadingDataToDB, updateLiveDownloadTaskToDB,
 * updateDownloadingProgress and deleteDownloadInfoFromDB hand their work to TaskScheduler2 with a
 * delay of 0. Both updateDownloadTaskToDB overloads run on the calling thread. Rows are matched by
 * media type: types 1 and 3 by download URL (HD video or audio), and types 2 and 4 by live task id
 * or room id. Most lookups also filter by the current user token. Course-ware id, name, icon and
 * video type are read from the PlayerGlobalParams singleton, so it must hold the current course
 * before saving.
 */
package com.obdera.ruidalawmaster.download.util;

import android.content.Context;

import com.arialyy.aria.core.task.DownloadTask;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;

import java.io.File;
import java.util.List;

public class CourseDownloadDBUtil {

    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads from
     * both constructing it.
     */
    private static CourseDownloadDBUtil ourInstance;

    public static CourseDownloadDBUtil getInstance() {
        if (null == ourInstance) {
            //强制同步加载
            synchronized (CourseDownloadManager.class) {
                if (null == ourInstance) {
                    ourInstance = new CourseDownloadDBUtil();
                }
            }
        }
        return ourInstance;
    }

    private CourseDownloadDBUtil() {
    }


    /**
     * 纠正下载数据
     * 把状态为3、4的任务改为状态2或7
     */
    public void correctDownloadData() {
        // The work is queued on TaskScheduler2 with a delay of 0 rather than run inline.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Both queries are for the current user token, and a null result list is simply
                // skipped below.
                List<VideoDownloadInfo> allids = PlayerDataBase.getInstance().getDownloadDao().getLiveDownLoadListByDownloadState(3, PrefsFacade.getUserToken());
                List<VideoDownloadInfo> allids2 = PlayerDataBase.getInstance().getDownloadDao().getLiveDownLoadListByDownloadState(4, PrefsFacade.getUserToken());
                if (allids != null) {
                    for (int i = 0; i < allids.size(); i++) {
                        VideoDownloadInfo videoDownloadInfo = allids.get(i);
                        int downloadIndex = videoDownloadInfo.getDownloadIndex();
                        // Example: a state-3 row with downloadIndex 40 becomes state 2, while one
                        // with downloadIndex 0 or below becomes state 7.
                        if (downloadIndex > 0) {
                            videoDownloadInfo.setDownloadState(2);//已经下载一部分的任务
                        } else {
                            videoDownloadInfo.setDownloadState(7);//未下载任何内容的任务
                        }
                        // Each corrected row is written back with its own update call.
                        PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(videoDownloadInfo);
                    }
                }
                // State-4 rows become state 2 whatever their downloadIndex is.
                if (allids2 != null) {
                    for (int i = 0; i < allids2.size(); i++) {
                        VideoDownloadInfo videoDownloadInfo = allids2.get(i);
                        videoDownloadInfo.setDownloadState(2);
                        PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(videoDownloadInfo);
                    }
                }
            }
        }, 0);
    }

    /**
     * 把课件的下载任务数据写入数据库
     *
     * @param videoListBean
     * @param mediaType
     */
    public void saveDownloadingDataToDB(final Context context, final CourseWareVideoListBean videoListBean, final int mediaType) {
        // The Runnable captures the bean by reference, so its state, progress and sizes are read
        // when the task runs, not when this method is called.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Any mediaType other than 1 gets the audio label in the file name, including the
                // live types 2 and 4.
                String vType = mediaType == 1 ? "视频" : "音频";
                // The path is the course data folder for this course-ware id and video id, then a
                // separator, the media label and a fixed name ending in .mp4.
                String defaultDownPath = DownloadUtil.mkCourseDataDir(context, ".ruiDaKaoYan",
                        PlayerGlobalParams.getInstance().getCwareId(), String.valueOf(videoListBean.getVideoID())) + File.separator + vType + "ruiDaKaoYan.mp4";
                // When the global video type is 2, the path stops at the folder with a trailing
                // separator and has no file name.
                if (PlayerGlobalParams.getInstance().getVideoType() == 2) {
                    defaultDownPath = DownloadUtil.mkCourseDataDir(context, ".ruiDaKaoYan",
                            PlayerGlobalParams.getInstance().getCwareId(), String.valueOf(videoListBean.getVideoID())) + File.separator;
                }
                // Stays empty for media types 2 and 4, since only types 1 and 3 take a URL from
                // the bean.
                String downLoadUrl = "";
                if (mediaType == 1) {
                    downLoadUrl = videoListBean.getVideoHDUrl();
                } else if (mediaType == 3) {
                    downLoadUrl = videoListBean.getAudioUrl();
                }

                // For live types, an existing row with the same user, room and type is only set to
                // state 3 and the method returns. No duplicate row is inserted, and the path built
                // above is discarded.
                if (mediaType == 2 || mediaType == 4) {
                    VideoDownloadInfo videoDownloadInfo = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoByRoomIdAndMediaType(PrefsFacade.getUserToken(), videoListBean.getRoomID(), mediaType);
                    if (videoDownloadInfo != null) {//直播任务已存在,修改任务状态
                        videoDownloadInfo.setDownloadState(3);
                        PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(videoDownloadInfo);
                        return;
                    }
                }
                // Runs for types 1 and 3, and for live tasks not yet saved. The course fields come
                // from PlayerGlobalParams at run time.
                VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo();
                videoDownloadInfo.setCwareId(PlayerGlobalParams.getInstance().getCwareId());
                videoDownloadInfo.setCwareName(PlayerGlobalParams.getInstance().getCwareName());
                videoDownloadInfo.setIconPath(PlayerGlobalParams.getInstance().getVideoIconPath());
                videoDownloadInfo.setVideoType(mediaType);//视频>1 音频>3 直播>2
                videoDownloadInfo.setVideoName(videoListBean.getVideoName());
                videoDownloadInfo.setVideoId(videoListBean.getVideoID());
                videoDownloadInfo.setRoomId(videoListBean.getRoomID());
                videoDownloadInfo.setChapterName(videoListBean.getChapterName());

                videoDownloadInfo.setLiveTaskId(StringBuilderUtil.getBuilder()
                        .appendStr(PlayerGlobalParams.getInstance().getCwareId())
                        .appendInt(videoListBean.getVideoID()).build());
                videoDownloadInfo.setDownLoadPath(defaultDownPath);
                videoDownloadInfo.setVideoDownloadUrl(downLoadUrl);
                videoDownloadInfo.setTaskId(videoListBean.getTaskId());

                videoDownloadInfo.setDownloadState(videoListBean.getDownloadState());
                videoDownloadInfo.setDownloadIndex(videoListBean.getDownloadProgress());
                videoDownloadInfo.setConvertCurrentProgress(videoListBean.getConvertCurrentProgress());
                videoDownloadInfo.setUid(PrefsFacade.getUserToken());
                // The bean is flagged as queued before the insert, and the player table is then
                // updated with it, so both tables record the task.
                videoListBean.setIsExistInDownloadQueue(1);
                PlayerDataBase.getInstance().getDownloadDao().insertVideoDownloadInfo(videoDownloadInfo);
                PlayerDataBase.getInstance().getPlayerDao().updateCwareVideo(videoListBean);
            }
        }, 0);

    }




    /**
     * 下载任务同步到数据库
     */
    public void updateDownloadTaskToDB(Context context,List<CourseCwareChapterBean> chapterBeanList, int mediaType) {

        // Runs on the calling thread and loads once, before the loops, every saved row for this
        // media type, course-ware id and user token.
        List<VideoDownloadInfo> allDownLoadList = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadList(mediaType, PlayerGlobalParams.getInstance().getCwareId(), PrefsFacade.getUserToken());
        // Every video of every chapter is compared with every saved row, so the cost grows as
        // videos times rows. One video can update several rows that share a URL or live task id.
        for (int i = 0; i < chapterBeanList.size(); i++) {
            List<CourseWareVideoListBean> videoBeanList = chapterBeanList.get(i).getVideoList();
            for (int k = 0; k < videoBeanList.size(); k++) {
                CourseWareVideoListBean videoBean = videoBeanList.get(k);
                for (int j = 0; j < allDownLoadList.size(); j++) {
                    VideoDownloadInfo videoDownloadInfo = allDownLoadList.get(j);
                    // Only the branch for the given mediaType runs; any other type updates
                    // nothing.
                    if (mediaType == 1) {
                        // The saved row's URL and uid are dereferenced first, so they must be
                        // non-null. A row is updated only when its uid equals the current token.
                        if (videoDownloadInfo.getVideoDownloadUrl().equals(videoBean.getVideoHDUrl()) && videoDownloadInfo.getUid()
                                .equals(PrefsFacade.getUserToken())) {
                            videoDownloadInfo.setDownloadState(videoBean.getDownloadState());
                            videoDownloadInfo.setDownloadIndex(videoBean.getDownloadProgress());
                            videoDownloadInfo.setConvertCurrentProgress(videoBean.getConvertCurrentProgress());
                            videoDownloadInfo.setDownloadFileSize(videoBean.getDownloadFileSize());
                            PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(videoDownloadInfo);
                        }
                    } else if (mediaType == 3) {
                        if (videoDownloadInfo.getVideoDownloadUrl().equals(videoBean.getAudioUrl()) && videoDownloadInfo.getUid()
                                .equals(PrefsFacade.getUserToken())) {
                            videoDownloadInfo.setDownloadState(videoBean.getDownloadState());
                            videoDownloadInfo.setDownloadIndex(videoBean.getDownloadProgress());
                            videoDownloadInfo.setConvertCurrentProgress(videoBean.getConvertCurrentProgress());
                            videoDownloadInfo.setDownloadFileSize(videoBean.getDownloadFileSize());
                            PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(videoDownloadInfo);
                        }
                    } else if (mediaType == 2 || mediaType == 4) {
                        // Live types match on live task id instead of URL.
                        if (videoDownloadInfo.getLiveTaskId().equals(videoBean.getLiveTaskId()) && videoDownloadInfo.getUid().equals(PrefsFacade.getUserToken())) {
                            videoDownloadInfo.setDownloadState(videoBean.getDownloadState());
                            videoDownloadInfo.setDownloadIndex(videoBean.getDownloadProgress());
                            videoDownloadInfo.setConvertCurrentProgress(videoBean.getConvertCurrentProgress());
                            videoDownloadInfo.setDownloadFileSize(videoBean.getDownloadFileSize());
                            PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(videoDownloadInfo);
                        }
                    }
                }
            }
        }
    }


    /**
     * 下载任务同步到数据库
     */
    public void updateDownloadTaskToDB(List<CourseWareVideoListBean> chapterBeanList, int mediaType) {
        // Runs on the calling thread, with one lookup and one update per bean.
        for (int i = 0; i < chapterBeanList.size(); i++) {
            CourseWareVideoListBean videoBean = chapterBeanList.get(i);
            if (mediaType == 1 || mediaType == 3) {
                String url = "";
                if (mediaType == 1) {
                    url = videoBean.getVideoHDUrl();
                } else {
                    url = videoBean.getAudioUrl();
                }
                // The lookup is by user token and URL, and the result is used directly, so a row
                // must already exist for every bean passed in.
                VideoDownloadInfo _videoDownloadInfo = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), url);
                _videoDownloadInfo.setDownloadState(videoBean.getDownloadState());
                _videoDownloadInfo.setDownloadIndex(videoBean.getDownloadProgress());
                _videoDownloadInfo.setConvertCurrentProgress(videoBean.getConvertCurrentProgress());
                _videoDownloadInfo.setDownloadFileSize(videoBean.getDownloadFileSize());
                PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(_videoDownloadInfo);
            } else {
                // Any media type other than 1 or 3 is looked up with the bean's own video uid, not
                // the current user token.
                VideoDownloadInfo _videoDownloadInfo = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoByMediaType(videoBean.getVideoUid(), videoBean.getLiveTaskId(), mediaType);
                _videoDownloadInfo.setDownloadState(videoBean.getDownloadState());
                _videoDownloadInfo.setDownloadIndex(videoBean.getDownloadProgress());
                _videoDownloadInfo.setConvertCurrentProgress(videoBean.getConvertCurrentProgress());
                _videoDownloadInfo.setDownloadFileSize(videoBean.getDownloadFileSize());
                PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(_videoDownloadInfo);
            }

        }
    }

    /**
     * 把直播的下载任务数据写入数据库
     *
     * @param videoListBean
     * @param mediaType
     */
    public void updateLiveDownloadTaskToDB(final CourseWareVideoListBean videoListBean, final int mediaType) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Unlike the list overload, this uses the current user token, and a row for this
                // live task id and type must already exist.
                VideoDownloadInfo _videoDownloadInfo = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoByMediaType(PrefsFacade.getUserToken(), videoListBean.getLiveTaskId(), mediaType);
                _videoDownloadInfo.setDownloadState(videoListBean.getDownloadState());
                _videoDownloadInfo.setDownloadIndex(videoListBean.getDownloadProgress());
                _videoDownloadInfo.setConvertCurrentProgress(videoListBean.getConvertCurrentProgress());
                _videoDownloadInfo.setDownloadFileSize(videoListBean.getDownloadFileSize());
                PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(_videoDownloadInfo);
            }
        }, 0);
    }


    /**
     * 录播文件更新进度到数据库
     *
     * @param task
     */
    public void updateDownloadingProgress(final DownloadTask task) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // A null task is ignored; otherwise the task key serves as the download URL that
                // finds the row.
                if (task != null) {
                    VideoDownloadInfo _videoDownloadInfo = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), task.getKey());
                    // Percent, state and converted sizes come straight from the download task and
                    // overwrite the stored values.
                    _videoDownloadInfo.setDownloadIndex(task.getPercent());
                    _videoDownloadInfo.setDownloadState(task.getState());
                    _videoDownloadInfo.setConvertCurrentProgress(task.getConvertCurrentProgress());
                    _videoDownloadInfo.setDownloadFileSize(task.getConvertFileSize());
                    PlayerDataBase.getInstance().getDownloadDao().updateVideoDownloadInfo(_videoDownloadInfo);
                }
            }
        }, 0);

    }

    /**
     * 从数据库删除任务
     *
     * @param videoListBean
     * @param mediaType
     */
    public void deleteDownloadInfoFromDB(final CourseWareVideoListBean videoListBean, final int mediaType) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // These deletes are not filtered by user token. Types 1 and 3 delete by URL, types
                // 2 and 4 by live task id and type, and any other type deletes nothing.
                switch (mediaType) {
                    case 1:
                        PlayerDataBase.getInstance().getDownloadDao().deleteDownloadInfoByDownloadUrl(videoListBean.getVideoHDUrl());
                        break;
                    case 2:
                    case 4:
                        PlayerDataBase.getInstance().getDownloadDao().deleteDownloadInfoByLiveTaskId(videoListBean.getLiveTaskId(), mediaType);
                        break;
                    case 3:
                        PlayerDataBase.getInstance().getDownloadDao().deleteDownloadInfoByDownloadUrl(videoListBean.getAudioUrl());
                        break;
                }
            }
        }, 0);
    }
}
