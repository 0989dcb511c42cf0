/*
 * Builds a black frame holding a centred VideoView with a LocalReplayControlView pinned over its
 * bottom edge. In init it wires the player's prepared, completion and error events to the control
 * bar, then asks DWLiveReplay for the replay address. The address, or the failure, arrives in a
 * callback and is posted to the UI thread before it touches the views, and the destroyed flag
 * drops a reply that arrives after destroy. pause and resume share resumeOnReturn, so only a video
 * that was playing when the screen left is restarted.
 */
package com.obdera.ruidalawmaster.living.view.livecontroller;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.dlconfig.util.ui.TipsUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.callback.ReplayViewCallback;
import com.obdera.ruidalawmaster.living.util.LiveManager;
import com.obdera.ruidalawmaster.living.view.customview.LocalReplayControlView;

/**
 * Plays the replay of the live room logged into with {@link DWLiveReplay}: it asks for the
 * replay's video address and plays it, with the control bar over the bottom of the picture.
 * Playback pauses while the screen is in the background and goes on when it comes back.
 */
public class LiveReplayView extends FrameLayout {

    private final VideoView videoView;
    private final LocalReplayControlView controller;
    private ReplayViewCallback viewCallback;
    private String showDocFlag;
    private boolean resumeOnReturn;
    private boolean destroyed;

    public LiveReplayView(Context context) {
        this(context, null);
    }

    public LiveReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black fills whatever part of the frame the video's aspect ratio leaves uncovered.
        setBackgroundColor(0xff000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new LocalReplayControlView(context);
        // Added after the video, so it is drawn on top of it; WRAP_CONTENT with BOTTOM keeps it to
        // a strip along the lower edge.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Starts the replay. {@code showDocFlag} "isShowDoc" marks a room with a document (the
     * picture is shown alone here).
     */
    public void init(String showDocFlag, ReplayViewCallback viewCallback) {
        this.showDocFlag = showDocFlag;
        this.viewCallback = viewCallback;
        // The listeners are set before any path is given, so the first prepared event both starts
        // playback and tells the control bar.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                controller.onStarted();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                controller.onCompleted();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                controller.onError();
                // Returning true marks the error handled, so VideoView shows no dialog of its own
                // and does not go on to call the completion listener.
                return true;
            }
        });
        LiveManager.getInstance().setPlayer(videoView);
        controller.setPlayer(videoView);
        DWLiveReplay.getInstance().fetchPlayUrl(new DWLiveReplay.PlayUrlCallback() {
            @Override
            public void onPlayUrl(final String url) {
                // post runs the work on the UI thread, where VideoView must be used; destroyed is
                // read there because destroy may have run between the request and the reply.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            videoView.setVideoPath(url);
                        }
                    }
                });
            }

            @Override
            public void onException(DWLiveException exception) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            TipsUtils.show(getContext(), getContext().getString(R.string.live_replay_no_url));
                            controller.onError();
                        }
                    }
                });
            }
        });
    }

    public String getShowDocFlag() {
        return showDocFlag;
    }

    public LocalReplayControlView getController() {
        return controller;
    }

    public void resume() {
        // Only pause() sets the flag, and only while the video plays, so a video the user stopped
        // stays stopped; clearing the flag first makes a second resume do nothing.
        if (resumeOnReturn) {
            resumeOnReturn = false;
            videoView.start();
            controller.onStarted();
        }
    }

    public void pause() {
        if (videoView.isPlaying()) {
            resumeOnReturn = true;
            videoView.pause();
            if (controller.getPlayStatusView() != null) {
                controller.getPlayStatusView().onPlayEnded();
            }
        }
    }

    public void destroy() {
        // Set first, so a play address that is still on its way is dropped instead of being loaded
        // into the stopped player.
        destroyed = true;
        controller.setPlayer(null);
        videoView.stopPlayback();
    }

    /** Back leaves the replay. */
    public void handleBack() {
        // Only an Activity context is finished; in any other context back does nothing here.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
