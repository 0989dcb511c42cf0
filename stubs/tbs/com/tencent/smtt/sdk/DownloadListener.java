// Stand-in for the Tencent X5 (TBS) web SDK (not served): download request from a page, as android.webkit.DownloadListener.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
