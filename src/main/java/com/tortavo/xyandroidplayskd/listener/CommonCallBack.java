/*
 * Generic one-method callback that passes a single untyped Object.
 */
package com.tortavo.xyandroidplayskd.listener;

public interface CommonCallBack {
    void onCall(Object obj);
}
