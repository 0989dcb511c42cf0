// Stand-in for Justson Downloader (com.download.library, not served): describes a download and starts it.
package com.download.library;

import android.content.Context;

import java.io.File;

public class ResourceRequest {
    private final Context context;
    private final DownloadTask task = new DownloadTask();

    ResourceRequest(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ResourceRequest url(String url) {
        task.url = url;
        return this;
    }

    public ResourceRequest target(File file) {
        task.file = file;
        return this;
    }

    public ResourceRequest setUniquePath(boolean uniquePath) {
        task.uniquePath = uniquePath;
        return this;
    }

    public ResourceRequest setForceDownload(boolean force) {
        task.forceDownload = force;
        return this;
    }

    /** A notification with progress; not shown by this stand-in. */
    public ResourceRequest setEnableIndicator(boolean enable) {
        task.enableIndicator = enable;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        DownloadImpl.getInstance(context).enqueue(task, listener);
    }
}
