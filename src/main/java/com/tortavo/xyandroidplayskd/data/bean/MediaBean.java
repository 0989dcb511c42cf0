/*
 * Holds one media playback event: when it occurs (ts), its message type, name, type, source url,
 * video id and a start position (playTs). Everything except url, totalTs and the used flag is
 * fixed at construction. totalTs is set separately through its setter. The isUsed flag starts
 * false, and callers mark an event with setUsed.
 */
package com.tortavo.xyandroidplayskd.data.bean;

public class MediaBean {
    private long ts;
    private int msgType;
    private String name;
    private int playTs;
    private String type;
    private String url;
    private String videoId;
    private long totalTs;

    private boolean isUsed = false;   //是否使用过

    public void setTotalTs(long totalTs) {
        this.totalTs = totalTs;
    }

    public long getTotalTs() {
        return totalTs;
    }

    public MediaBean(long ts, int msgType, String name, int playTs, String type, String url, String videoId) {
        this.ts = ts;
        this.msgType = msgType;
        this.name = name;
        this.playTs = playTs;
        this.type = type;
        this.url = url;
        this.videoId = videoId;
    }

    public long getTs() {
        return ts;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public int getPlayTs() {
        return playTs;
    }

    public String getType() {
        return type;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getVideoId() {
        return videoId;
    }


    public String toString() {
        return "mediabean ts = " + ts + " msgType = " + msgType + " type = " + type;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }
}
