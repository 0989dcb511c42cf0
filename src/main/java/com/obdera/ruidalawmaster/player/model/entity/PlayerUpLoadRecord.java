package com.obdera.ruidalawmaster.player.model.entity;

/**
 * 按 guid 上传学习记录(/mapi/course/saveBatchMessageBKaoyan)的返回，code 为 "1" 表示成功
 */
public class PlayerUpLoadRecord {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
