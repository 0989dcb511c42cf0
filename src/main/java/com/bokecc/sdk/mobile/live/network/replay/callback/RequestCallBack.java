/*
 * Receives the outcome of each replay request: the parsed result object, or an error code with a
 * message.
 */
package com.bokecc.sdk.mobile.live.network.replay.callback;

/**
 * 回放接口请求回调（在网络线程回调）
 */
public interface RequestCallBack {

    void onSuccess(Object obj);

    void onFailure(int code, String msg);
}
