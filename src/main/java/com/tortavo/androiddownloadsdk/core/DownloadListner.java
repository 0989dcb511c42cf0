/*
 * Per-file download callbacks keyed by file id, covering start, progress, rate, pause, cancel,
 * finish and errors, plus a hook that hands over a download-key callback.
 */
package com.tortavo.androiddownloadsdk.core;

public interface DownloadListner {
    void onStart(String fileId);
    void onProgress(String fileId,long bytes);
    void onCancel(String fileId);
    void onPause(String fileId);
    void onFinished(String fileId);
    void onError(String fileId,Exception e,int code);
    void onDownloadRate(String fileId,long rate);
    void onGetDownLoadKey(OnGetDownloadKey onGetDownloadKey);
}
