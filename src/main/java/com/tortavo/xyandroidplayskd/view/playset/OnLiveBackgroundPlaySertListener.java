package com.tortavo.xyandroidplayskd.view.playset;

/**
 * Background play was switched on or off.
 */
public interface OnLiveBackgroundPlaySertListener {
    void onClick(boolean isBackground);
}
