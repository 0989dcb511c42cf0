/*
 * Holds one parsed reply as a status code, a message and a single nested record of a live
 * session's details. Nothing is computed here: each accessor only reads or writes its own field,
 * and no call order is enforced. Both the outer class and its nested record implement
 * Serializable, so the whole object, record included, can be written with Java serialization. If
 * the record class dropped that interface, serializing a reply whose result is set would throw
 * NotSerializableException.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.io.Serializable;

public class GetLiveActivityInfo implements Serializable {

    /**
     * Status number and text are kept exactly as given and are not checked or interpreted here,
     * and result stays null until it is set, so callers must test it before reading its fields.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance. It has to stay
     * Serializable because the outer object holds one in result.
     */
    public static class ResultBean implements Serializable{

        /**
         * Identifiers, names and paths are plain strings kept as received, with no format check,
         * and any of them reads back null until set.
         */
        private String videoID;
        private int rowNum;
        private String videoName;
        /**
         * Two long values whose unit is not fixed by this class. An unset one reads as 0, so a 0
         * here cannot be told apart from a real zero.
         */
        private long startTime;
        private long endTime;
        private String teacherName;
        private String assistantName;
        private String classTeacherCode;
        private String assistantMember;
        private String liveRoom;
        private String livePath;
        private String mobileLivePath;
        private String mobileBackPath;
        private String activityChart;
        private String activityDetail;
        /**
         * These counters and flags are plain ints, so any number, negatives included, is stored as
         * is, and an unset one reads back as 0.
         */
        private int watchIncremental;
        private int reserveIncremental;
        private int isPlayBack;
        /**
         * Capitalised field; its accessors are getCwareID and setCwareID, the same names a field
         * called cwareID would get.
         */
        private int CwareID;
        private String innerCwareID;
        private int openType;
        private int reserveStatus;
        /**
         * Kept as a String rather than a number, so a caller wanting arithmetic must parse it and
         * handle text that is not numeric.
         */
        private String liveStuCount;
        private String teacherMember;
        private String userID;

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public int getCwareID() {
            return CwareID;
        }

        /**
         * No this. is needed because the parameter cwareID differs in case from the field CwareID,
         * so the name on the left already refers to the field.
         */
        public void setCwareID(int cwareID) {
            CwareID = cwareID;
        }

        public String getTeacherMember() {
            return teacherMember;
        }

        public void setTeacherMember(String teacherMember) {
            this.teacherMember = teacherMember;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getLivePath() {
            return livePath;
        }

        public void setLivePath(String livePath) {
            this.livePath = livePath;
        }

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public String getInnerCwareID() {
            return innerCwareID;
        }

        public void setInnerCwareID(String innerCwareID) {
            this.innerCwareID = innerCwareID;
        }

        public String getMobileLivePath() {
            return mobileLivePath;
        }

        public void setMobileLivePath(String mobileLivePath) {
            this.mobileLivePath = mobileLivePath;
        }

        public int getReserveIncremental() {
            return reserveIncremental;
        }

        public void setReserveIncremental(int reserveIncremental) {
            this.reserveIncremental = reserveIncremental;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getActivityDetail() {
            return activityDetail;
        }

        public void setActivityDetail(String activityDetail) {
            this.activityDetail = activityDetail;
        }

        public int getRowNum() {
            return rowNum;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }

        public String getLiveRoom() {
            return liveRoom;
        }

        public void setLiveRoom(String liveRoom) {
            this.liveRoom = liveRoom;
        }

        /**
         * Returns the raw long as stored, 0 when never set. No conversion or range check is made
         * against endTime, so nothing here keeps start before end.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getMobileBackPath() {
            return mobileBackPath;
        }

        public void setMobileBackPath(String mobileBackPath) {
            this.mobileBackPath = mobileBackPath;
        }

        public String getActivityChart() {
            return activityChart;
        }

        public void setActivityChart(String activityChart) {
            this.activityChart = activityChart;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public int getWatchIncremental() {
            return watchIncremental;
        }

        public void setWatchIncremental(int watchIncremental) {
            this.watchIncremental = watchIncremental;
        }

        public String getVideoID() {
            return videoID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }

        public String getClassTeacherCode() {
            return classTeacherCode;
        }

        public void setClassTeacherCode(String classTeacherCode) {
            this.classTeacherCode = classTeacherCode;
        }

        public int getIsPlayBack() {
            return isPlayBack;
        }

        /**
         * Any int is accepted, not only 0 or 1; the meaning of each value is left to the code that
         * reads it.
         */
        public void setIsPlayBack(int isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        public String getAssistantMember() {
            return assistantMember;
        }

        public void setAssistantMember(String assistantMember) {
            this.assistantMember = assistantMember;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getLiveStuCount() {
            return liveStuCount;
        }

        public void setLiveStuCount(String liveStuCount) {
            this.liveStuCount = liveStuCount;
        }

        public int getReserveStatus() {
            return reserveStatus;
        }

        /**
         * Stores any int unchanged; like the other int fields it reads 0 until set.
         */
        public void setReserveStatus(int reserveStatus) {
            this.reserveStatus = reserveStatus;
        }
    }
}
