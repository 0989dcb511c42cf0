/*
 * Carries the parameters that DWLiveReplay.setLoginParams stores and that startLogin hands to the
 * data engine's replayPrepare. setLoginParams keeps a reference, not a copy, so changing fields
 * before startLogin changes what startLogin passes on. All fields are plain strings with no
 * checks; startLogin only tests that the object itself is non-null.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放登录信息
 */
public class ReplayLoginInfo {
    /**
     * CC 账号 id
     */
    private String userId;
    /**
     * 直播间 id
     */
    private String roomId;
    /**
     * 直播 id
     */
    private String liveId;
    /**
     * 回放 id
     */
    private String recordId;
    /**
     * 分组 id
     */
    private String groupId;
    /**
     * 观看者昵称
     */
    private String viewerName;
    /**
     * 观看者口令
     */
    private String viewerToken;
    /**
     * 自定义 UA
     */
    private String viewerCustomua;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getViewerCustomua() {
        return viewerCustomua;
    }

    public void setViewerCustomua(String viewerCustomua) {
        this.viewerCustomua = viewerCustomua;
    }

    @Override
    public String toString() {
        // viewerToken and viewerCustomua are left out of this text, so printing the object shows
        // six fields. Unset fields print as null, for example groupId='null'.
        return "ReplayLoginInfo{" + "userId='" + userId + '\'' + ", roomId='" + roomId + '\''
                + ", liveId='" + liveId + '\'' + ", recordId='" + recordId + '\''
                + ", groupId='" + groupId + '\'' + ", viewerName='" + viewerName + '\'' + '}';
    }

}
