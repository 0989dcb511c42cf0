/*
 * Single callback handing over both the previous and the newly chosen playback line.
 */
package com.tortavo.xyandroidplayskd.view.playset;

import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;

/**
 * A different playback line (server) was chosen.
 */
public interface OnLiveLineSetViewListener {
    void onLineClick(PlayBackLineBean oldLineBean, PlayBackLineBean newLineBean);
}
