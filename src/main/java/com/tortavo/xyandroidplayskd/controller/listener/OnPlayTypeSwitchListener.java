package com.tortavo.xyandroidplayskd.controller.listener;

/**
 * Single no-argument callback, onPlayTypeClick, for play-type switch clicks.
 */
public interface OnPlayTypeSwitchListener {
    void onPlayTypeClick();
}
