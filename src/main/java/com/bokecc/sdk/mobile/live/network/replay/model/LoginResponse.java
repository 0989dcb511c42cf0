/*
 * Holds what a replay login returns: room, viewer and live ids and names, the session id, the
 * template type and the document frame address. LoginRequest fills it from the login answer.
 * Fields whose source object is absent stay null, and templateType stays 0.
 */
package com.bokecc.sdk.mobile.live.network.replay.model;

/**
 * 回放登录结果
 */
public class LoginResponse {
    /**
     * roomId, roomName and docUrl all come from the room object of the login answer.
     */
    private String roomId;
    private String roomName;
    /**
     * 后续请求使用的会话 id
     */
    private String sessionId;
    /**
     * viewerId and viewerName come from the viewer object, which also supplies the session id when
     * the top level lacks one.
     */
    private String viewerId;
    private String viewerName;
    private String liveId;
    private String recordId;
    /**
     * 模板类型
     */
    private int templateType;
    /**
     * 文档框架页面地址
     */
    private String docUrl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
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

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

}
