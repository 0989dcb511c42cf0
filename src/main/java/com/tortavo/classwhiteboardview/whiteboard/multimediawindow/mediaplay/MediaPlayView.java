/*
 * Plays a video from a URI onto a SurfaceView, with an overlay VideoControlView showing position
 * and buffering. Each constructor creates the MediaPlayer. Callers set the source with setPlayeUrl
 * and begin with startPlay, which prepares asynchronously, then use seekTo, pause and
 * startByCurrentSec, and finally release. Frames reach the screen once surfaceCreated attaches the
 * surface, and a layout listener letterboxes the surface to the video's aspect ratio. Two
 * runnables share one main-thread Handler: one refreshes the shown position every 500 ms, the
 * other hides the controls 5 seconds after they were last shown.
 */
package com.tortavo.classwhiteboardview.whiteboard.multimediawindow.mediaplay;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;

import java.io.IOException;

public class MediaPlayView extends RelativeLayout implements SurfaceHolder.Callback2, DragChildViewInter {

    private Context context;
    private MediaPlayer player;
    private SurfaceView mediaSurfaceView;
    private SurfaceHolder holder;
    private VideoControlView videoControlView;


    /**
     * Video dimensions stay 0 until onPrepared and view dimensions until the first layout, so a
     * zero in any of them means the surface size cannot be computed yet.
     */
    private float mediaW;
    private float mediaH;
    private float viewW;
    private float viewH;
    private float surfaceH;
    private float surfaceW;

    private RelativeLayout.LayoutParams layoutParams;
    private boolean isPrepared = false;

    public MediaPlayView(Context context) {
        super(context);
        init(context);
        initMediaPlayer();
    }

    public MediaPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initMediaPlayer();
    }

    public MediaPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initMediaPlayer();
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_mediaplay, this);
        mediaSurfaceView = (SurfaceView) findViewById(R.id.mediaSurfaceView);
        videoControlView = (VideoControlView) findViewById(R.id.videoControlView);
        layoutParams = (LayoutParams) mediaSurfaceView.getLayoutParams();
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    private void initMediaPlayer() {
        player = new MediaPlayer();
        holder = mediaSurfaceView.getHolder();
        holder.addCallback(this);
        mediaSurfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int bufSec) {
                // MediaPlayer reports buffering as a percentage, which the control view uses
                // directly as the seek bar's secondary progress.
                videoControlView.setBufferSecond(bufSec);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopTime();
                // Polling has just stopped, so setting the full duration makes the shown position
                // read as the end.
                videoControlView.setPlaySecond(player.getDuration());
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopTime();
                // Returning false tells MediaPlayer the error was not handled, so it goes on to
                // call the completion listener as well.
                return false;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Every finished seek resumes playback and polling, so seeking a paused video
                // starts it again.
                startTime();
                mp.start();
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The product is non-zero only when both video dimensions are known and the view
                // has a size.
                float mw = mediaH * mediaW * getHeight() * getWidth();
                if (mw != 0) {
                    // Only a real size change recomputes the surface; setLayoutParams in
                    // changeSurfaceSize triggers another layout pass, and this check stops it from
                    // repeating.
                    if (viewW != getWidth() || viewH != MediaPlayView.this.getHeight()) {
                        viewW = getWidth();
                        viewH = getHeight();
                        changeSurfaceSize();
                    }
                }
            }
        });
    }

    private void changeSurfaceSize() {
        if (mediaSurfaceView == null) {
            return;
        }
        if (viewW * viewH * mediaW * mediaH != 0) {
            float viewBi = viewH / viewW;
            float mediaBi = mediaH / mediaW;
            // Ratios are height over width. A 1000x500 view (0.5) with 1920x1080 video (0.5625)
            // fits height: 500 high and 1920/1080*500 = 888 wide. A 500x1000 view (2.0) fits
            // width: 500 wide and 281 high.
            if (viewBi >= mediaBi) {
                //适配宽度，上下留白
                surfaceW = viewW;
                surfaceH = mediaH / mediaW * viewW;
            } else {
                //适配高度，左右留白
                surfaceH = viewH;
                surfaceW = mediaW / mediaH * viewH;
            }
            layoutParams.width = (int) surfaceW;
            layoutParams.height = (int) surfaceH;
            mediaSurfaceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置播放视频地址
     */
    public void setPlayeUrl(final String playeUrl) {
        // On an IOException the player is released, so startPlay does nothing instead of
        // preparing a player that has no source.
        if (player != null) {
            try {
                player.setDataSource(context, Uri.parse(playeUrl));
            } catch (IOException e) {
                e.printStackTrace();
                release();
            }
        }
    }

    /**
     * 开始播放
     */
    public void startPlay(final int startSec) {
        // startSec goes straight to MediaPlayer.seekTo, which takes milliseconds, and the control
        // view formats it as milliseconds too.
        if (player != null) {
            // Preparing happens only once; later calls on a prepared player just seek, and the
            // seek-complete listener restarts playback.
            if (!isPrepared) {
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaH = player.getVideoHeight();
                        mediaW = player.getVideoWidth();
                        isPrepared = true;
                        player.seekTo(startSec);
                        player.start();
                        showVideoControlView();
                        videoControlView.setTotalSecond(player.getDuration());
                        videoControlView.setPlaySecond(startSec);
                        startTime();
                    }
                });
            } else {
                seekTo(startSec);
                showVideoControlView();
            }
        }
    }

    public void startByCurrentSec() {
        if (player != null) {
            if (!player.isPlaying()) {
                player.start();
                startTime();
                showVideoControlView();
            }
        }
    }

    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    public void seekTo(int sec) {
        if (player != null) {
            stopTime();
            videoControlView.setPlaySecond(sec);
            player.seekTo(sec);
            showVideoControlView();
        }
    }

    private OnViewClickListener onClickListener;

    @Override
    public void setViewClickListener(OnViewClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            // Video frames have nowhere to be drawn until this attaches the SurfaceView's surface
            // to the player.
            player.setDisplay(holder);
        }
    }

    public void showVideoControlView() {
        videoControlView.setVisibility(VISIBLE);
        // Removing the pending hide first restarts the 5-second countdown on every call.
        handler.removeCallbacks(videoControlGone);
        handler.postDelayed(videoControlGone, 5 * 1000);
    }

    public boolean videoControlIsShow() {
        return videoControlView.getVisibility() == View.VISIBLE;
    }

    public void hideVideoControlView() {
        videoControlView.setVisibility(GONE);
        handler.removeCallbacks(videoControlGone);
    }

    private Runnable videoControlGone = new Runnable() {
        @Override
        public void run() {
            videoControlView.setVisibility(GONE);
        }
    };

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Nulling the field turns every other method and the polling runnable into no-ops; the view
     * cannot play again, since only the constructors create a player.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void reload() {

    }

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && videoControlView != null) {
                videoControlView.setPlaySecond(player.getCurrentPosition());
                // Reposts itself while the player exists, updating every 500 ms until stopTime
                // removes it or release nulls the player.
                handler.postDelayed(timeRunnable, 500);
            }
        }
    };

    private void startTime() {
        // Removing before posting keeps a single polling chain even when startTime is called
        // repeatedly, as from both onPrepared and onSeekComplete.
        handler.removeCallbacks(timeRunnable);
        handler.postDelayed(timeRunnable, 500);
    }

    private void stopTime() {
        handler.removeCallbacks(timeRunnable);
    }
}
