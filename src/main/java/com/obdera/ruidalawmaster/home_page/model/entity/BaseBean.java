/*
 * Holder with no logic for replies whose payload is one string or nothing. An unset code stays 0,
 * which is not the success value 1, and msg and result stay null.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

/**
 * Plain reply: code 1 is success, msg the server message, result an optional text value.
 */
public class BaseBean {

    private int code;
    private String msg;
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}

