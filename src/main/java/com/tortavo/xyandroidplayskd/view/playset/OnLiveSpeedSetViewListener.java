/*
 * Single callback passing the chosen speed as both list index and value.
 */
package com.tortavo.xyandroidplayskd.view.playset;

/**
 * A playback speed was chosen: its index in the list and its value.
 */
public interface OnLiveSpeedSetViewListener {
    void onClick(int position, float speedValue);
}
