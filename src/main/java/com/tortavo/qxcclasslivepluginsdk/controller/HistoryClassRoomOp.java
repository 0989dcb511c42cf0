/*
 * Mutable holder for a live room's current state: two public chat fields with non-zero defaults
 * and two public references that stay null until something assigns them. The nested classes are
 * immutable records whose fields are fixed in their constructors and exposed only through getters.
 * Their fields mirror the arguments of the userInNotify and teacherUpMediaBC callbacks in
 * OnClassRoomControllerListener.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

/**
 * 直播房间当前的状态
 */
public class HistoryClassRoomOp {


    public boolean chatMgr=true;
    public long chatStatus=1;
    /**
     * Null until assigned, as is teacherUpMediaBC below, so readers must check before calling
     * their getters.
     */
    public UserInNotify userInNotify;
    public TeacherUpMediaBC teacherUpMediaBC;

    public static class UserInNotify{
        private long userId;
        private int userType;
        private String userName;

        public long getUserId() {
            return userId;
        }

        public int getUserType() {
            return userType;
        }

        public String getUserName() {
            return userName;
        }

        public UserInNotify(long userId, int userType, String userName) {
            this.userId = userId;
            this.userType = userType;
            this.userName = userName;
        }
    }

    public static class TeacherUpMediaBC{
       private long mediaType;
       private String stream;
        private int width;
        private  int height;
        private String userName;

        public TeacherUpMediaBC(long mediaType, String stream, int width, int height, String userName) {
            this.mediaType = mediaType;
            this.stream = stream;
            this.width = width;
            this.height = height;
            this.userName = userName;
        }

        public long getMediaType() {
            return mediaType;
        }

        public String getStream() {
            return stream;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUserName() {
            return userName;
        }
    }
}
