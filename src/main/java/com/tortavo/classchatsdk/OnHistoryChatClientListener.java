package com.tortavo.classchatsdk;

import com.a.a.b_2;

/**
 * Delivers history chat results forwarded by ChatClient.
 */
public interface OnHistoryChatClientListener {

    /**
     * 收到历史聊天消息回调
     * @param historyResult
     */
    public void onHistoryChatMsg(b_2 historyResult);
}
