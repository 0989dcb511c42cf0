/*
 * Callback carrying the new on/off state of background playback.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

public interface OnLiveBackgroundPlaySertListener {
    void onClick(boolean isOpenBackground);
}
