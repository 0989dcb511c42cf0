/*
 * Data holder for the reply to a study upload, filled by parsing the server's JSON.
 */
package com.obdera.dlplayer.studyrecord.entity;

/**
 * The server's reply to a study record upload: code 1 is success, msg says why otherwise.
 */
public class ResponseBean {

    /**
     * Stays 0 until set, and 0 does not count as success.
     */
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

    @Override
    public String toString() {
        // Shows both fields, e.g. ResponseBean{code=1, msg='ok'}.
        return "ResponseBean{code=" + code + ", msg='" + msg + "'}";
    }
}
