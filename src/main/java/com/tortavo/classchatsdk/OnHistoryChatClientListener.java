/*
 * Callback that receives the chat history array ChatClient forwards from its connection.
 */
package com.tortavo.classchatsdk;

import com.alibaba.fastjson.JSONArray;

public interface OnHistoryChatClientListener {

    /**
     * 收到历史聊天消息回调
     * @param historyResult
     */
    public void onHistoryChatMsg(JSONArray historyResult);
}
