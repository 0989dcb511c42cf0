/*
 * Wraps a list of HistoryBean records; each record carries six String fields that are read and
 * written only through its getters and setters.
 */
package com.obdera.ruidalawmaster.player.model.entity;

import java.util.List;

public class History {
    /**
     * Null until setHistory is called, because no constructor or initializer creates the list;
     * getHistory returns this same reference.
     */
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * Static nested class, so records can be created without a History instance.
     */
    public static class HistoryBean {
        private String cwareUrl;
        private String cwareid;
        /**
         * Kept as a String here, unlike the int field of the same name in LastPlayPosition, so
         * values moved between the two need parsing.
         */
        private String nextBegineTime;
        private String uid;
        private String updateTime;
        private String videoid;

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
