/*
 * Holds a status code, a message and one nested ResultBean of figures for the clock-in share page.
 * Each value stays as last set, so a new instance reports code 0 and null msg and result. Readers
 * must check getResult() for null before reading any figure.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

/**
 * 描述: 打卡页分享 数据
 */
public class ClockInShaerBean {

    /**
     * Integer status. The class never tests it, so callers decide what its values mean.
     */
    private int code;
    private String msg;
    /**
     * The only link to the figures, and null until setResult runs.
     */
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
     * Static nested, so a ResultBean can be built and filled without an outer instance.
     */
    public static class ResultBean {

        /**
         * Most figures here are Strings even when they read as counts or rates, so callers must
         * parse them and handle null or non-numeric text themselves. Only studyTimeToday and
         * learnRateRate are int, and they default to 0.
         */
        private String courseCount;
        private String nickName;
        private String playCourseCount;
        private String signInCount;
        private String iconUrl;
        private String nowTime;
        private String qzScoreRate;
        private String totalStudyDay;
        /**
         * Primitive, so an unset value reads as 0 and cannot be told apart from a real zero.
         */
        private int studyTimeToday;
        private String userID;
        private int learnRateRate;//习题比例

        public int getLearnRateRate() {
            return learnRateRate;
        }

        public void setLearnRateRate(int learnRateRate) {
            this.learnRateRate = learnRateRate;
        }

        public int getStudyTimeToday() {
            return studyTimeToday;
        }

        public void setStudyTimeToday(int studyTimeToday) {
            this.studyTimeToday = studyTimeToday;
        }

        public String getQzScoreRate() {
            return qzScoreRate;
        }

        public void setQzScoreRate(String qzScoreRate) {
            this.qzScoreRate = qzScoreRate;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getTotalStudyDay() {
            return totalStudyDay;
        }

        public void setTotalStudyDay(String totalStudyDay) {
            this.totalStudyDay = totalStudyDay;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPlayCourseCount() {
            return playCourseCount;
        }

        public void setPlayCourseCount(String playCourseCount) {
            this.playCourseCount = playCourseCount;
        }

        public String getSignInCount() {
            return signInCount;
        }

        public void setSignInCount(String signInCount) {
            this.signInCount = signInCount;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }
    }
}
