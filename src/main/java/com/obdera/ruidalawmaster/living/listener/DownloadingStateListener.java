/*
 * Implementers handle onDownloadingStateChanged; onStateChanged is a default alias forwarding the
 * same task, so implementing only the first covers callers of either name.
 */
package com.obdera.ruidalawmaster.living.listener;

import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;

/**
 * Told when a live replay download is paused or resumed from the downloading list.
 */
public interface DownloadingStateListener {

    void onDownloadingStateChanged(LiveDetailsData.LiveListBean task);

    /** The name the download monitor reports under; it hands the task on unchanged. */
    default void onStateChanged(LiveDetailsData.LiveListBean task) {
        onDownloadingStateChanged(task);
    }
}
