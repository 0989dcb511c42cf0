package com.tortavo.classchatproto;

/**
 * Callbacks for RecordChatProtoConnect. onSuccess fires only when the login code is "200".
 */
public interface OnRecordChatListener {

    /**
     * 错误
     *
     * @param code
     * @param desc
     */
    void onError(String code, String desc);

    void onRecordChatRs(int code, String message);

    /**
     * 服务关闭
     */
    void onClose();

    /**
     * 授权成功
     *
     */
    void onSuccess();
}
