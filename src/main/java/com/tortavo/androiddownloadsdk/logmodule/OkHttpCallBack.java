/*
 * Gets a post's response text, or -1 with the failure.
 */
package com.tortavo.androiddownloadsdk.logmodule;

/**
 * 说明：okhttpc回调
 */

public interface OkHttpCallBack {
    public void onSuccess(String response);

    public void onFailure(int resCode, Exception e);
}
