/*
 * Small-screen video player holder that combines an RDVideoView, using Android's built-in media
 * player, with a controller carrying completion, error, title, bottom-control, gesture and prepare
 * components. startPlay releases the previous video, re-adds the view if needed, sets the title
 * and URL, and starts playback. release detaches and frees the player, after which startPlay can
 * be called again. A single state listener forwards playing and completed states to an optional
 * PlayStateListener, and on prepared it applies the speed saved by the bottom control view.
 */
package com.obdera.ruidalawmaster.player.smallcontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.video_player_controller.RDVideoPlayErrorView;
import com.obdera.ruidalawmaster.player.video_player_controller.RDVideoPlayerGestureView;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 小屏播放器容器
 */
public class RDSmallScreenPlayerContainer extends FrameLayout {
    /**
     * Created once in setupViews and reattached to the video view on each startPlay, because
     * release clears it.
     */
    private RDSmallPlayController playController;
    private RDVideoView videoView;
    private RDSmallPlayerTitleView titleView;
    private PlayStateListener playStateListener;
    private RDSmallPorTraitVodControlView portraitControlView;

    /**
     * Only STATE_PLAYING and STATE_PLAYBACK_COMPLETED reach the external listener; all other
     * states are consumed here.
     */
    VideoView.SimpleOnStateChangeListener stateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            super.onPlayStateChanged(playState);
            switch (playState) {
                case VideoView.STATE_PLAYING:
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    if (playStateListener != null) {
                        playStateListener.onPlayStateChanged(playState);
                    }
                    break;
                // On each prepared video, the speed last stored through PrefsFacade is applied, so
                // the choice made in the control bar carries over between videos.
                case VideoView.STATE_PREPARED:
                    videoView.setSpeed(PrefsFacade.getFontScale());
                    break;
            }
        }
    };

    public RDSmallScreenPlayerContainer(@NonNull Context context) {
        super(context);
        // All three constructors build the same player and components through setupViews.
        setupViews(context);
    }

    public RDSmallScreenPlayerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public RDSmallScreenPlayerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        playController = new RDSmallPlayController(context);
        RDSmallCompleteView completeView = new RDSmallCompleteView(context);
        RDVideoPlayErrorView errorView = new RDVideoPlayErrorView(context);
        RDSmallPlayerPrepareView prepareView = new RDSmallPlayerPrepareView(context);
        titleView = new RDSmallPlayerTitleView(context);
        portraitControlView = new RDSmallPorTraitVodControlView(context);
        playController.setEnableInNormal(true);
        RDVideoPlayerGestureView gestureView = new RDVideoPlayerGestureView(context);
        // Components are added in this order to the controller, which forwards player callbacks to
        // each of them.
        playController.addControlComponent(completeView, errorView, titleView, portraitControlView, gestureView, prepareView);
        videoView = new RDVideoView(context);
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        addView(videoView);
        // Clearing first leaves this container's listener as the only one registered at this
        // point.
        videoView.clearOnStateChangeListeners();
        videoView.addOnStateChangeListener(stateChangeListener);
    }


    public void setOnPlayStateChanged(PlayStateListener listener) {
        // Replaces any previous listener; passing null stops forwarding.
        playStateListener = listener;
    }

    public void startPlay(PlayerEntity entity) {
        //先释放上次的播放
        videoView.release();
        // release removes the view from this container, so it is added back before the next
        // playback.
        if (videoView.getParent() == null) {
            addView(videoView);
        }
        titleView.setTitle(entity.getPlayTitle());
        // Must be set again on every play, because release sets the controller to null.
        videoView.setVideoController(playController);
        videoView.setUrl(entity.getPlayUrl());
        videoView.start();
        // Notifies the controller after start has been called on the video view.
        playController.onPlayStart();
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.resume();
    }

    public void release() {
        // The view is detached first, then paused, released and stripped of its controller;
        // startPlay undoes the detach and the controller reset.
        removeFromParent(videoView);
        videoView.pause();
        videoView.release();
        videoView.setVideoController(null);
    }

    public boolean videoBackPressed() {
        // Returns the video view's own answer to a back press.
        return videoView.onBackPressed();
    }

    public boolean controllerBackPressed() {
        // Returns the controller's own answer to a back press.
        return playController.onBackPressed();
    }

    public void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a FrameLayout parent is handled; a view under any other parent type stays where it
        // is.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    //隐藏全屏按钮
    public void hidePortraitFullscreenButton() {
        // Delegates to the bottom control view, which hides the button without removing its space.
        if (portraitControlView != null) {
            portraitControlView.hideFullscreenButton();
        }
    }
}
