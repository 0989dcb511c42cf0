/*
 * Listener for the player's status and its release, with a nested callback for moving through a
 * playlist.
 */
package com.obdera.dlplayer.task.callback;

import com.obdera.dlplayer.domain.PlayerItem;

import java.util.List;

/**
 * Told about the player's status changes and its release.
 */
public interface PlayerStateListener {

    void onStatusChanged(int status);

    void onRelease();

    /**
     * Playlist moves requested by the player UI.
     */
    interface Callback {
        /**
         * Plays the entry at position index of items.
         */
        void playAt(List<PlayerItem> items, int index);

        void playPrevious();

        void playNext();
    }
}
