/*
 * Mutable record of one class participant. It holds identity fields, audio and video state values,
 * a like count, and on/off flags for chat, interaction and user click, plus flags for being in the
 * media list. UserManager creates and updates these objects in its list. Fields not set by the
 * chosen constructor keep their declared defaults.
 */
package com.tortavo.qxcclasslivepluginsdk.user;

public class UserBean {
    private String userid;
    private String headImg;
    private int usertype = 0;
    private String username = "";
    private String dev = "";
    private int audio = 0;
    private int video = 0;
    private int likeNum = 0;
    private boolean isOpenChat = false;
    private boolean isOpenInteractive = false;
    private boolean isOpenUserClick = false;

    private boolean isInMediaList = false;
    private boolean wanted = false;
    private boolean isLocal = false;

    /**
     * Identity constructor; audio, video and likeNum stay 0, every flag stays false and headImg
     * stays null.
     */
    public UserBean(String userid, int usertype, String username, String dev) {
        this.userid = userid;
        this.usertype = usertype;
        this.username = username;
        this.dev = dev;
    }

    /**
     * Media constructor; username and dev stay empty strings, usertype stays 0 and headImg stays
     * null.
     */
    public UserBean(String userid, int audio, int video) {
        this.userid = userid;
        this.audio = audio;
        this.video = video;
    }

    public boolean isOpenChat() {
        return isOpenChat;
    }

    public void setOpenChat(boolean openChat) {
        isOpenChat = openChat;
    }

    public boolean isOpenInteractive() {
        return isOpenInteractive;
    }

    public void setOpenInteractive(boolean openInteractive) {
        isOpenInteractive = openInteractive;
    }

    public boolean isOpenUserClick() {
        return isOpenUserClick;
    }

    public void setOpenUserClick(boolean openUserClick) {
        isOpenUserClick = openUserClick;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    /**
     * 播放状态更新
     */
    public void updateMediaStatus(int video, int audio) {
        this.video = video;
        this.audio = audio;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Acts as a setter despite its name: it stores the flag and returns nothing.
     */
    public void isInMediaList(boolean inMediaList) {
        isInMediaList = inMediaList;
    }
}
