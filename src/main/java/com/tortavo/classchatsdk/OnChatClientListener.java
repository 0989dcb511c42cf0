package com.tortavo.classchatsdk;

/**
 * Receives login, chat message and line-list errors from ChatClient.
 */
public interface OnChatClientListener {
    /**
     * 登陆回调
     * @param code
     * @param msg
     */
    void onLoginRs(String code, String msg, String proxyUserId);

    /**
     * 接收到聊天消息
     * @param from
     * @param fromName
     * @param content
     * @param msgType
     * @param msgId
     * @param time
     */
    void onChatMsg(String from, String fromName, String content, String msgType, String msgId, String time, String exParam);

    /**
     * 错误回调
     * @param errorCode
     * @param msg
     */
    void onError(int errorCode, String msg);
}
