/*
 * Receives outgoing messages tagged by type: 1 for text, 10 for GIF.
 */
package com.tortavo.classcommonlib.chatmodule;

public interface OnSendMsgListener {
    void sendMessage(int chatsysID, String content);

    void sendError(int chatsysID);
}
