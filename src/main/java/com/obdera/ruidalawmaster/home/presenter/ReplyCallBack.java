package com.obdera.ruidalawmaster.home.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;

/**
 * The reply of an old home screen's request, read once for all its presenters: the server's
 * {code, msg, result} envelope with code 1 goes to {@link #onReply}; a failed request or another
 * code goes to {@link #onFailed} with the message to show.
 */
abstract class ReplyCallBack extends CommonCallBack<String> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(com.zhouyou.http.d.a_2 e) {
        onFailed(e == null ? null : e.getMessage());
    }

    @Override
    public void onSuccess(String data) {
        JSONObject reply = JSON.parseObject(data);
        if (reply == null || reply.getIntValue("code") != 1) {
            onFailed(reply == null ? null : reply.getString("msg"));
            return;
        }
        onReply(reply);
    }

    abstract void onFailed(String message);

    abstract void onReply(JSONObject reply);
}
