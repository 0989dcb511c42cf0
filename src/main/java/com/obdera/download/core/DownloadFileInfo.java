/*
 * Serializable bean for one download task: its identity, paths, sizes and status. The percentage
 * is derived whenever the downloaded size is set, using the file size already stored. So
 * setFileSize must come before setDownloadSize for the percent to be right, and setPercent can
 * overwrite the value directly.
 */
package com.obdera.download.core;

import java.io.Serializable;

/**
 * One download task's file and state. Status: 0 none, 1 finished, 2 downloading, 3 waiting in
 * the queue, 4 paused, 5 failed. A task that does not need the queue is started at once (a
 * quick download), beside the queued ones.
 */
public class DownloadFileInfo implements Serializable {
    /**
     * A fixed version id; changing it makes previously serialized tasks unreadable.
     */
    private static final long serialVersionUID = 1L;

    private DownloadIndex downloadIndex;
    private String downloadUrl;
    private String downloadPath;
    private String fileName;
    private String displayName;
    /**
     * One of the codes 0 to 5 listed above; nothing here checks the range.
     */
    private int downloadStatus;
    private long downloadSize;
    private long fileSize;
    private int percent;
    /**
     * True by default: a task waits in the queue unless this is set to false for a quick download.
     */
    private boolean needQueue = true;
    private boolean showNotification = true;

    public DownloadIndex getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(DownloadIndex downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
        // Computed in long and truncated to int. For example, 512 of 1024 bytes gives 50, and 1023
        // of 1024 gives 99. A file size of zero or below gives 0 instead of dividing by zero.
        this.percent = fileSize > 0 ? (int) (downloadSize * 100 / fileSize) : 0;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isNeedQueue() {
        return needQueue;
    }

    public void setNeedQueue(boolean needQueue) {
        this.needQueue = needQueue;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }
}
