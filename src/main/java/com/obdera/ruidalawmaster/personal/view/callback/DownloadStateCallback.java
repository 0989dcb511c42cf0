/*
 * Callback that passes the position of a tapped row in a download list to its host.
 */
package com.obdera.ruidalawmaster.personal.view.callback;

/**
 * A row of a download list was tapped.
 */
public interface DownloadStateCallback {

    void onItemClick(int position);
}
