package com.tortavo.classchatproto;

import com.alibaba.fastjson.JSONArray;

/**
 * Optional callbacks for teacher broadcasts. They are skipped when no listener is set.
 */
public interface OnChatBrodcastListener {
    /**
     * 分发消息广播
     *
     * @param message_id
     * @param msglist
     */
    void onChatBrodcast(String message_id, JSONArray msglist);

    /**
     * 关闭广播
     *
     * @param message_id
     */
    void onChatStop(String message_id);
}
