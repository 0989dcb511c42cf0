/*
 * Holds the reply to a sign-up request as a status code, a message and a single flag.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

/**
 * Reply to a live activity sign-up: result is true when the sign-up was taken.
 */
public class SignupLiveActivityBean {

    private int code;
    private String msg;
    /**
     * Primitive boolean, so a reply without this field reads as false, exactly like a refused
     * sign-up.
     */
    private boolean result;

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

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}

