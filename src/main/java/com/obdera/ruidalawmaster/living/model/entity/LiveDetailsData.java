/*
 * Plain data holder that fastjson fills from the live details reply in LivingDetailsPresenter; its
 * lesson type is also written to and read from JSON by LiveCacheLoader. The outer class describes
 * the course and its current lesson, while LiveListBean is shared by the details reply, the
 * my-courses list and the download cache, so server fields and device-only download fields travel
 * together in one object. Getters and setters do no checks, so any field may be null or zero.
 */
package com.obdera.ruidalawmaster.living.model.entity;

/**
 * A live course: its title, cover, purchase state, the lesson now on air, and (per lesson) the
 * replay package that can be downloaded for offline viewing together with its download state.
 */
public class LiveDetailsData {

    private String courseName;
    private String courseImgUrl;
    /** "Y" when the user has bought the course. */
    private String payedFlag;
    private String taobaoUrl;
    /**
     * The lesson now on air; null when the reply carries no such object.
     */
    private LiveListBean beginLive;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImgUrl() {
        return courseImgUrl;
    }

    public void setCourseImgUrl(String courseImgUrl) {
        this.courseImgUrl = courseImgUrl;
    }

    public String getPayedFlag() {
        return payedFlag;
    }

    public void setPayedFlag(String payedFlag) {
        this.payedFlag = payedFlag;
    }

    public String getTaobaoUrl() {
        return taobaoUrl;
    }

    public void setTaobaoUrl(String taobaoUrl) {
        this.taobaoUrl = taobaoUrl;
    }

    public LiveListBean getBeginLive() {
        return beginLive;
    }

    public void setBeginLive(LiveListBean beginLive) {
        this.beginLive = beginLive;
    }

    /**
     * One lesson of the live course. The download fields are filled on the device from the
     * Aria task and kept with the cached copy.
     */
    public static class LiveListBean {

        /**
         * Together with the user id, courseId picks the preferences entry LiveCacheLoader reads
         * and writes this lesson under.
         */
        private String courseId;
        /**
         * cwareId and videoId together identify the lesson in the cache; a saved bean with both
         * equal replaces the stored one.
         */
        private String cwareId;
        private String videoId;
        private String videoName;
        private String liveRoom;
        private String offlinePackageUrl;
        /**
         * Only set on the device; a lesson fresh from the server has it null.
         */
        private String replayDownloadPath;

        /**
         * Compared with LiveCacheLoader's complete state 1 to split the downloading and downloaded
         * lists; a new bean starts at 0, the failed state, until a status is set.
         */
        private int liveDownloadStatus;
        /**
         * Kept as an int; nothing here limits it to 0 to 100.
         */
        private int downloadPercent;
        /**
         * String form kept next to the numeric fileSize; the setters do not keep the two in step.
         */
        private String convertFileSize;
        private long fileSize;
        /**
         * Progress as a ready string, set independently of downloadPercent.
         */
        private String convertCurrentProgress;
        /**
         * When non-empty, LiveCacheLoader.getLocalPath returns this folder in place of the default
         * download folder.
         */
        private String decompressionPath;
        /**
         * Download task id; 0 until a task is attached.
         */
        private long liveTaskId;
        /**
         * Row tick state used by the download presenters when selecting lessons to delete; false
         * for a new bean.
         */
        private boolean checked;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCwareId() {
            return cwareId;
        }

        public void setCwareId(String cwareId) {
            this.cwareId = cwareId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getLiveRoom() {
            return liveRoom;
        }

        public void setLiveRoom(String liveRoom) {
            this.liveRoom = liveRoom;
        }

        public String getOfflinePackageUrl() {
            return offlinePackageUrl;
        }

        public void setOfflinePackageUrl(String offlinePackageUrl) {
            this.offlinePackageUrl = offlinePackageUrl;
        }

        /** Where the replay package of this lesson lies once downloaded; it is unpacked from here. */
        public String getReplayDownloadPath() {
            return replayDownloadPath;
        }

        public void setReplayDownloadPath(String replayDownloadPath) {
            this.replayDownloadPath = replayDownloadPath;
        }

        /** Aria task state: 0 failed, 1 complete, 2 stopped, 3 waiting, 4 running. */
        public int getLiveDownloadStatus() {
            return liveDownloadStatus;
        }

        public void setLiveDownloadStatus(int liveDownloadStatus) {
            this.liveDownloadStatus = liveDownloadStatus;
        }

        public int getDownloadPercent() {
            return downloadPercent;
        }

        public void setDownloadPercent(int downloadPercent) {
            this.downloadPercent = downloadPercent;
        }

        public String getConvertFileSize() {
            return convertFileSize;
        }

        public void setConvertFileSize(String convertFileSize) {
            this.convertFileSize = convertFileSize;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getConvertCurrentProgress() {
            return convertCurrentProgress;
        }

        public void setConvertCurrentProgress(String convertCurrentProgress) {
            this.convertCurrentProgress = convertCurrentProgress;
        }

        public String getDecompressionPath() {
            return decompressionPath;
        }

        public void setDecompressionPath(String decompressionPath) {
            this.decompressionPath = decompressionPath;
        }

        public long getLiveTaskId() {
            return liveTaskId;
        }

        public void setLiveTaskId(long liveTaskId) {
            this.liveTaskId = liveTaskId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
