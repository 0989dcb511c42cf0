/*
 * Callback for stepping to the previous or next entry in sequence.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.listener;

public interface NavigationListener {
    void onPrevious();
    void onNext();
}
