/*
 * Declares two callbacks: one passing an int progress value, one announcing a state change.
 */
package com.obdera.ruidalawmaster.player.audio_player_controller.callback;

public interface PlayerCallback {
    void onProgressChanged(int progress);

    void onStateChanged();
}
