package com.tortavo.xyandroidplayskd.controller.listener;

/**
 * Queries for polling playback: overall position and duration, buffer percentages, play state and
 * status, touch permission, and volume with its maximum.
 */
public interface OnMediaPlayerListener {

    long getCurrentPositionOfAll();

    long getDurationSum();

    int getBufferPercentage();

    int getBufferPercentageOfAll();

    boolean isPlaying();

    int getPlayStatus();

    boolean isCanTouch();

    int getMaxVolume();

    int getVolume();

}
