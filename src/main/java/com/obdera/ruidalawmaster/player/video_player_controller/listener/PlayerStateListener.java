/*
 * Callbacks for player readiness, video size changes and playback completion.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

public interface PlayerStateListener {
    void onPrepared();
    void onSizeChanged(int width, int height);
    void onCompletion();
}
