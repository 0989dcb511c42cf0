/*
 * Immutable bundle of a task's inputs: set once in the constructor and only read afterwards.
 */
package com.obdera.dlplayer.task.data;

/**
 * What a player task works on: its kind, the course, the lesson's page address, the lesson, where
 * the lesson's download is kept, the media type and the device id.
 */
public class TaskParams {

    /** Keeps the lesson's play position while it plays. */
    public static final int TYPE_PLAY_RECORD = 2;

    /**
     * The kind of task, such as TYPE_PLAY_RECORD.
     */
    private final int type;
    private final String courseId;
    private final String cwareUrl;
    /**
     * PlayerTask matches downloaded file names against this as a prefix.
     */
    private final String videoId;
    /**
     * May name a single file or a folder, and PlayerTask accepts either; an empty value means no
     * download.
     */
    private final String downloadPath;
    private final String mediaType;
    private final String androidId;

    /**
     * Every value is stored as given, nulls included; nothing is checked here.
     */
    public TaskParams(int type, String courseId, String cwareUrl, String videoId, String downloadPath,
                      String mediaType, String androidId) {
        this.type = type;
        this.courseId = courseId;
        this.cwareUrl = cwareUrl;
        this.videoId = videoId;
        this.downloadPath = downloadPath;
        this.mediaType = mediaType;
        this.androidId = androidId;
    }

    public int getType() {
        return type;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getAndroidId() {
        return androidId;
    }
}
