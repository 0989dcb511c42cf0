/*
 * Callbacks ChatProtoConnect raises from incoming commands and socket events; onError carries both
 * failed login codes and socket exceptions, the latter with code "exception".
 */
package com.tortavo.classchatproto;

import com.alibaba.fastjson.JSONArray;

public interface OnChatProtoMsgListener {
    /**
     * 聊天事件回调
     */

    void onChatMsg(String msg_id, String sendName, String message, String create_at, String from, String fromrole, String userid);

    /**
     * 错误
     *
     * @param code
     * @param desc
     */
    void onError(String code, String desc);

    /**
     * 服务关闭
     */
    void onClose();

    /**
     * 授权成功
     *
     * @param token
     */
    void onSuccess(String token);

    /**
     * 历史消息返回
     *
     * @param historymsg
     */
    void onHistoryChatMsg(JSONArray historymsg);

    /**
     * 消息删除
     *
     * @param msgid
     */
    void onMsgDelRq(String msgid);

    /**
     * Raised for TransMessageRq; the ids are read as strings even when sent as numbers.
     */
    void onTransMessageRq(String srcuserid, String dstuserid, int messagetype, String messagerq);

    void onTransMessageRs(String srcuserid, String dstuserid, int messagetype, String messagers);
}
