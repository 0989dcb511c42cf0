/*
 * Holds the code and message of the phone rebinding reply; code is an Integer and stays null when
 * it is never set.
 */
package com.obdera.ruidalawmaster.login.model.entity;

/**
 * Reply of the phone rebinding request.
 */
public class BindAccountBean {
    private Integer code;
    private String msg;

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
}
