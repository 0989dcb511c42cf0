/*
 * Mutable pair of a user id and a display name; the constructor sets both and the setters change
 * them later.
 */
package com.tortavo.classcommonlib.ui.redbad;

/**
 * A user drawn in a lottery.
 */
public class LotteryUserBean {

    private long userId;
    private String name;

    public LotteryUserBean(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
