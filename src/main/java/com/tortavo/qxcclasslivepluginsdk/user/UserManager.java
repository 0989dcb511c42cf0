/*
 * Keeps the in-memory list of class participants and applies state changes to them by user id.
 * Every lookup is a linear scan that stops at the first bean whose id equals the given one. The
 * addUser variants update an existing entry instead of adding a second, so ids stay unique when
 * added through them. Some status setters notify an optional listener with the user id after the
 * change, while other updates change state silently.
 */
package com.tortavo.qxcclasslivepluginsdk.user;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    /**
     * Public and mutable, so callers can change it directly; lookups call equals on each stored
     * id, so stored ids must be non-null.
     */
    public List<UserBean> userBeanList = new ArrayList<>();

    private OnUserManagerListener onUserManagerListener;

    public UserManager() {
    }

    public void setOnUserManagerListener(OnUserManagerListener onUserManagerListener) {
        this.onUserManagerListener = onUserManagerListener;
    }

    /**
     * Upsert: an existing id gets its name, type and device replaced, and its media state and
     * flags are kept.
     */
    public void addUser(String id, int usertype, String username, String dev) {
        UserBean userBean = getUserBean(id);
        if (userBean != null) {
            userBean.setUsername(username);
            userBean.setUsertype(usertype);
            userBean.setDev(dev);
        } else {
            userBean = new UserBean(id, usertype, username, dev);
            userBeanList.add(userBean);
        }
    }

    /**
     * Upsert for media state; an existing bean gets video and audio set, and a new one is appended
     * otherwise.
     */
    public void addUser(String id, int video, int audio) {
        UserBean userBean = getUserBean(id);
        if (userBean != null) {
            userBean.setVideo(video);
            userBean.setAudio(audio);
        } else {
            userBean = new UserBean(id, video, audio);
            userBeanList.add(userBean);
        }
    }

    /**
     * The break right after remove is required: continuing the for-each loop after removing from
     * an ArrayList would throw ConcurrentModificationException. Only the first match is removed.
     */
    public void delUser(String userid) {
        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBeanList.remove(userBean);
                break;
            }
        }
    }

    /**
     * Each flag is on only when its value is exactly 1; any other value turns it off. Video and
     * audio are narrowed to int. This method never calls the listener, and it returns null for an
     * unknown id.
     */
    public UserBean updateAllStatus(String userid, long video , long audio , long openChat ,long openUserClick , long openInteractive){

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBean.updateMediaStatus((int) video, (int) audio);
                userBean.setOpenInteractive(openInteractive == 1);
                userBean.setOpenChat(openChat == 1);
                userBean.setOpenUserClick(openUserClick == 1);
                return  userBean ;
            }
        }
        return null ;
    }


    /**
     * Notifies the listener only when the id is found; it returns the updated bean or null.
     */
    public UserBean updateMediaStatus(String userid, int video, int audio) {

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBean.updateMediaStatus(video, audio);
                if (onUserManagerListener != null) {
                    onUserManagerListener.onUserUpdate(userid);
                }
                return userBean;
            }
        }

        return null;
    }

    public void updateInteractiveStatus(String userid, boolean openInteractive) {

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBean.setOpenInteractive(openInteractive);
                break;
            }
        }

        // Runs even when no bean matched, so listeners may be told about an unknown id.
        if (onUserManagerListener != null) {
            onUserManagerListener.onUserUpdate(userid);
        }
    }

    /**
     * An unknown id reads as false, the same as a known user with click off.
     */
    public boolean getUserClickStatus(String userid) {

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                return userBean.isOpenUserClick();
            }
        }
        return false;
    }

    public boolean getUserInteractiveStatus(String userid) {
        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                return userBean.isOpenInteractive();
            }
        }
        return false;
    }


    public void updateChatStatus(String userid, boolean openChat) {

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBean.setOpenChat(openChat);
                break;
            }
        }

        if (onUserManagerListener != null) {
            onUserManagerListener.onUserUpdate(userid);
        }
    }
    /**
     * Increments the count and returns the new value; for example, a count of 4 becomes 5 and 5 is
     * returned. An unknown id returns 0 without adding a user.
     */
    public int addUserLikeNum(String userid){

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBean.setLikeNum(userBean.getLikeNum() + 1);
                return userBean.getLikeNum();
            }
        }

        return 0 ;
    }

    public void updateUserLikeNum(String userid, long likeNum){

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                // The long is narrowed to int, so values beyond the int range wrap around.
                userBean.setLikeNum((int) likeNum);
                break;
            }
        }

    }

    public void updateUserClickStatus(String userid, boolean openUserClick) {

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBean.setOpenUserClick(openUserClick);
                break;
            }
        }

        // Like the chat and interactive setters, it notifies even when no bean matched.
        if (onUserManagerListener != null) {
            onUserManagerListener.onUserUpdate(userid);
        }
    }

    public void isInMediaList(String userid, boolean isInMediaList) {

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                userBean.isInMediaList(isInMediaList);
                break;
            }
        }
    }

    public UserBean getUserBean(String userid) {

        for (UserBean userBean : userBeanList) {
            if (userBean.getUserid().equals(userid)) {
                return userBean;
            }
        }

        return null;
    }

    /**
     * The null check matters because the public list field can be reassigned from outside.
     */
    public void clean() {
        if (userBeanList != null) {
            userBeanList.clear();
        }
    }

    /**
     * Receives the id of the user whose chat, interaction, click or media state changed through
     * the notifying methods.
     */
    public interface OnUserManagerListener {
        public void onUserUpdate(String userid);
    }
}
