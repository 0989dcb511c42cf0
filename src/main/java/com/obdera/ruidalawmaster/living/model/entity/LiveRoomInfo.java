/*
 * Data holder that fastjson fills from the live room info reply in LivingDetailsPresenter and that
 * reaches the screen through showLiveRoomInfo. The outer object gives the start time; CcBean
 * groups the four values kept for entering the room.
 */
package com.obdera.ruidalawmaster.living.model.entity;

/**
 * What the live player needs to enter a live room: when the live starts and the CC room's
 * account, room and viewer data.
 */
public class LiveRoomInfo {

    /**
     * Kept as the server's string; no parsing or time zone is applied here.
     */
    private String startTime;
    /**
     * Null when the reply has no cc object, so callers check it before reading the room data.
     */
    private CcBean cc;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public CcBean getCc() {
        return cc;
    }

    public void setCc(CcBean cc) {
        this.cc = cc;
    }

    public static class CcBean {

        /**
         * The four CcBean values are stored exactly as received, with no checks or defaults.
         */
        private String userID;
        private String roomID;
        private String viewerCustomUA;
        private String viewerToken;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public String getViewerCustomUA() {
            return viewerCustomUA;
        }

        public void setViewerCustomUA(String viewerCustomUA) {
            this.viewerCustomUA = viewerCustomUA;
        }

        public String getViewerToken() {
            return viewerToken;
        }

        public void setViewerToken(String viewerToken) {
            this.viewerToken = viewerToken;
        }
    }
}
