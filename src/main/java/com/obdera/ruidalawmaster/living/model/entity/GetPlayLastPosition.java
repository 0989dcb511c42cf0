/*
 * Holds a response made of a code string and a list of history entries. Each entry stores strings
 * for courseware, subject, video, user, update time and resume point, plus a second set of video,
 * user, update-time and resume-point fields prefixed with "new". The class has only plain
 * accessors, so nothing converts, checks or chooses between the strings.
 */
package com.obdera.ruidalawmaster.living.model.entity;

import java.util.List;

public class GetPlayLastPosition {

    /**
     * Kept as text, so any comparison with it is a string comparison.
     */
    private String code;
    /**
     * Null until it is set; the getter returns the stored list itself, not a copy.
     */
    private List<HistoryBean> history;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * Static nested, so an entry can be created without an enclosing GetPlayLastPosition.
     */
    public static class HistoryBean {

        private String cwareid;
        private String eduSubjectID;
        private String videoid;
        /**
         * Both resume points are strings, and nothing here parses them or decides whether this one
         * or nextBeginTime applies.
         */
        private String newNextBeginTime;
        private String uid;
        private String newUid;
        /**
         * The update times are also strings and have no format enforced here.
         */
        private String updateTime;
        private String newUpdateTime;
        private String cwareUrl;
        /**
         * Paired with videoid in the same way the other new-prefixed fields pair with their plain
         * counterparts; the class does not relate the two.
         */
        private String newVideoid;
        private String nextBeginTime;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNewUpdateTime() {
            return newUpdateTime;
        }

        public void setNewUpdateTime(String newUpdateTime) {
            this.newUpdateTime = newUpdateTime;
        }

        public String getNewNextBeginTime() {
            return newNextBeginTime;
        }

        public void setNewNextBeginTime(String newNextBeginTime) {
            this.newNextBeginTime = newNextBeginTime;
        }

        public String getNewVideoid() {
            return newVideoid;
        }

        public void setNewVideoid(String newVideoid) {
            this.newVideoid = newVideoid;
        }

        public String getEduSubjectID() {
            return eduSubjectID;
        }

        public void setEduSubjectID(String eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCwareUrl() {
            return cwareUrl;
        }

        public void setCwareUrl(String cwareUrl) {
            this.cwareUrl = cwareUrl;
        }


        public String getNewUid() {
            return newUid;
        }

        public void setNewUid(String newUid) {
            this.newUid = newUid;
        }

        public String getCwareid() {
            return cwareid;
        }

        public void setCwareid(String cwareid) {
            this.cwareid = cwareid;
        }

        public String getNextBeginTime() {
            return nextBeginTime;
        }

        public void setNextBeginTime(String nextBeginTime) {
            this.nextBeginTime = nextBeginTime;
        }
    }
}
