/*
 * Viewer-facing chat message converted from ReplayStaticChatMsg, with hidden entries filtered out
 * during conversion. The class is also its own Comparator, so any instance, such as new
 * ReplayChatMsg(), can be passed to a sort to order messages.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 提供给使用者的聊天消息；作为比较器时按时间、再按消息 id 排序
 */
public class ReplayChatMsg implements Comparator<ReplayChatMsg> {
    private String chatId;
    private String userId;
    private String userName;
    private String userRole;
    private String avatar;
    private String content;
    /**
     * 时间（秒）
     */
    private int time;
    private String groupId;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    /**
     * compare never reads the receiver's own fields. It orders by time ascending and, on a tie, by
     * chatId as plain strings, treating null as "".
     */
    @Override
    public int compare(ReplayChatMsg o1, ReplayChatMsg o2) {
        if (o1.time != o2.time) {
            // Comparing with < instead of subtracting avoids int overflow for extreme times.
            return o1.time < o2.time ? -1 : 1;
        }
        String id1 = o1.chatId == null ? "" : o1.chatId;
        String id2 = o2.chatId == null ? "" : o2.chatId;
        // String order is not numeric: at equal time, "a10" sorts before "a9".
        return id1.compareTo(id2);
    }

    /**
     * 状态为隐藏（"1"）的消息不提供给使用者
     */
    public static List<ReplayChatMsg> toReplayChatMsgList(List<ReplayStaticChatMsg> list) {
        // Only a status of exactly "1" is skipped; null or any other status is kept. The output
        // keeps input order and is not sorted, and a null list gives an empty list.
        List<ReplayChatMsg> result = new ArrayList<ReplayChatMsg>();
        if (list == null) {
            return result;
        }
        for (ReplayStaticChatMsg msg : list) {
            if ("1".equals(msg.getStatus())) {
                continue;
            }
            ReplayChatMsg chatMsg = new ReplayChatMsg();
            chatMsg.setChatId(msg.getChatId());
            chatMsg.setUserId(msg.getUserId());
            chatMsg.setUserName(msg.getUserName());
            chatMsg.setUserRole(msg.getUserRole());
            // The source field userAvatar is stored here as avatar.
            chatMsg.setAvatar(msg.getUserAvatar());
            chatMsg.setContent(msg.getContent());
            chatMsg.setTime(msg.getTime());
            chatMsg.setGroupId(msg.getGroupId());
            result.add(chatMsg);
        }
        return result;
    }

}
