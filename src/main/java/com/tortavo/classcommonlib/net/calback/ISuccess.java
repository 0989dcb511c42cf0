/*
 * Callback interface receiving the response text of a successful result.
 */
package com.tortavo.classcommonlib.net.calback;

public interface ISuccess {
    void onSuccess(String response);
}
