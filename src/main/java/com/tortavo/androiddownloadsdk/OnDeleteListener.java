/*
 * Callback for a delete by id: success with a result, or error with a code and message.
 */
package com.tortavo.androiddownloadsdk;

public interface OnDeleteListener {
    void success(String id, Object result);
    void error(String id, Object result,int code, String msg);
}
