/*
 * Callback reporting a new playback position, given in whole seconds.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

public interface SeekListener {
    void onPositionChanged(int second);
}
