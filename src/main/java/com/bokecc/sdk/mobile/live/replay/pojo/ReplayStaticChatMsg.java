/*
 * Raw chat entry from replay metadata, which ReplayChatMsg.toReplayChatMsgList turns into a
 * viewer-facing ReplayChatMsg, copying every field except status. status is used only as a filter:
 * exactly "1" drops the message, while null or any other value lets it through.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放聊天消息（第一层元数据）
 */
public class ReplayStaticChatMsg {
    /**
     * When two messages have equal times, ReplayChatMsg.compare uses this id to break the tie.
     */
    private String chatId;
    private String userId;
    private String userName;
    private String userRole;
    /**
     * Copied into ReplayChatMsg as avatar, under a different name.
     */
    private String userAvatar;
    private String content;
    /**
     * 时间（秒）
     */
    private int time;
    private String groupId;
    /**
     * 0 显示，1 隐藏
     */
    private String status;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
