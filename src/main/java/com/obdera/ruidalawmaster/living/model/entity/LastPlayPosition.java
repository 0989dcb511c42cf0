/*
 * A serializable record of where a user stopped in a courseware video. The resume point is an int,
 * while the ids, update time, user and flag are strings.
 */
package com.obdera.ruidalawmaster.living.model.entity;

import java.io.Serializable;

public class LastPlayPosition implements Serializable {


    private String cwareID;//课件的ID
    private String videoID;//视频id
    /**
     * An int here, while the history beans keep the resume point as a string, so moving a value
     * between them requires parsing.
     */
    private int nextBegineTime;//记录看到的时间点

    private String updateTime;//更新时间
    private String uid;//用户id
    private String eduSubjectId;//科目id
    /**
     * Set to "0" by the constructor and changed only through setFlag.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getEduSubjectId() {
        return eduSubjectId;
    }

    public void setEduSubjectId(String eduSubjectId) {
        this.eduSubjectId = eduSubjectId;
    }

    /**
     * The only constructor takes every field except flag, so there is no no-arg constructor.
     */
    public LastPlayPosition(String cwareID, String videoID, int nextBegineTime, String updateTime, String uid, String eduSubjectId) {
        this.cwareID = cwareID;
        this.videoID = videoID;
        this.nextBegineTime = nextBegineTime;
        this.updateTime = updateTime;
        this.uid = uid;
        this.eduSubjectId = eduSubjectId;
        flag = "0";

    }

    public String getCwareID() {
        return cwareID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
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
