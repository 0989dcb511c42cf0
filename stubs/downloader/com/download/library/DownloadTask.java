// Stand-in for Justson Downloader (com.download.library, not served): one download (url, target file, state).
package com.download.library;

import java.io.File;

public class DownloadTask {
    public static final int STATUS_NEW = 1000;
    public static final int STATUS_DOWNLOADING = 1002;
    public static final int STATUS_SUCCESSFUL = 1005;
    public static final int STATUS_ERROR = 1006;

    String url;
    File file;
    boolean uniquePath = true;
    boolean forceDownload;
    boolean enableIndicator;
    volatile int status = STATUS_NEW;
    long totalsLength;
    long loaded;

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalsLength() {
        return totalsLength;
    }

    public long getLoaded() {
        return loaded;
    }
}
