/*
 * Generic reply holder with a status code, a message and a single String result, with no logic:
 * each setter stores its value as given, and unset fields read back as 0 or null.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

/**
 * Plain reply {code, msg, result}; code 1 = success, result carries a single value (an id, a url)
 * where the request returns one.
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
