/*
 * Holds one user's profile fields and the per-row UI flags that MiniUserListView reads and
 * mutates; the same instance is shared by reference between a list row and whoever calls getUser.
 * Chat starts enabled and every other flag starts false.
 */
package com.tortavo.qxcclasslivepluginsdk.view.userlist;

public class UserData {
    private String id;
    private String nick;
    private String headImg;
    private String phone;
    private int sex;
    private String date;
    /**
     * isSelect is view-local row state; the other flags are set by the host's update calls or, for
     * chat, by a click.
     */
    private boolean isSelect = false;
    private boolean isEnableChat = true;
    private boolean isSelf = false;
    private boolean isOnStage = false;
    private boolean isHandUp = false;
    private boolean isOpenInteractive = false;
    private boolean isOpenUserClick = false;

    /**
     * getShowNick appends a suffix for type 2, and MiniUserListView only lets type 0 rows be
     * selected.
     */
    private int userType = 0;//2助教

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

    /**
     * This constructor leaves isSelf false and userType 0, so such users are selectable, and since
     * chat defaults to enabled, addUser places them at index 1 when the list is not empty.
     */
    public UserData(String id, String nick, String headImg) {
        this.id = id;
        this.nick = nick;
        this.headImg = headImg;
    }

    public UserData(String id, String nick, boolean isSelf, int userType) {
        this.id = id;
        this.nick = nick;
        this.isSelf = isSelf;
        this.userType = userType;
    }

    /**
     * Passing isEnableChat false here, for a user who is not self, makes addUser append the user
     * instead of placing them at index 1.
     */
    public UserData(String id, String nick, boolean isSelf, boolean isEnableChat, int userType) {
        this.id = id;
        this.nick = nick;
        this.isEnableChat = isEnableChat;
        this.isSelf = isSelf;
        this.userType = userType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public String getShowNick() {
        // Example: nick "abc" with userType 2 shows as "abc(助教)"; other types show the bare nick.
        if (userType == 2) {
            return nick + "(助教)";
        }
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnableChat() {
        return isEnableChat;
    }

    public void setEnableChat(boolean enableChat) {
        isEnableChat = enableChat;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isMale() {
        // Only sex 1 counts as male; any other value, including the default 0, returns false.
        return sex == 1;
    }

    public boolean isOnStage() {
        return isOnStage;
    }

    public void setOnStage(boolean onStage) {
        isOnStage = onStage;
    }

    public boolean isHandUp() {
        return isHandUp;
    }

    public void setHandUp(boolean handUp) {
        isHandUp = handUp;
    }

    public int getUserType() {
        return userType;
    }
}
