/*
 * Asks for audio focus before playback and gives it back on release. It runs the given callback
 * when focus is lost for good or for a while. hasFocus keeps requestFocus from asking again while
 * focus is held.
 */
package com.obdera.dlplayer.base;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus while the player plays, and pauses the player when another app takes it.
 */
public class PlayerHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private final Runnable onFocusLost;
    private boolean hasFocus;

    public PlayerHelper(Context context, Runnable onFocusLost) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.onFocusLost = onFocusLost;
    }

    @SuppressWarnings("deprecation")
    public void requestFocus() {
        if (audioManager != null && !hasFocus) {
            // hasFocus is set to true only when the request is granted; otherwise the next start
            // asks again.
            hasFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent and transient losses pause the player; a loss that only asks for ducking,
        // or a gain, is ignored. Focus is not requested again here, so the next call to
        // requestFocus does that.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            hasFocus = false;
            if (onFocusLost != null) {
                onFocusLost.run();
            }
        }
    }

    /** Gives the audio focus back. */
    @SuppressWarnings("deprecation")
    public void release() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        // Cleared in any case, even without an audio manager.
        hasFocus = false;
    }
}
