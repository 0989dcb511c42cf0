package com.obdera.ruidalawmaster.player.model.entity;

import java.io.Serializable;

/**
 * 播放实体：一个要播放的视频/音频。playUrl 为网络地址，缓存的视频 playUrl 与 localFilePath 都是本地路径。
 */
public class PlayerEntity implements Serializable {

    private int videoId;
    private String playUrl;
    private String playTitle;
    private String localFilePath;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayTitle() {
        return playTitle;
    }

    public void setPlayTitle(String playTitle) {
        this.playTitle = playTitle;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * 是否播放本地缓存文件
     */
    public boolean isLocalFile() {
        return localFilePath != null && localFilePath.length() > 0;
    }
}
