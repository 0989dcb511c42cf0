/*
 * Holds a replay's media addresses, length and encrypt flag; the lists are stored and returned by
 * reference and stay null until their setters run, so check for null and for size before picking a
 * line by index.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放媒体地址
 */
public class ReplayUrlInfo {
    /**
     * 视频地址（按线路）
     */
    private java.util.List<String> videoUrls;
    /**
     * 音频地址（按线路）
     */
    private java.util.List<String> audioUrls;
    /**
     * 时长（秒）
     */
    private long duration;
    private boolean encrypt;

    public java.util.List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(java.util.List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public java.util.List<String> getAudioUrls() {
        return audioUrls;
    }

    public void setAudioUrls(java.util.List<String> audioUrls) {
        this.audioUrls = audioUrls;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

}
