/*
 * Callback for a play or pause click, carrying the clicked state as a boolean.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

public interface OnPlayOrPauseListener {
    void onPlayOrPauseClick(boolean isPlayOrPause);
}
