/*
 * A single shared checker that says whether a download index is complete enough to start: both ids
 * must be set and the DownloadTaskManager must know the task.
 */
package com.obdera.ruidalawmaster.download;

import android.text.TextUtils;

import com.obdera.dldownload.download.down.DownloadTaskManager;
import com.obdera.download.core.DownloadIndex;

/**
 * Tells whether a lesson's download task can be started as it is.
 */
public class DownloadIndexChecker {

    public static final DownloadIndexChecker INSTANCE = new DownloadIndexChecker();

    private DownloadIndexChecker() {
    }

    /** @return true when the index names a course and a lesson and the download engine has its task */
    public boolean isIndexReady(DownloadIndex downloadIndex) {
        // The checks short-circuit in order, so a null index or an empty id returns false before
        // the task manager is asked.
        return downloadIndex != null && !TextUtils.isEmpty(downloadIndex.getMainId())
                && !TextUtils.isEmpty(downloadIndex.getSubId())
                && DownloadTaskManager.getFileInfo(downloadIndex) != null;
    }
}
