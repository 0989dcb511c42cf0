/*
 * Callback receiving updated playback position and duration values together.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

public interface ProgressListener {
    void onProgress(int position, int duration);
}
