/*
 * Holds a server reply; success is decided solely by code 1, so an object made with the
 * no-argument constructor (code 0) reads as failed until setCode(1). The result is untyped and
 * kept as a plain Object.
 */
package com.obdera.core;

/**
 * The server's answer to a request that changes data: its code (1 = done), message and result.
 */
public class DataResult {

    private int code;
    private String msg;
    private Object result;

    public DataResult() {
    }

    public DataResult(int code, String msg, Object result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    public boolean isSuccess() {
        return code == 1;
    }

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
