/*
 * Holds the reply envelope shared by the response beans: a numeric code and a message. isSuccess
 * compares code with CODE_SUCCESS, so a bean whose code was never set keeps 0 and is not a
 * success.
 */
package com.obdera.ruidalawmaster.common.model.entity;

import java.io.Serializable;

/**
 * Base of the reply beans: the envelope fields code and msg (code 1 = success).
 *
 * @param <T> the concrete bean type
 */
public class BaseGsonBean<T> implements Serializable {

    public static final int CODE_SUCCESS = 1;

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

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
