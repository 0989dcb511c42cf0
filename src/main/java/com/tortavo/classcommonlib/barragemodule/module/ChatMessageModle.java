/*
 * Mutable holder for one barrage line. It is created empty and filled through setters, or built
 * with both values, and each field stays null until set.
 */
package com.tortavo.classcommonlib.barragemodule.module;

/**
 * One barrage (danmaku) line: the sender's name and the message text.
 */
public class ChatMessageModle {

    private String name;
    private String msgStr;

    public ChatMessageModle() {
    }

    public ChatMessageModle(String name, String msgStr) {
        this.name = name;
        this.msgStr = msgStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }
}
