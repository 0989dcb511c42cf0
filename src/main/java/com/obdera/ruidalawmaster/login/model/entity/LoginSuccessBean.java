/*
 * Mirrors the login reply as nested holders: the outer code and msg, then result, then result.user
 * with the account's ids, names, phone, avatar and qrcode. Every field of a wrapper type stays
 * null when it is never set. Reaching the user therefore takes two getters that may each return
 * null, and unboxing a missing code or uid throws NullPointerException.
 */
package com.obdera.ruidalawmaster.login.model.entity;

/**
 * Reply of every login request (SMS, password, one-key, third-party, auto login); code 1 = logged
 * in, 50024 = phone must be bound first, 60003 = password too simple.
 */
public class LoginSuccessBean {
    private Integer code;
    private String msg;
    private Result result;

    /**
     * The code is boxed: comparing it with == against another Integer compares references outside
     * the small cached range, so a null check followed by intValue or equals is the dependable
     * test.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created on its own without an outer LoginSuccessBean.
     */
    public static class Result {
        private User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * The logged-in account; distributorID and teamID are null for users who are not sales
         * staff.
         */
        public static class User {
            private Integer uid;
            private String sid;
            private String nickName;
            private String userName;
            private String phone;
            private String avatar;
            /**
             * Integer rather than int, so the null described above is kept instead of being read
             * as 0.
             */
            private Integer distributorID;
            private Integer teamID;
            private String name;
            /**
             * nickName and nick, and userName and name, are separate fields with separate getters;
             * nothing here copies one into the other.
             */
            private String nick;
            private String qrcode;

            public Integer getUid() {
                return uid;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public Integer getDistributorID() {
                return distributorID;
            }

            public void setDistributorID(Integer distributorID) {
                this.distributorID = distributorID;
            }

            public Integer getTeamID() {
                return teamID;
            }

            public void setTeamID(Integer teamID) {
                this.teamID = teamID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }
        }
    }
}
