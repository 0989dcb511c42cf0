/*
 * The owner calls initController first and then startPlay with the unpacked package's path.
 * startPlay finds the video file through DWLiveLocalReplay, wires the VideoView's prepare,
 * completion and error events to the control bar, and binds both the bar and LiveManager to the
 * VideoView; it sets the path only after all of that. pause and resume follow the screen's
 * lifecycle, and destroy unbinds the bar before it stops playback.
 */
package com.obdera.ruidalawmaster.living.view.livecontroller;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.obdera.ruidalawmaster.R;
import com.obdera.dlconfig.util.ui.TipsUtils;
import com.obdera.ruidalawmaster.living.util.LiveManager;
import com.obdera.ruidalawmaster.living.view.customview.LocalReplayControlView;

import java.io.File;

/**
 * Plays a downloaded live replay from its unpacked package, with the control bar laid over the
 * bottom of the picture. Playback pauses while the screen is in the background and goes on
 * when it comes back.
 */
public class LiveLocalReplayView extends FrameLayout {

    private final VideoView videoView;
    private LocalReplayControlView controller;
    /**
     * Set only when pause stopped a playing video, so resume restarts that video while one the
     * user had paused stays paused.
     */
    private boolean resumeOnReturn;

    public LiveLocalReplayView(Context context) {
        this(context, null);
    }

    public LiveLocalReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Lays the control bar over the picture; {@code decorView} is the screen's content view. */
    public void initController(LocalReplayControlView controller, View decorView) {
        this.controller = controller;
        // Added after the VideoView, so the FrameLayout draws the bar above the picture.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public LocalReplayControlView getLocalReplayController() {
        return controller;
    }

    public void startPlay(Context context, String localPath) {
        File video = DWLiveLocalReplay.getInstance().findVideoFile(localPath);
        // When the package holds no video, a tip is shown and the bar reports an error, which also
        // hides any loading state.
        if (video == null) {
            TipsUtils.show(context, context.getString(R.string.live_local_replay_missing));
            if (controller != null) {
                controller.onError();
            }
            return;
        }
        if (controller != null && controller.getPlayStatusView() != null) {
            controller.getPlayStatusView().showLoading();
        }
        // The listeners are set before the path so the prepare event cannot be missed; playback
        // then starts on its own once the file is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                if (controller != null) {
                    controller.onStarted();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) {
                    controller.onCompleted();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (controller != null) {
                    controller.onError();
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call the completion listener.
                return true;
            }
        });
        LiveManager.getInstance().setPlayer(videoView);
        if (controller != null) {
            controller.setPlayer(videoView);
        }
        videoView.setVideoPath(video.getAbsolutePath());
    }

    public void resume() {
        if (resumeOnReturn) {
            resumeOnReturn = false;
            videoView.start();
            if (controller != null) {
                controller.onStarted();
            }
        }
    }

    public void pause() {
        if (videoView.isPlaying()) {
            resumeOnReturn = true;
            videoView.pause();
            if (controller != null && controller.getPlayStatusView() != null) {
                controller.getPlayStatusView().onPlayEnded();
            }
        }
    }

    public void destroy() {
        if (controller != null) {
            // Unbinding first ends the bar's refresh loop before the player stops.
            controller.setPlayer(null);
        }
        videoView.stopPlayback();
    }

    /** Back leaves the replay. */
    public void handleBack() {
        // Only an Activity context can be finished; with any other context, back does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
