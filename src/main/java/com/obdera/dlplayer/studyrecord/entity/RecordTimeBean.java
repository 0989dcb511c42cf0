/*
 * One watched span of a study record: its start and end position in the video, the play speed, and
 * the system start and end times, all kept as strings.
 */
package com.obdera.dlplayer.studyrecord.entity;

/*
 * 类说明：学习记录中的一段观看时间(视频内起止位置、倍速、系统起止时间)
 */
public class RecordTimeBean {
    //视频开始位置(秒)
    private String p1;
    //视频结束位置(秒)
    private String p2;
    //播放倍速
    private String sp;
    //系统开始时间
    private String timeStart;
    //系统结束时间
    private String timeEnd;

    /**
     * Positions are kept as text, so a caller must parse them before comparing or computing with
     * them.
     */
    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
