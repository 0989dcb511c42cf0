/*
 * Carries the four values a viewer supplies to log into a live room: room id, user id, display
 * name and token. It is a plain holder with no checks, so any unset field stays null.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 直播登录参数。
 */
public class LoginInfo {

    private String roomId;
    private String userId;
    private String viewerName;
    private String viewerToken;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public String getViewerToken() {
        return viewerToken;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }
}
