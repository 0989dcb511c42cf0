/*
 * Holds token, path, id, extra parameters, audio flag and delete listener, set through chained
 * setters and read back through getters by QXCDeleteDownloadHepler. Nothing is checked here; the
 * delete methods resolve an empty id from the token.
 */
package com.tortavo.androiddownloadsdk;

/**
 * des:下课堂删除回放的辅助类
 */
public class QXCDeleterDownLoaderBuilder {
    private String token;
    private String path;
    private String id;
    private Object exParams;
    private boolean isAudio;
    private OnDeleteListener onDeleteListener;

    /**
     * Without a call to isAudio, the delete targets the video directory, which has no suffix.
     */
    public QXCDeleterDownLoaderBuilder() {
        isAudio = false;

    }

    public QXCDeleterDownLoaderBuilder token(String token) {
        this.token = token;

        return this;
    }

    /**
     * Should be the same base path given to the download builder, because the delete joins it with
     * the resolved id.
     */
    public QXCDeleterDownLoaderBuilder path(String path) {
        this.path = path;
        return this;
    }

    /**
     * May be left null or empty; the delete methods then use the live id parsed from the token.
     */
    public QXCDeleterDownLoaderBuilder id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Used only by the asynchronous delete; the synchronous one returns its result instead.
     */
    public QXCDeleterDownLoaderBuilder listener(OnDeleteListener deleteDownLoadListener) {
        this.onDeleteListener = deleteDownLoadListener;
        return this;
    }

    public QXCDeleterDownLoaderBuilder exParams(Object exParams) {
        this.exParams = exParams;
        return this;
    }


    public QXCDeleterDownLoaderBuilder isAudio(boolean isAudio) {
        this.isAudio = isAudio;
        return this;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPath() {
        return path;
    }

    public Object getExParams() {
        return exParams;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }
}
