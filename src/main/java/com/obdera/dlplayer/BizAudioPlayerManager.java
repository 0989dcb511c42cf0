/*
 * Singleton that adapts BasePlayerManager to the audio service. It follows the AudioPlayerView
 * registered with AudioPlayerController, forwards each status and error to a PlaybackListener, and
 * shows or cancels the status-bar notification through PlayerNotification. The service,
 * notification and listener are set from outside and may each be null, in which case that part is
 * skipped.
 */
package com.obdera.dlplayer;

import android.app.Service;

import com.obdera.dlplayer.base.BasePlayerManager;
import com.obdera.dlplayer.base.BasePlayerView;
import com.obdera.dlplayer.base.PlayerNotification;
import com.obdera.dlplayer.base.audio.AudioPlayerView;
import com.obdera.dlplayer.listener.PlaybackListener;

/**
 * Drives the audio player view now on screen for the audio service: passes its play states to
 * the service's listener and keeps the status-bar notification up to date.
 */
public class BizAudioPlayerManager extends BasePlayerManager<AudioPlayerView> {

    private static final BizAudioPlayerManager INSTANCE = new BizAudioPlayerManager();

    private Service service;
    private PlayerNotification notification;
    private PlaybackListener listener;

    private BizAudioPlayerManager() {
    }

    public static BizAudioPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    public void setNotification(PlayerNotification notification) {
        this.notification = notification;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /** The view set here, else the audio view now on screen. */
    @Override
    public AudioPlayerView getPlayerView() {
        // Syncs with the registered view on every call, so the next call after a new view
        // registers switches to it; when none is registered, the view held earlier is kept.
        AudioPlayerView current = AudioPlayerController.getInstance().playerView;
        if (current != null && current != playerView) {
            setPlayerView(current);
        }
        return playerView;
    }

    @Override
    public void dispatchStatus(int status) {
        if (listener != null) {
            listener.onStateChanged(status);
        }
        // Read once into a local so the checks and the show call use the same view.
        AudioPlayerView view = playerView;
        if (notification != null && view != null && view.getPlayerItem() != null) {
            notification.show(view.getPlayerItem(), status == BasePlayerView.STATE_PLAYING);
        }
    }

    @Override
    protected void notifyError(Exception e) {
        // The base handling runs first, then the listener hears the same exception.
        super.notifyError(e);
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void release() {
        // The notification is cancelled after the base release has run.
        super.release();
        if (notification != null) {
            notification.cancel();
        }
    }
}
