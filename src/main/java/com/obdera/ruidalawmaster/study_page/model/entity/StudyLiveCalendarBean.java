/*
 * Maps the live calendar reply: result has one entry per day, each with the day text and that
 * day's live sessions. Each session names its courseware, video and room, and carries its time
 * range as text and a status code. downloadInfos is transient, so Java serialization of a session
 * never writes or restores it. It starts null and is set only through setDownloadInfos.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;

import java.util.List;

/**
 * 直播日历(/learn/liveDay)：按天列出当天的直播课
 */
public class StudyLiveCalendarBean extends ApiResponse {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        /**
         * 日期 yyyy-MM-dd
         */
        private String day;
        private List<LiveList> liveList;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<LiveList> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveList> liveList) {
            this.liveList = liveList;
        }

        public static class LiveList {
            private int cwareID;
            private int videoID;
            private String videoName;
            /**
             * Text, unlike the int ids beside it.
             */
            private String roomID;
            /**
             * 直播时间，如 19:00-21:00
             */
            private String liveTime;
            /**
             * 直播状态：1 未开始，2 直播中，3 回放生成中，4 可看回放
             */
            private int liveStatus;
            /**
             * 本地已下载的记录，客户端查库后填入
             */
            private transient List<VideoDownloadInfo> downloadInfos;

            public int getCwareID() {
                return cwareID;
            }

            public void setCwareID(int cwareID) {
                this.cwareID = cwareID;
            }

            public int getVideoID() {
                return videoID;
            }

            public void setVideoID(int videoID) {
                this.videoID = videoID;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getRoomID() {
                return roomID;
            }

            public void setRoomID(String roomID) {
                this.roomID = roomID;
            }

            public String getLiveTime() {
                return liveTime;
            }

            public void setLiveTime(String liveTime) {
                this.liveTime = liveTime;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public List<VideoDownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<VideoDownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
