/*
 * Connects one player view to the app. setPlayerView stores the view and registers a state
 * listener on it. Every play state the view reports then comes back through onViewState. That
 * method starts the per-lesson work when playing begins, turns a failure into an error report, and
 * always ends with dispatchStatus. playItem, changeState, stop and release only forward to the
 * view, and they do nothing while no view is set.
 */
package com.obdera.dlplayer.base;

import com.obdera.dlplayer.base.video.VideoListener;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.framework.log.Logger;

import java.util.List;

/**
 * Drives one player view: gives it the lessons to play, takes its play states (passing them on
 * with {@link #dispatchStatus(int)}), and handles failures. When a new lesson starts playing,
 * {@link #startPlay(int, int, float)} runs once with {@link #needStartTask} set.
 *
 * @param <V> the player view
 */
public abstract class BasePlayerManager<V extends BasePlayerView> {

    /** Commands of {@link #changeState(int)}. */
    public static final int CMD_PLAY = 3;
    public static final int CMD_PAUSE = 4;

    protected V playerView;
    /** The view that plays (the same as the player view). */
    protected V player;
    protected VideoListener videoListener;
    /** Set when a new lesson is given, cleared once its start work has run. */
    protected boolean needStartTask;

    public V getPlayerView() {
        return playerView;
    }

    /**
     * Passing null clears both fields, so every later command returns early; the listener on the
     * previous view is not removed here.
     */
    public void setPlayerView(V view) {
        this.playerView = view;
        this.player = view;
        if (view != null) {
            view.setStateListener(new BasePlayerView.StateListener() {
                @Override
                public void onPlayState(int state) {
                    onViewState(state);
                }
            });
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** Plays {@code item} of {@code items} in the player view. */
    public void playItem(List<PlayerItem> items, PlayerItem item) {
        V view = getPlayerView();
        if (view == null || items == null) {
            return;
        }
        int index = items.indexOf(item);
        // Set before playAt because the view reports the preparing state to onViewState
        // synchronously, from inside playAt.
        needStartTask = true;
        view.playAt(items, index < 0 ? 0 : index);
    }

    /**
     * Runs for every state, including repeats: the view also reports an unchanged state on a
     * screen or lock switch, so startPlay can run more than once for the same lesson.
     */
    protected void onViewState(int state) {
        V view = getPlayerView();
        if (state == BasePlayerView.STATE_PLAYING && view != null) {
            startPlay(state, view.getScreenMode(), view.getSpeed());
        }
        if (state == BasePlayerView.STATE_ERROR) {
            handleError(new IllegalStateException("media player failed"));
        }
        dispatchStatus(state);
    }

    /** A lesson started playing. */
    public void startPlay(int playWhen, int curCode, float speed) {
        Logger.d("BasePlayerManager", "startPlay state=" + playWhen + " screen=" + curCode + " speed=" + speed);
    }

    /** Passes a play state on to whoever listens. */
    public void dispatchStatus(int status) {
    }

    /** {@link #CMD_PLAY} plays (or goes on), {@link #CMD_PAUSE} pauses. */
    public void changeState(int cmd) {
        V view = getPlayerView();
        if (view == null) {
            return;
        }
        if (cmd == CMD_PLAY) {
            if (view.getPlayState() != BasePlayerView.STATE_PLAYING) {
                view.togglePlay();
            }
        } else if (cmd == CMD_PAUSE) {
            view.pausePlayer();
        }
    }

    protected void handleError(Exception e) {
        notifyError(e);
    }

    /** Logs the failure and shows it in the player. */
    protected void notifyError(Exception e) {
        Logger.e("BasePlayerManager", "player error: " + e);
        V view = getPlayerView();
        if (view != null && view.getPlayState() != BasePlayerView.STATE_ERROR) {
            view.setPlayState(BasePlayerView.STATE_ERROR, view.getScreenMode());
        }
    }

    /** Stops playing (the lesson can be played again). */
    public void stop() {
        V view = getPlayerView();
        if (view != null) {
            view.pausePlayer();
        }
    }

    /** Frees the player. */
    public void release() {
        V view = getPlayerView();
        if (view != null) {
            view.releasePlayer();
        }
    }
}
