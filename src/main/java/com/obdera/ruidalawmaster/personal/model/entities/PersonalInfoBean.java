/*
 * Holds the profile values the user-info request returns as plain fields with setters, and does no
 * checks; an unset string reads as null.
 */
package com.obdera.ruidalawmaster.personal.model.entities;

/**
 * The user's profile as the old personal screen shows it: avatar, phone, nick name and the
 * user's points (rd).
 */
public class PersonalInfoBean {

    private String iconUrl;
    private String mobilePhone;
    private String nickname;
    /**
     * An int, so an unset points value reads as 0 and a screen cannot tell it apart from a real
     * zero.
     */
    private int rd;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRd() {
        return rd;
    }

    public void setRd(int rd) {
        this.rd = rd;
    }
}
