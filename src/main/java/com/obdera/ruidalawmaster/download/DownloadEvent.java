package com.obdera.ruidalawmaster.download;

import com.obdera.download.core.DownloadFileInfo;

/**
 * A download task's news, posted on the event bus: its status (-1 or 4 failed, 5 started or
 * going on, 8 finished) and the task's file.
 */
public class DownloadEvent {

    public int status;
    public DownloadFileInfo downloadFile;

    public DownloadEvent(int status, DownloadFileInfo downloadFile) {
        this.status = status;
        this.downloadFile = downloadFile;
    }
}
