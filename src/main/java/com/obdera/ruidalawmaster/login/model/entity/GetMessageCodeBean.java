/*
 * Mirrors the SMS code reply on two levels: the outer code and msg carry the status, and the
 * nested Result carries a separate code string. The two code fields share a name but differ in
 * type and meaning.
 */
package com.obdera.ruidalawmaster.login.model.entity;

/**
 * Reply of the SMS code request; result.code is the salted MD5 of the code that was sent, checked
 * on the device.
 */
public class GetMessageCodeBean {
    private Integer code;
    private String msg;
    private Result result;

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

    public static class Result {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
