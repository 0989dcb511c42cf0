/*
 * Collects the arguments for QXCClassDownloadHelper through chained setters. build passes them
 * unchanged to the eight-argument constructor, which resolves the id, picks the download version
 * and saves the token.
 */
package com.tortavo.androiddownloadsdk;

import android.content.Context;

/**
 * des:下课堂的辅助对象类,查询课后回放及下载该回放
 */
public class QXCDownLoaderBuilder {
    private String id;
    private String token;
    private String path;
    /**
     * Used when progressInterval is never called.
     */
    private float progressInterval = 1.0f;
    private Context context;
    private QXCDownLoadListener qxcDownLoadListener;
    private Object exParams;
    private boolean isAudio;

    public QXCDownLoaderBuilder with(Context context) {
        this.context = context;
        return this;
    }

    public QXCDownLoaderBuilder progressInterval(float progressInterval) {
        this.progressInterval = progressInterval;
        return this;
    }

    public QXCDownLoaderBuilder token(String token) {
        this.token = token;

        return this;
    }

    public QXCDownLoaderBuilder path(String path) {
        this.path = path;
        return this;
    }

    /**
     * A null or blank id makes the helper use the live id parsed from the token.
     */
    public QXCDownLoaderBuilder id(String id) {
        this.id = id;
        return this;
    }

    public QXCDownLoaderBuilder listener(QXCDownLoadListener qxcDownLoadListener) {
        this.qxcDownLoadListener = qxcDownLoadListener;
        return this;
    }

    public QXCDownLoaderBuilder exParams(Object exParams) {
        this.exParams = exParams;
        return this;
    }

    /**
     * When true, the helper adds "_QXCAUDIO" to the id and queries the concatenated audio record
     * instead of the video record.
     */
    public QXCDownLoaderBuilder isAudio(boolean isAudio) {
        this.isAudio = isAudio;
        return this;
    }

    /**
     * Each call makes a new helper, and that constructor writes the version and token cache under
     * the resolved id.
     */
    public QXCClassDownloadHelper build() {
        return new QXCClassDownloadHelper(id, token, path, progressInterval, context, qxcDownLoadListener, exParams,isAudio);
    }

}
