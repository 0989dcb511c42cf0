/*
 * Holds the data for one video download: the user and course it belongs to, the video and chapter,
 * where the file comes from and where it is saved, its state, and its progress, speed and size as
 * display strings. It also carries two UI flags for selection and visibility. Each field has a
 * getter and setter pair, and nothing here checks values or keeps fields consistent with each
 * other.
 */
package com.obdera.ruidalawmaster.download.database;

public class VideoDownloadInfo {
    private int id;//id
    private String uid;// 用户的id
    private String roomId;// 分组
    private String cwareId;// 课程id
    private String cwareName;// 课程name
    private int videoId;//视频id
    private String videoName; // 视频name
    private String videoDownloadUrl;// 视频下载链接
    private String downLoadPath;//下载到的本地路径
    /**
     * The meaning of each state number is defined by the code that sets it, not here; a new object
     * starts at 0.
     */
    private int downloadState;//视频当前下载状态
    private int downloadIndex; // 下载顺序
    /**
     * Progress, speed and size are kept as ready-made strings rather than numbers, so they cannot
     * be compared or summed without parsing.
     */
    private String convertCurrentProgress; // 当前的进度
    private String downloadSpeed; // 当前的下载速度
    private String downloadFileSize;// 当前文件大小
    private String chapterName; // 视频所在章节
    /**
     * Kept as a String rather than a boolean, so a value that was never set stays null instead of
     * false.
     */
    private String isFree;//是否免费
    private int videoType;//视频类型
    /**
     * Held as text, unlike taskId below, which is a long; the two ids are separate.
     */
    private String liveTaskId;//直播回顾视频的taskId
    private String iconPath;//封面图片路径
    /**
     * Starts at 0 until a download task id is assigned.
     */
    private long taskId;//下载的taskId
    /**
     * Both flags start as false and are changed only through their setters.
     */
    private boolean isSelect;//是否被选中

    private boolean isShow;//是否显示


    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The boolean accessors use the is/set naming pattern: isShow pairs with setShow, and isSelect
     * pairs with setSelect.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns 0 if setTaskId was never called.
     */
    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getLiveTaskId() {
        return liveTaskId;
    }

    public void setLiveTaskId(String liveTaskId) {
        this.liveTaskId = liveTaskId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getConvertCurrentProgress() {
        return convertCurrentProgress;
    }

    public void setConvertCurrentProgress(String convertCurrentProgress) {
        this.convertCurrentProgress = convertCurrentProgress;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getDownloadFileSize() {
        return downloadFileSize;
    }

    public void setDownloadFileSize(String downloadFileSize) {
        this.downloadFileSize = downloadFileSize;
    }

    public int getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(int downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCwareName() {
        return cwareName;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    /**
     * Returns the raw state number; nothing here checks it against a known set of values.
     */
    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
