/*
 * A plain holder of the reply's code and msg; code is a primitive int, so a reply without it reads
 * as 0, which is not the success value 1.
 */
package com.obdera.ruidalawmaster.login.model.entity;

/**
 * The server's reply to a login or password request of the old login screens: code 1 is
 * success, msg says why otherwise.
 */
public class LoginResultBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
