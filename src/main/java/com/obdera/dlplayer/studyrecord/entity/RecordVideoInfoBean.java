/*
 * Describes one video's range and playback position for a user, courseware and device, with a list
 * of time entries attached later by setter; nothing is computed or checked.
 */
package com.obdera.dlplayer.studyrecord.entity;

import java.util.List;

/*
 * 类说明：学习记录的视频相关信息的bean对象
 */
public class RecordVideoInfoBean {
    /**
     * Always 0: there is no setter, so getRangeStart returns this initial value; note it is an int
     * while rangeEnd is a long.
     */
    private int rangeStart = 0;
    private long rangeEnd;
    /**
     * Starts at 0 and changes only through setCurrentPosition.
     */
    private long currentPosition;
    private String videoID;
    private String cwareID;
    private String deviceID;
    private String uid;
    /**
     * Null until setTimebase; the getter and setter hand over the list reference itself, so
     * changes a caller makes to that list show up in this bean.
     */
    private List<RecordTimeBean> timebase;

    public RecordVideoInfoBean(String uid, String videoID, String cwareID, String deviceID, long rangeEnd) {
        this.uid = uid;
        this.videoID = videoID;
        this.cwareID = cwareID;
        this.deviceID = deviceID;
        this.rangeEnd = rangeEnd;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getCwareID() {
        return cwareID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public List<RecordTimeBean> getTimebase() {
        return timebase;
    }

    public void setTimebase(List<RecordTimeBean> timebase) {
        this.timebase = timebase;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
