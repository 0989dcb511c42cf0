/*
 * Plain holder for one chat message: sender id and name, the text, the time as a string, and
 * whether it was sent publicly.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 一条聊天消息：发送者、内容、时间。
 */
public class ChatMessage {

    private String userId;
    private String userName;
    private String message;
    private String time;
    /**
     * Starts true, so a message counts as public unless setPublic(false) is called. The accessors
     * are named isPublic and setPublic, not after the field.
     */
    private boolean publicChat = true;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isPublic() {
        return publicChat;
    }

    public void setPublic(boolean publicChat) {
        this.publicChat = publicChat;
    }
}
