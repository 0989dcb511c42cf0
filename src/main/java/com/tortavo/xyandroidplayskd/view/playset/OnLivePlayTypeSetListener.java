/*
 * Single callback whose one flag, isVideo, carries the chosen play type.
 */
package com.tortavo.xyandroidplayskd.view.playset;

/**
 * Play type chosen: video or data (whiteboard) replay.
 */
public interface OnLivePlayTypeSetListener {
    void onPlayModeClick(boolean isVideo);
}
