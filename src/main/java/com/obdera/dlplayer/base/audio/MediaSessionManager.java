/*
 * Owns one media session for the audio service and turns its play, pause and skip callbacks into
 * the service's command strings through DLAudioService.sendCommand. attachService must run before
 * media buttons can arrive. Calling it again replaces the session, and release() ends it.
 */
package com.obdera.dlplayer.base.audio;

import android.app.Service;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import com.obdera.dlplayer.DLAudioService;

/**
 * The media session of the audio player: headset and lock-screen media buttons reach the audio
 * service as its play-pause / next / previous commands.
 */
public class MediaSessionManager {

    private static final MediaSessionManager INSTANCE = new MediaSessionManager();

    private MediaSession session;

    private MediaSessionManager() {
    }

    public static MediaSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Any earlier session is released first, so only one is ever held.
     */
    public void attachService(final Service service) {
        if (session != null) {
            session.release();
        }
        session = new MediaSession(service, "DLAudioService");
        session.setCallback(new MediaSession.Callback() {
            // Play and pause both send the same toggle command, so the service picks the direction
            // from its own state.
            @Override
            public void onPlay() {
                DLAudioService.sendCommand(service, "CMD_START_PAUSE");
            }

            @Override
            public void onPause() {
                DLAudioService.sendCommand(service, "CMD_START_PAUSE");
            }

            @Override
            public void onSkipToNext() {
                DLAudioService.sendCommand(service, "CMD_NEXT");
            }

            @Override
            public void onSkipToPrevious() {
                DLAudioService.sendCommand(service, "CMD_PRE");
            }
        });
        // The action flags declare which of the callbacks above the session accepts.
        session.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE
                        | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                .build());
        session.setActive(true);
    }

    /** Ends the session. */
    public void release() {
        if (session != null) {
            session.release();
            // Cleared so that a second release() or a later attachService finds no session.
            session = null;
        }
    }
}
