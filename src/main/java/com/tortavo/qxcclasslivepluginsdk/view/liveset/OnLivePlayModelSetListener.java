/*
 * Callback reporting whether the user chose audio-only playback.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

public interface OnLivePlayModelSetListener {
    void onPlayModeClick(boolean isOnlyAudio);
}
