/*
 * Receives a log post's result: failure code -1 with the exception, or the response body.
 */
package com.tortavo.classcommonlib.LogModule;

public interface OkHttpCallBack {
    void onFailure(int code, Exception e);

    void onSuccess(String response);
}
