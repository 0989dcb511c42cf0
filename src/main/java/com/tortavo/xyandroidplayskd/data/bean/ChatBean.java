/*
 * Holds one chat message for playback: its text, sender, sender type and replay offset, plus flags
 * for a stop or a withdrawn message. isRealStop and isDelete split stopped messages by msgId, and
 * isTsIn tells whether the offset falls in a playback step.
 */
package com.tortavo.xyandroidplayskd.data.bean;

public class ChatBean {

    private String message;
    private long timestamp;
    private String userName;
    private String userId;
    private int userType = 1;   //1学生 2老师
    private String msgId = "0"; // msgid==0 没有撤回，msgid==-1 true stop
    private boolean isStop = false;
    private String uuid;
    private long offset;    //在当前播放进度的offset

    public boolean isStop() {
        return isStop;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * With isStop set, msgId "0" or "-1" means a real stop and any other msgId means a deletion,
     * so isRealStop and isDelete are never both true.
     */
    public boolean isRealStop() {
        return isStop && ("0".equals(msgId) || "-1".equals(msgId));
    }

    public boolean isDelete() {
        return isStop && !"0".equals(msgId) && !"-1".equals(msgId);
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * The window is half-open, [lastTs, currentTs): with lastTs 1000 and currentTs 2000, offset
     * 1000 matches but 2000 does not, so back-to-back windows report each message once.
     */
    public boolean isTsIn(long lastTs, long currentTs) {
        if (lastTs <= offset && currentTs > offset) {
            return true;
        }
        return false;
    }
}
