/*
 * Callbacks for the audio play state; both have empty defaults, so an implementer overrides only
 * what it needs.
 */
package com.obdera.dlplayer.listener;

/**
 * Told of the audio player's play state (see BasePlayerView for the codes); every method may be
 * left out.
 */
public interface PlaybackListener {

    default void onStateChanged(int state) {
    }

    default void onError(Exception error) {
    }
}
