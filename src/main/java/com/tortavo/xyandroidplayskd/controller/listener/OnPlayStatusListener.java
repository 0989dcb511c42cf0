package com.tortavo.xyandroidplayskd.controller.listener;

/**
 * Four no-argument callbacks: onPause, onPlay, onPlaying and onStartSeek.
 */
public interface OnPlayStatusListener {

    void onPause();

    void onPlay();

    void onPlaying();

    void onStartSeek();
}
