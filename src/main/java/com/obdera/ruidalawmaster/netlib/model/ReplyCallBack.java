/*
 * Parses the raw reply string with fastjson and routes it. Unreadable text, or a code other than
 * 1, records the code in failedCode and calls onFailed. A code of 1 calls onReply with the parsed
 * object. Transport errors from the HTTP library also reach onFailed, through onError, with code
 * -1. onStart and onCompleted are empty, so subclasses implement only the two abstract methods.
 */
package com.obdera.ruidalawmaster.netlib.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The reply of a request, read once for all its callers: the server's {code, msg, result}
 * envelope with code 1 goes to {@link #onReply}; a failed request or another code goes to
 * {@link #onFailed} with the message to show ({@link #getFailedCode} gives the code).
 */
public abstract class ReplyCallBack extends CommonCallBack<String> {

    /**
     * Written just before each onFailed call, so reading it inside onFailed gives that failure's
     * code.
     */
    private int failedCode = -1;

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(com.zhouyou.http.exception.ApiException e) {
        failedCode = -1;
        onFailed(e == null ? null : e.getMessage());
    }

    @Override
    public void onSuccess(String data) {
        JSONObject reply;
        try {
            // Parsing throws on text that is not JSON; that case is handled the same as a missing
            // reply.
            reply = JSON.parseObject(data);
        } catch (RuntimeException e) {
            reply = null;
        }
        // getIntValue reads a missing code as 0, so a reply without a code fails with failedCode
        // 0. For example, {"code":2,"msg":"x"} gives failedCode 2 and the message "x".
        if (reply == null || reply.getIntValue("code") != 1) {
            failedCode = reply == null ? -1 : reply.getIntValue("code");
            // The message may be null, after a failed parse or for a reply without msg, so
            // onFailed must accept null.
            onFailed(reply == null ? null : reply.getString("msg"));
            return;
        }
        onReply(reply);
    }

    /** In onFailed: the code of the reply, or -1 for a failed request or an unreadable reply. */
    public int getFailedCode() {
        return failedCode;
    }

    public abstract void onFailed(String message);

    public abstract void onReply(JSONObject reply);
}
