/*
 * Callback interface receiving an integer code and a message for error results.
 */
package com.tortavo.classcommonlib.net.calback;

public interface IError {
    void onError(int code, String msg);
}
