package com.tortavo.classroomproto.bean;

/**
 * Position of a user's video in the top video bar (0 = first).
 */
public class TopUserVideoIndex {

    private String userId;
    private int index;

    public TopUserVideoIndex(String userId, int index) {
        this.userId = userId;
        this.index = index;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
