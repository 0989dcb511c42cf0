/*
 * Carries the status code and message common to every API reply; subclasses add the result.
 */
package com.obdera.ruidalawmaster.app.event;

import java.io.Serializable;

/**
 * Envelope of every app API reply: {"code":1,"msg":"...","result":...}; code 1 is success.
 * Replies with a result declare it in their own subclass.
 */
public class ApiResponse implements Serializable {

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
        // Only code 1 counts as success. A reply that never sets the code keeps the int default 0
        // and is treated as a failure.
        return code == CODE_SUCCESS;
    }
}
