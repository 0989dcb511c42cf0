package com.tortavo.xyandroidplayskd.view.playset;

/**
 * "Keep playing after leaving" was switched on or off.
 */
public interface OnLiveExitPlaySetViewListener {
    void onClick(boolean isExit);
}
