/*
 * Callback receiving a LiveCallbackType code together with its data.
 */
package com.tortavo.classcommonlib.GloadData;

public interface LiveCallback {
    void callback(int type, LiveCallbackData liveCallbackData);
}
