/*
 * Reply of the live-activity listing: a code/msg envelope around a total and three lists of
 * broadcasts. LivesBean, NoticesBean and PlaybacksBean carry the same video, room,
 * teacher-picture, status, count and start-time fields, and only NoticesBean adds reserveStatus.
 * The three are separate classes with no shared parent or interface. Code that handles all of them
 * must therefore call each one's getters on its own, and a field added to one must be added to the
 * others by hand.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.util.List;

/**
 * Live activities page: lives on air, notices (sign-up open) and paged playbacks.
 * reserveStatus 1 = already signed up. liveStatus: 3 replay being made, 4 replay ready.
 */
public class LiveActivityMoresBean {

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

    public static class ResultBean {

        /**
         * One count for the whole reply that is never checked against any list's size. The class
         * comment ties paging to playbacks only, so this need not match lives or notices.
         */
        private int total;
        /**
         * Each of these lists stays null until set and nothing here substitutes an empty list, so
         * check for null before iterating.
         */
        private List<LivesBean> lives;
        /**
         * The only list whose items carry reserveStatus.
         */
        private List<NoticesBean> notices;
        /**
         * Holds only the requested page, so later pages arrive in separate replies and must be
         * appended by the caller.
         */
        private List<PlaybacksBean> playbacks;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<LivesBean> getLives() {
            return lives;
        }

        public void setLives(List<LivesBean> lives) {
            this.lives = lives;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public void setNotices(List<NoticesBean> notices) {
            this.notices = notices;
        }

        public List<PlaybacksBean> getPlaybacks() {
            return playbacks;
        }

        public void setPlaybacks(List<PlaybacksBean> playbacks) {
            this.playbacks = playbacks;
        }

        /**
         * A broadcast on air now. Its fields match NoticesBean except for reserveStatus.
         */
        public static class LivesBean {

            /**
             * Identifiers are held as strings, so leading zeros and non-numeric values are kept.
             * videoID and innerCwareID end in capital ID, while cwareId and roomId do not.
             */
            private String videoID;
            private String innerCwareID;
            private String cwareId;
            private String roomId;
            private String videoName;
            /**
             * A picture location as text; nothing here checks or loads it.
             */
            private String teacherPicPath;
            private int liveStatus;
            /**
             * Held as an int with no bounds check.
             */
            private int liveStuCount;
            /**
             * A long, so a value past int's limit of 2,147,483,647, such as an epoch-millisecond
             * time, fits without overflow. This code does not fix its unit.
             */
            private long startTime;

            public String getVideoID() {
                return videoID;
            }

            public void setVideoID(String videoID) {
                this.videoID = videoID;
            }

            public String getInnerCwareID() {
                return innerCwareID;
            }

            public void setInnerCwareID(String innerCwareID) {
                this.innerCwareID = innerCwareID;
            }

            public String getCwareId() {
                return cwareId;
            }

            public void setCwareId(String cwareId) {
                this.cwareId = cwareId;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getTeacherPicPath() {
                return teacherPicPath;
            }

            public void setTeacherPicPath(String teacherPicPath) {
                this.teacherPicPath = teacherPicPath;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public int getLiveStuCount() {
                return liveStuCount;
            }

            public void setLiveStuCount(int liveStuCount) {
                this.liveStuCount = liveStuCount;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

        }

        /**
         * An upcoming broadcast, and the only one of the three types whose sign-up state can be
         * read and set per item.
         */
        public static class NoticesBean {

            private String videoID;
            private String innerCwareID;
            private String cwareId;
            private String roomId;
            private String videoName;
            private String teacherPicPath;
            private int liveStatus;
            private int liveStuCount;
            /**
             * Defaults to 0 if never set, which is not the signed-up value 1.
             */
            private int reserveStatus;
            /**
             * Same long type as in the other two classes, so times from all three lists compare
             * directly.
             */
            private long startTime;

            public String getVideoID() {
                return videoID;
            }

            public void setVideoID(String videoID) {
                this.videoID = videoID;
            }

            public String getInnerCwareID() {
                return innerCwareID;
            }

            public void setInnerCwareID(String innerCwareID) {
                this.innerCwareID = innerCwareID;
            }

            public String getCwareId() {
                return cwareId;
            }

            public void setCwareId(String cwareId) {
                this.cwareId = cwareId;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getTeacherPicPath() {
                return teacherPicPath;
            }

            public void setTeacherPicPath(String teacherPicPath) {
                this.teacherPicPath = teacherPicPath;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public int getLiveStuCount() {
                return liveStuCount;
            }

            public void setLiveStuCount(int liveStuCount) {
                this.liveStuCount = liveStuCount;
            }

            public int getReserveStatus() {
                return reserveStatus;
            }

            public void setReserveStatus(int reserveStatus) {
                this.reserveStatus = reserveStatus;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

        }

        /**
         * A past broadcast with the same fields as LivesBean. The two types are unrelated, so
         * binding code for them cannot be shared through a common type.
         */
        public static class PlaybacksBean {

            private String videoID;
            private String innerCwareID;
            private String cwareId;
            private String roomId;
            private String videoName;
            private String teacherPicPath;
            private int liveStatus;
            private int liveStuCount;
            private long startTime;

            public String getVideoID() {
                return videoID;
            }

            public void setVideoID(String videoID) {
                this.videoID = videoID;
            }

            public String getInnerCwareID() {
                return innerCwareID;
            }

            public void setInnerCwareID(String innerCwareID) {
                this.innerCwareID = innerCwareID;
            }

            public String getCwareId() {
                return cwareId;
            }

            public void setCwareId(String cwareId) {
                this.cwareId = cwareId;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getTeacherPicPath() {
                return teacherPicPath;
            }

            public void setTeacherPicPath(String teacherPicPath) {
                this.teacherPicPath = teacherPicPath;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public int getLiveStuCount() {
                return liveStuCount;
            }

            public void setLiveStuCount(int liveStuCount) {
                this.liveStuCount = liveStuCount;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

        }

    }

}

