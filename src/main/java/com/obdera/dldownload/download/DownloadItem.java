/*
 * Plain serializable record filled through setters; the progress fields are stored as given and
 * not derived from one another, and only status code 1 counts as finished.
 */
package com.obdera.dldownload.download;

import com.obdera.download.core.DownloadIndex;

import java.io.Serializable;

/**
 * One downloadable media file of a courseware: identity, source url, local path and progress.
 * Download status: 0 waiting, 1 finished, 2 downloading, 4 paused, 6 failed.
 */
public class DownloadItem implements Serializable {
    /**
     * Fixed so serialized items stay readable after compatible changes to the class's fields.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * Courseware id, used as the first part of the download index.
     */
    private String cwareID;
    private int videoID;
    private String url;
    private String downloadPath;
    private int mediaType;
    private int downloadStatus;
    private long fileSize;
    private long downloadSize;
    private int percent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCwareID() {
        return cwareID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public int getVideoID() {
        return videoID;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    /** The download engine's index of this file: the courseware, the file's id and the media type. */
    public DownloadIndex getDownloadIndex() {
        // A new index is built on each call from the current fields, the numbers turned to text:
        // videoID 12 and mediaType 1 give the parts (cwareID, "12", "1").
        return new DownloadIndex(cwareID, String.valueOf(videoID), String.valueOf(mediaType));
    }

    public boolean isFinished() {
        // Waiting, downloading, paused and failed items all return false.
        return downloadStatus == 1;
    }
}
