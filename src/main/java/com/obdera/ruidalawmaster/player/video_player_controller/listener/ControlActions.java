/*
 * Playback, lock-query and control-visibility actions a controller can invoke.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

public interface ControlActions {
    void onPlay();
    void onPause();

    boolean isLocked();
    void showControls();
    void hideControls();
}
