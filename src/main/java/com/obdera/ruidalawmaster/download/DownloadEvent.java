/*
 * Carries a download task's status and file on the event bus, copied into several public fields so
 * readers can use whichever names they expect.
 */
package com.obdera.ruidalawmaster.download;

import com.obdera.download.core.DownloadFileInfo;

/**
 * A download task's news, posted on the event bus: its status (-1 or 4 failed, 5 started or
 * going on, 8 finished) and the task's file.
 */
public class DownloadEvent {

    public int status;
    public DownloadFileInfo downloadFile;
    /** The same status and file, under the names the course download screens read. */
    public int type;
    public DownloadFileInfo info;
    public DownloadFileInfo download;

    /**
     * Every alias is set only here; the fields are public and separate, so changing one later does
     * not change the others.
     */
    public DownloadEvent(int status, DownloadFileInfo downloadFile) {
        this.status = status;
        this.downloadFile = downloadFile;
        this.type = status;
        this.info = downloadFile;
        this.download = downloadFile;
    }
}
