/*
 * Supplies the current playback position and duration in seconds when asked.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

public interface PositionProvider {
    int getPositionSeconds();
    float getDurationSeconds();
}
