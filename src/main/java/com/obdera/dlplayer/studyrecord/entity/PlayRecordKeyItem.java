/*
 * Holds one play record as plain strings: user id, video, courseware and subject ids, two times, a
 * URL, a sync status and names, plus the whole record JSON kept beside them. Constructors fill
 * either only the uid (and subject) with the JSON, or every key field without the JSON; setters
 * fill the rest. Nothing is parsed, checked or derived here, so whichever fields a caller skipped
 * stay null.
 */
package com.obdera.dlplayer.studyrecord.entity;

import com.google.gson.annotations.Expose;

/*
 * 类说明：播放记录的关键数据的bean对象
 */
public class PlayRecordKeyItem {

    private String uid;
    private String videoId;
    private String cwareId;
    private String updateTime;
    /**
     * Both times are kept as strings; this class enforces no format or unit on them.
     */
    private String nextBeginTime;
    private String cwareUrl;
    /**
     * Any string is accepted as the sync status; no set of values is checked here.
     */
    private String synStatus;
    private String eduSubjectID;
    private String videoName;
    private String cwId;
    private String cwareName;

    @Expose(serialize = false, deserialize = false)
    private String playRecordJson;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public PlayRecordKeyItem() {
    }

    /**
     * Sets only uid and the raw JSON; every key field stays null.
     */
    public PlayRecordKeyItem(String uid, String playRecordJson) {
        this.uid = uid;
        this.playRecordJson = playRecordJson;
    }
    /**
     * Like the two-argument form, but also sets the subject id.
     */
    public PlayRecordKeyItem(String uid, String eduSubjectID, String playRecordJson) {
        this.uid = uid;
        this.eduSubjectID = eduSubjectID;
        this.playRecordJson = playRecordJson;
    }

    /**
     * Sets ten key fields; cwareName and playRecordJson stay null.
     */
    public PlayRecordKeyItem(String uid, String videoId, String cwareId, String updateTime,
                             String nextBeginTime, String cwareUrl, String synStatus, String eduSubjectID, String videoName,
                             String cwId) {
        this.uid = uid;
        this.videoId = videoId;
        this.cwareId = cwareId;
        this.updateTime = updateTime;
        this.nextBeginTime = nextBeginTime;
        this.cwareUrl = cwareUrl;
        this.synStatus = synStatus;
        this.eduSubjectID = eduSubjectID;
        this.videoName = videoName;
        this.cwId = cwId;
    }

    /**
     * Same as the ten-argument form plus cwareName, which comes before cwId in the argument list,
     * so a call must keep that order; playRecordJson stays null.
     */
    public PlayRecordKeyItem(String uid, String videoId, String cwareId, String updateTime,
                             String nextBeginTime, String cwareUrl, String synStatus, String eduSubjectID, String videoName,
                             String cwareName, String cwId) {
        this.uid = uid;
        this.videoId = videoId;
        this.cwareId = cwareId;
        this.updateTime = updateTime;
        this.nextBeginTime = nextBeginTime;
        this.cwareUrl = cwareUrl;
        this.synStatus = synStatus;
        this.eduSubjectID = eduSubjectID;
        this.videoName = videoName;
        this.cwareName = cwareName;
        this.cwId = cwId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNextBeginTime() {
        return nextBeginTime;
    }

    public void setNextBeginTime(String nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    public void setCwareUrl(String cwareUrl) {
        this.cwareUrl = cwareUrl;
    }

    public String getSynStatus() {
        return synStatus;
    }

    public void setSynStatus(String synStatus) {
        this.synStatus = synStatus;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    /**
     * Returns null unless a JSON-taking constructor or setPlayRecordJson supplied it.
     */
    public String getPlayRecordJson() {
        return playRecordJson;
    }

    public void setPlayRecordJson(String playRecordJson) {
        this.playRecordJson = playRecordJson;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCwId() {
        return cwId;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public String getCwareName() {
        return cwareName;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }
}
