/*
 * Calls the downloaded-replays presenter makes on its screen: refreshList after a delete,
 * updateSelectedCount after ticking, plus message, event and loading hooks.
 */
package com.obdera.ruidalawmaster.living.callback;

import com.obdera.event.DataEvent;

/**
 * The downloaded live replays list as its presenter sees it.
 */
public interface LiveDownloadCallback {

    /** The list changed (rows deleted): read it again. */
    void refreshList();

    /** The number of rows now ticked. */
    void updateSelectedCount(int count);

    void onMessage(String message);

    void onDataEvent(DataEvent event);

    void showLoading();

    void hideLoading();
}
