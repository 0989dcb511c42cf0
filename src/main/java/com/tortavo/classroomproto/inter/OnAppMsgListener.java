package com.tortavo.classroomproto.inter;

/**
 * app host 需要处理的消息通知
 */
public interface OnAppMsgListener {
    /**
     * The host app must handle these; type picks the meaning of content.
     */
    public void appMsg(int type,String content);
}
