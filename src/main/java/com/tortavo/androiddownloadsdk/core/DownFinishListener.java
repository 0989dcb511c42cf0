/*
 * Callback that receives a finished download's URL and its data as bytes.
 */
package com.tortavo.androiddownloadsdk.core;

public interface DownFinishListener {
    void onFinish(String url, byte[] data);
}
