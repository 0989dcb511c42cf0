/*
 * Holds the one registered AudioPlayerView and answers position and state questions about it; a
 * missing view counts as idle and as both first and last of the list.
 */
package com.obdera.dlplayer;

import com.obdera.dlplayer.base.BasePlayerView;
import com.obdera.dlplayer.base.audio.AudioPlayerView;

/**
 * The audio player view now on screen (each AudioPlayerView registers itself when made), and
 * the questions the controls ask about it.
 */
public class AudioPlayerController {

    private static final AudioPlayerController INSTANCE = new AudioPlayerController();

    /**
     * Public and written directly; BizAudioPlayerManager reads it to follow whichever view is
     * registered.
     */
    public AudioPlayerView playerView;

    private AudioPlayerController() {
    }

    public static AudioPlayerController getInstance() {
        return INSTANCE;
    }

    /** true when the lesson playing is the first of the list (or nothing plays). */
    public boolean isFirst() {
        return playerView == null || playerView.getPlayIndex() <= 0;
    }

    /** true when the lesson playing is the last of the list (or nothing plays). */
    public boolean isLast() {
        // Example: with 5 items, index 4 is last; an empty list makes the bound -1, so any index
        // counts as last.
        return playerView == null || playerView.getPlayIndex() >= playerView.getPlayerItems().size() - 1;
    }

    public int getState() {
        return playerView == null ? BasePlayerView.STATE_IDLE : playerView.getPlayState();
    }

    /** Goes on with a paused lesson. */
    public void resume() {
        // Only a paused player is started again; in any other state the call does nothing.
        if (playerView != null && playerView.getPlayState() == BasePlayerView.STATE_PAUSED) {
            playerView.start();
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pausePlayer();
        }
    }
}
