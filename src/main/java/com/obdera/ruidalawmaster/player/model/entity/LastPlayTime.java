/*
 * Mutable holder of six playback values: position, video length, next begin time and video id as
 * ints, plus the play URL and title as strings. No constructor is declared, so the ints start at 0
 * and the strings at null until they are set.
 */
package com.obdera.ruidalawmaster.player.model.entity;

public class LastPlayTime {

    /**
     * No range check is made, so any int, including a negative one, is stored as given.
     */
    private int position;
    private int videoLength;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    private int nextBeginTime;
    private int videoId;
    private String playUrl;
    private String playTitle;

    public int getNextBeginTime() {
        return nextBeginTime;
    }

    public void setNextBeginTime(int nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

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
}
