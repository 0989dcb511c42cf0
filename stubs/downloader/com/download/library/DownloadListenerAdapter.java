// Stand-in for Justson Downloader (com.download.library, not served): download callbacks, called on the main thread.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, DownloadTask task) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /** t is null on success; the return value is ignored here. */
    public boolean onResult(Throwable t, Uri path, String url, DownloadTask task) {
        return false;
    }
}
