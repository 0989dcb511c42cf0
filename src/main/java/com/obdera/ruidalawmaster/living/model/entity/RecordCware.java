/*
 * Carries courseware and video ids, a device id, range bounds, a type string and a list of
 * RecordTips. All of these use plain accessors with no checks.
 */
package com.obdera.ruidalawmaster.living.model.entity;

import java.util.List;

public class RecordCware {

    private  String cwareID;
    private  String deviceID;
    private  String videoID;
    /**
     * Both range bounds are strings, and nothing here parses them or checks the start against the
     * end.
     */
    private  String rangeStart;
    private  String rangeEnd;
    /**
     * Read and written as raw text; no set of allowed values is enforced.
     */
    private  String zbType;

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

    /**
     * An ordinary instance field like the others even though it is declared after the accessors;
     * it stays null until setRecordTipses is called.
     */
    private List<RecordTips> recordTipses;

    public List<RecordTips> getRecordTipses() {
        return recordTipses;
    }

    public void setRecordTipses(List<RecordTips> recordTipses) {
        this.recordTipses = recordTipses;
    }
}
