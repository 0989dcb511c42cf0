/*
 * Holds a system notice row's operator name, role type and text, all set once in the constructor;
 * ChatShowView.addSysChat creates one for each notice.
 */
package com.tortavo.classcommonlib.chatmodule.chatshow;

public class ChatSysBean {
    /**
     * 操作人的名字
     */
    private String name;

    /**
     * 操作人的身份类型
     */
    private int userType;

    /**
     * 操作的内容
     */

    private String msg;

    public ChatSysBean(String name, int userType, String msg) {
        this.name = name;
        this.userType = userType;
        this.msg = msg;
    }

    public int getUserType() {
        return userType;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }
}
