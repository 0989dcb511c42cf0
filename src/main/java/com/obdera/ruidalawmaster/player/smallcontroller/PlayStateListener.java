/*
 * Callback that receives an integer playback state code from the player container.
 */
package com.obdera.ruidalawmaster.player.smallcontroller;

public interface PlayStateListener {
    void onPlayStateChanged(int playState);
}
