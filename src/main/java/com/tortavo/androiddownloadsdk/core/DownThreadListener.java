/*
 * Callbacks from one download thread: progress growth, cancel, pause, error, finish and the
 * starting size.
 */
package com.tortavo.androiddownloadsdk.core;

public interface DownThreadListener {
    void onProgress(long growth);
    void onCancel( );
    void onPause( );
    void onError(String fileId,Exception e,int code);
    void onFinished(String fileId,long length);
    void onStartSize(long length);
}
