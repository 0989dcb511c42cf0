/*
 * Wraps a list of history entries, each holding a user id, courseware URL and id, video id, update
 * time and resume point, all as strings. The class has only accessors, and the list stays null
 * until it is set.
 */
package com.obdera.ruidalawmaster.living.model.entity;

import java.util.List;

public class History {

    private List<HistoryBean> history;

    /**
     * Returns the stored list itself, so changes made through it show up here.
     */
    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * Static nested, so entries need no enclosing History instance.
     */
    public static class HistoryBean {

        private String uid;
        private String cwareUrl;
        private String cwareid;
        /**
         * Spelled nextBegineTime, unlike nextBeginTime in GetPlayLastPosition.HistoryBean, so any
         * mapping by name treats the two as different keys.
         */
        private String nextBegineTime;
        private String videoid;
        private String updateTime;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCwareid() {
            return cwareid;
        }

        public void setCwareid(String cwareid) {
            this.cwareid = cwareid;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }


        public String getNextBegineTime() {
            return nextBegineTime;
        }

        public void setNextBegineTime(String nextBegineTime) {
            this.nextBegineTime = nextBegineTime;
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
    }
}
