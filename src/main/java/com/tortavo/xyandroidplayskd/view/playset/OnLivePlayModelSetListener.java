package com.tortavo.xyandroidplayskd.view.playset;

/**
 * Audio-only play was switched on or off.
 */
public interface OnLivePlayModelSetListener {
    void onPlayModeClick(boolean isOnlyPlayAudio);
}
