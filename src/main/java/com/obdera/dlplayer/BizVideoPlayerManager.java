/*
 * Singleton video-player manager that follows an Android lifecycle, starts a background PlayerTask
 * when playback begins and sends status updates to a shared list of listeners. startPlay reads the
 * current item from the player view, builds TaskParams from it and starts the task while
 * needStartTask is set, then clears the flag. Task errors of type PlayerError go to notifyError,
 * and chapter lists go to videoListener. onDestroy releases the player, tells each listener it was
 * released, empties the list and cancels the task.
 */
package com.obdera.dlplayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obdera.dlplayer.task.PlayerError;
import com.obdera.dlplayer.task.PlayerTask;
import com.obdera.dlplayer.task.data.ChapterItem;
import com.obdera.dlplayer.task.data.TaskParams;
import com.obdera.dlplayer.task.callback.PlayerStateListener;
import com.obdera.dlplayer.task.callback.PlayerTaskCallback;
import com.obdera.dlplayer.base.BasePlayerManager;
import com.obdera.dlplayer.base.video.VideoListener;
import com.obdera.dlplayer.base.video.VideoPlayerView;
import com.obdera.dlplayer.base.video.chapter.Chapter;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.util.DisplayUtils;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class BizVideoPlayerManager
        extends BasePlayerManager<VideoPlayerView>
        implements LifecycleObserver {
    /**
     * Set through setListener and set back to null in onDestroy.
     */
    public VideoListener listener;
    /**
     * The same list object is handed to PlayerTask and walked by dispatchStatus, so whatever
     * callers add through getPlayerListeners receives both task and status events.
     */
    private List<PlayerStateListener> playerListeners = new ArrayList<>();
    private PlayerTask playerTask;


    /**
     * Private, so the only instance is the one built by SingletonHolder.
     */
    private BizVideoPlayerManager() {
    }

    /**
     * SingletonHolder is initialised on the first call, and class initialisation runs once, so
     * every caller gets the same instance.
     */
    public static BizVideoPlayerManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns the live list rather than a copy, so additions and removals change who
     * dispatchStatus and onDestroy reach.
     */
    public List<PlayerStateListener> getPlayerListeners() {
        return playerListeners;
    }

    @Override
    public void dispatchStatus(int status) {
        if (playerListeners != null) {
            for (PlayerStateListener playerStateListener : playerListeners) {
                playerStateListener.onStatusChanged(status);
            }
        }
    }

    @Override
    public void startPlay(int playWhen, int curCode, float speed) {
        super.startPlay(playWhen, curCode, speed);
        PlayerItem playerItem = playerView.getPlayerItem();
        if (playerItem == null) {
            Logger.w("BizVideoPlayerManager", "onPlay: playerItem = null");
            return;
        }

        playerItem.setDownloadPath(playerItem.getDownloadPath());

        // Each field is copied from the current item, so the task works on whatever item the view
        // holds at this moment.
        TaskParams taskParams = new TaskParams(2, playerItem.getCourseId(), playerItem.getCwareUrl(), playerItem.getVideoId(),
                playerItem.getDownloadPath(), playerItem.getMediaType(), playerItem.getAndroidId());
        // Any earlier task is cancelled before a new one starts, so at most one task runs at a
        // time. Clearing the flag afterwards means later startPlay calls do not restart the task
        // until needStartTask is set again.
        if (needStartTask) {
            if (playerTask != null) {
                playerTask.cancel();
            }
            playerTask = PlayerTask.getInstance().startTask(taskParams, playerListeners, new PlayerTaskCallback() {
                @Override
                public void onError(PlayerError error) {
                    handleError(error);
                }

                @Override
                public void onChapters(List<ChapterItem> chapterItems) {
                    if (videoListener != null) {
                        videoListener.onChapters(chapterItems);
                    }
                }
            });
            needStartTask = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.d("BizVideoPlayerManager", "onPlayPause: ");
        if (player != null) {
            player.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.d("BizVideoPlayerManager", "onStop: ");
        if (playerView != null && DisplayUtils.isScreenOff(playerView.getContext()) && playerView.isPlaying()) {
            playerView.pausePlayer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.d("BizVideoPlayerManager", "onDestroy: ");
        release();
        needStartTask = false;
        if (playerListeners != null) {
            for (PlayerStateListener stateListener : playerListeners) {
                stateListener.onRelease();
            }
            // Clearing the list makes later dispatchStatus calls no-ops until listeners are added again.
            playerListeners.clear();
        }
        if (playerTask != null) {
            playerTask.cancel();
            playerTask = null;
        }

        if (listener != null) {
            listener = null;
        }
    }

    @Override
    protected void handleError(Exception e) {
        if (e instanceof PlayerError) {
            reportError(e);
        } else {
            super.handleError(e);
        }
    }

    private void reportError(Exception e) {
        notifyError(e);
    }

    private static final class SingletonHolder {
        private static final BizVideoPlayerManager instance = new BizVideoPlayerManager();
    }

    /**
     * Sends CMD_PLAY through changeState. pause does the same with CMD_PAUSE.
     */
    public void play() {
        changeState(CMD_PLAY);
    }

    public void pause() {
        changeState(CMD_PAUSE);
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    /**
     * Goes through the singleton's view, and does nothing when that view is null.
     */
    public <T extends Chapter> void setChapters(List<T> chapters) {
        if (getInstance().getPlayerView() != null) {
            getInstance().getPlayerView().setChapters(chapters);
        }
    }
}
