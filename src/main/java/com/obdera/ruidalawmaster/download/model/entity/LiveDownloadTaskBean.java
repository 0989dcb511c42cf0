/*
 * Snapshot of one download task built from a course-ware video list entry plus a media type. The
 * constructor copies the entry's chapter, progress, path, state, task id, sizes, room, uid, name
 * and video id into its own fields and also keeps a reference to the entry. After that the copied
 * fields change only through setters, so later changes to the entry's fields are not reflected
 * here. getVideoListBean, however, still returns the live entry.
 */
package com.obdera.ruidalawmaster.download.model.entity;

import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;

/**
 * 下载任务实体bean
 */

public class LiveDownloadTaskBean {
    /**
     * Kept by reference, so the getter returns the very entry passed to the constructor and sees
     * any changes made to it.
     */
    private CourseWareVideoListBean videoListBean;
    private String liveTaskId;
    private int mediaType;//视频>1 音频>3 直播>2
    private int downloadState;//下载状态
    /**
     * Filled from the entry's getDownloadProgress value.
     */
    private int downloadIndex;//下载进度
    private String downloadPath; //下载路径
    private String chapterName;

    private int videoId;
    private String roomId;
    private String videoName;
    /**
     * Filled from the entry's converted current progress, not from a separate size field.
     */
    private String currentFileSize;
    private String downloadFileSize;
    private String uId;

    /**
     * videoListBean must be non-null because the constructor dereferences it at once. mediaType is
     * stored as given and is not range-checked.
     */
    public LiveDownloadTaskBean(CourseWareVideoListBean videoListBean, int mediaType) {
        setVideoListBean(videoListBean);
        setMediaType(mediaType);
        setChapterName(videoListBean.getChapterName());
        setDownloadIndex(videoListBean.getDownloadProgress());
        setDownloadPath(videoListBean.getDownloadPath());
        setDownloadState(videoListBean.getDownloadState());
        setLiveTaskId(videoListBean.getLiveTaskId());
        // The two size strings are copied as already-formatted text and are not parsed.
        setCurrentFileSize(videoListBean.getConvertCurrentProgress());
        setDownloadFileSize(videoListBean.getDownloadFileSize());

        // The second group copies the identity fields: room id, video uid, name and the numeric
        // video id.
        setRoomId(videoListBean.getRoomID());
        setUId(videoListBean.getVideoUid());
        setVideoName(videoListBean.getVideoName());
        setVideoId(videoListBean.getVideoID());

    }

    public CourseWareVideoListBean getVideoListBean() {
        return videoListBean;
    }

    public void setVideoListBean(CourseWareVideoListBean videoListBean) {
        this.videoListBean = videoListBean;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getLiveTaskId() {
        return liveTaskId;
    }

    public void setLiveTaskId(String liveTaskId) {
        this.liveTaskId = liveTaskId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(int downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getDownloadFileSize() {
        return downloadFileSize;
    }

    public void setDownloadFileSize(String downloadFileSize) {
        this.downloadFileSize = downloadFileSize;
    }

    public String getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(String currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    /**
     * The accessors are named with UId, so bean tools derive the property name UId, not uId.
     */
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
