/*
 * Holds one flat, Serializable bean used both for a question and for each reply in its thread.
 * boardID groups posts by question type, and topicID ties replies to their thread. It carries no
 * behaviour, and being Serializable it can be passed whole between screens.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

import java.io.Serializable;

/**
 * One question to the teachers, or one post of its thread: the board (question type) it was
 * asked under, the topic (thread) it belongs to, its text, who wrote it and when.
 */
public class PersonalFaqBean implements Serializable {

    /**
     * A fixed version id keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * topicID is a string while boardID is an int, so matching a thread uses equals and matching a
     * board uses ==.
     */
    private String topicID;
    private int boardID;
    private String title;
    private String content;
    private String userName;
    /**
     * Kept as received text; no parsing or time zone is applied here.
     */
    private String createTime;
    /** 1 when a teacher wrote this post */
    private int isTeacher;
    /**
     * Primitive int, so an absent count reads as 0 replies.
     */
    private int replyCount;

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public int getBoardID() {
        return boardID;
    }

    public void setBoardID(int boardID) {
        this.boardID = boardID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
