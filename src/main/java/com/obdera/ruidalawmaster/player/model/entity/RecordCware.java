/*
 * Mutable holder of recorded-video data for one courseware: string ids for the video, courseware
 * and device, a zbType value, start and end range values kept as strings, and a list of
 * RecordTips. No constructor is declared, so every field starts as null.
 */
package com.obdera.ruidalawmaster.player.model.entity;

import java.util.List;

/**
 * 当前课件录播视频信息
 */
public class RecordCware {

    //视频ID
    private String videoID;
    //课件ID
    private String cwareID;
    //设备ID
    private String deviceID;
    /**
     * Held as a String, with no check on which values are allowed.
     */
    private String zbType;

    //范围开始
    private String rangeStart;
    //范围结束
    private String rangeEnd;

    /**
     * Stored and returned by reference; getRecordTipses returns null until setRecordTipses has
     * run.
     */
    private List<RecordTips> recordTipses;


    public String getZbType() {
        return zbType;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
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

    public String getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    public String getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public List<RecordTips> getRecordTipses() {
        return recordTipses;
    }

    public void setRecordTipses(List<RecordTips> recordTipses) {
        this.recordTipses = recordTipses;
    }


}
