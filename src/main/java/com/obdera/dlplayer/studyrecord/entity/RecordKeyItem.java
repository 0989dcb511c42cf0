/*
 * Groups a study record's keys (a guid and the user, courseware and video ids) with the record's
 * JSON text and a time string, all held as strings with no checks or parsing.
 */
package com.obdera.dlplayer.studyrecord.entity;

/*
 * 类说明：学习记录的关键数据的bean对象
 */

public class RecordKeyItem {

    private String guid;
    private String uid;
    private String cwareID;
    private String videoID;
    private String recordJson;
    private String time;

    /**
     * time is not a constructor argument and stays null until setTime is called.
     */
    public RecordKeyItem(String guid, String uid, String cwareID, String videoID, String recordJson) {
        this.guid = guid;
        this.uid = uid;
        this.cwareID = cwareID;
        this.videoID = videoID;
        this.recordJson = recordJson;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints every field, including the whole recordJson; a null field appears as the text
        // null.
        return "RecordKeyItem{" +
                "guid='" + guid + '\'' +
                ", uid='" + uid + '\'' +
                ", cwareID='" + cwareID + '\'' +
                ", videoID='" + videoID + '\'' +
                ", recordJson='" + recordJson + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
