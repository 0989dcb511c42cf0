/*
 * Playback lifecycle commands from starting through replay to release, plus a playing-state query.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

public interface PlayerControlListener {

    void play();
    void pause();
    void resume();
    void stop();
    void replay();
    boolean isPlaying();
    void release();

}
