/*
 * Holds one video entry of a courseware chapter, as carried in CWareVideoInfoBean's result. It
 * also has fields for selection, download queue state, download and merge progress, and merge task
 * ids, which are set separately on the same object. Every member is a plain getter or setter with
 * no logic. Nothing keeps related fields such as downloadState, downloadProgress and
 * isExistInDownloadQueue consistent, so callers must update them together. Being Serializable lets
 * the whole object, including its downloadInfos list, be passed as one value.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;

import java.io.Serializable;
import java.util.List;

public class CourseWareVideoListBean implements Serializable {
    private int chapterVideoId;//章节视频ID，
    private int videoID;
    private String videoName;//视频名称
    private int videoLen;//视频时长，
    private String videoUrl;//视频下载链接，
    private String videoHDUrl;//视频高清下载链接，
    private int progress;//视频播放进度
    private String cwareId;//课件id
    private int isDownload;//视频是否已经下载
    private String downloadPath;
    private String roomID; //直播房间id
    private String chapterName;
    private int keyId;
    private String liveTime;
    private int liveStatus;
    private boolean isSelect; // true-被选中，false-未选中
    // 专属下载字段
    private int downloadState = -1;//视频下载状态，默认-1
    private int isExistInDownloadQueue; //该视频是否在下载列表中
    private String videoUid;//视频下载唯一Id
    /**
     * taskId is a long while liveTaskId is a String, so the two merge task ids cannot be swapped
     * without conversion.
     */
    private long taskId; //合并任务taskId
    private String liveTaskId;//直播的合并任务taskId
    /**
     * Merge progress is kept as text, while downloadProgress is an int.
     */
    private String convertCurrentProgress; //合併時進度
    private int downloadProgress; //下載進度
    /**
     * The list given is stored by reference, and getDownloadInfos returns that same list, so
     * changes through either side are shared.
     */
    private List<VideoDownloadInfo> downloadInfos;
    private String downloadFileSize;
    private String audioUrl; //音频地址
    private String tsIn;
    /**
     * Because status is a boxed Integer, it is null when never set. Unboxing getStatus() into an
     * int then throws NullPointerException.
     */
    private Integer status;
    private int completionDegree;
    /**
     * isFree is text rather than a boolean, so it has to be compared as a string.
     */
    private String isFree;

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public int getCompletionDegree() {
        return completionDegree;
    }

    public void setCompletionDegree(int completionDegree) {
        this.completionDegree = completionDegree;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTsIn() {
        return tsIn;
    }

    public void setTsIn(String tsIn) {
        this.tsIn = tsIn;
    }

    public List<VideoDownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    public void setDownloadInfos(List<VideoDownloadInfo> downloadInfos) {
        this.downloadInfos = downloadInfos;
    }

    public String getDownloadFileSize() {
        return downloadFileSize;
    }

    public void setDownloadFileSize(String downloadFileSize) {
        this.downloadFileSize = downloadFileSize;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getConvertCurrentProgress() {
        return convertCurrentProgress;
    }

    public void setConvertCurrentProgress(String convertCurrentProgress) {
        this.convertCurrentProgress = convertCurrentProgress;
    }

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * There is no range check; any int, including the default -1, is stored as given.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Stored without range checks, independently of downloadState.
     */
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getLiveTaskId() {
        return liveTaskId;
    }

    public void setLiveTaskId(String liveTaskId) {
        this.liveTaskId = liveTaskId;
    }

    public String getVideoUid() {
        return videoUid;
    }

    public void setVideoUid(String videoUid) {
        this.videoUid = videoUid;
    }

    public int getIsExistInDownloadQueue() {
        return isExistInDownloadQueue;
    }

    public void setIsExistInDownloadQueue(int isExistInDownloadQueue) {
        this.isExistInDownloadQueue = isExistInDownloadQueue;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Nothing here updates the owning CourseCwareChapterBean's childSelectCount or isSelect; the
     * caller must do that.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getChapterVideoId() {
        return chapterVideoId;
    }

    public void setChapterVideoId(int chapterVideoId) {
        this.chapterVideoId = chapterVideoId;
    }

    public int getVideoID() {
        return videoID;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoLen() {
        return videoLen;
    }

    public void setVideoLen(int videoLen) {
        this.videoLen = videoLen;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Playback progress is stored as given, with no check against videoLen.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The HD and normal URLs are independent fields, and either may be null when not set.
     */
    public String getVideoHDUrl() {
        return videoHDUrl;
    }

    public void setVideoHDUrl(String videoHDUrl) {
        this.videoHDUrl = videoHDUrl;
    }
}
