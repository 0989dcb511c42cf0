/*
 * Serializable record of one playback position: courseware id, video id, next begin time, update
 * time, user id and a flag. The two constructors fill different subsets of these fields, and the
 * remaining fields are set later through the setters.
 */
package com.obdera.ruidalawmaster.player.model.entity;

import java.io.Serializable;

public class LastPlayPosition implements Serializable {
    /**
     * Set only by the first constructor or by setFlag; the other constructor leaves it at 0.
     */
    private int flag;
    //课件ID
    private String cwareID;
    private int videoID;
    //下次播放时间
    private int nextBegineTime;
    //更新时间
    private String updateTime;
    //用户ID
    private String uid;

    /**
     * Leaves nextBegineTime at 0 and updateTime null until their setters run.
     */
    public LastPlayPosition(String cwareID, int videoID, String uid, int flag) {
        this.cwareID = cwareID;
        this.videoID = videoID;
        this.uid = uid;
        this.flag = flag;
    }

    /**
     * Leaves flag at 0 and updateTime null; neither constructor sets updateTime.
     */
    public LastPlayPosition(String cwareID, int videoID, int nextBegineTime, String uid) {
        this.cwareID = cwareID;
        this.videoID = videoID;
        this.nextBegineTime = nextBegineTime;
        this.uid = uid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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

    public int getNextBegineTime() {
        return nextBegineTime;
    }

    public void setNextBegineTime(int nextBegineTime) {
        this.nextBegineTime = nextBegineTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
