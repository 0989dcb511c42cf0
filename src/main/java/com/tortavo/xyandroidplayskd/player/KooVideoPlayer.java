/*
 * Plays one URL stream with an IjkMediaPlayer that draws into a VideoTextureView, which sits
 * inside a black, full-size container. Construction creates the container, requests audio focus
 * and builds the player with its options and callbacks. start adds the texture view on demand, and
 * the first surface that view reports triggers prepare. prepare binds the data source and a
 * Surface to the player and prepares asynchronously. Once prepared, the player starts itself and
 * notifies the OnLivingVideoPlayerListener, which also receives buffering stalls, errors and size
 * changes. Detaching from the window releases audio focus, the player and the surfaces.
 */
package com.tortavo.xyandroidplayskd.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortavo.xyandroidplayskd.inter.listener.OnLivingVideoPlayerListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnSurfaceListener;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.xyandroidplayskd.view.VideoTextureView;

import java.io.IOException;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IjkMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IjkTimedText;

/****************
 *
 * 采用ijkPlayer播放器的核心播放器
 */
public class KooVideoPlayer extends FrameLayout {

    private Context mContext;
    private FrameLayout mContainer;
    private int volume;

    /**
     * Starts empty, so start() throws until a URL is set; start(String) compares against this
     * value to skip reloading the same stream.
     */
    private String url = "";

    private VideoTextureView mTextureView;
    /**
     * Null until the first surface callback. A null value is how both onSurfaceAvailable and
     * start(String) tell that nothing has been prepared yet. releaseTextureView clears it again.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Wraps mSurfaceTexture for the player; prepare creates it once, and it is reused for later
     * URLs until releaseTextureView.
     */
    private Surface mSurface;

    private IMediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;

    private OnLivingVideoPlayerListener onLivingVideoPlayerListener;

    OnSurfaceListener surfaceListener = new OnSurfaceListener() {
        @Override
        public void onSurfaceAvailable(SurfaceTexture surface) {
            // First surface: keep it and bring playback up. initAudioManager and initMediaPlayer
            // do nothing unless release() has cleared their fields.
            if (mSurfaceTexture == null) {
                mSurfaceTexture = surface;
                initAudioManager();
                initMediaPlayer();
                prepare();
            } else {
                // A texture is already held, so it is handed back to the view and the player's
                // existing output stays visible; setSurfaceTexture needs API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mTextureView.setSurfaceTexture(mSurfaceTexture);
                }
            }
        }

        @Override
        public boolean onSurfaceDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * The options set start-on-prepared to 0, so playback is started explicitly here before the
     * listener hears onPrepared.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            VideoLogUtil.i("onPrepared************");
            mp.start();
            if (onLivingVideoPlayerListener != null) {
                onLivingVideoPlayerListener.onPrepared();
            }
        }
    };

    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {

        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {

        }
    };

    /**
     * Forwards the decoded frame size to the listener and lets the texture view fit itself to it;
     * the sample aspect ratio arguments are not used.
     */
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int videoWidth, int videoHeight, int sar_num, int sar_den) {
            if (onLivingVideoPlayerListener != null) {
                onLivingVideoPlayerListener.onVideoSizeChanged(videoWidth, videoHeight);
            }
            if (mTextureView != null) {
                mTextureView.adaptVideoSize(videoWidth, videoHeight);
            }
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (onLivingVideoPlayerListener != null) {
                onLivingVideoPlayerListener.onError(what, extra);
            }
            return false;
        }
    };

    /**
     * Maps the buffering start and end info codes to onStuck(true) and onStuck(false); every other
     * code is only logged.
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            Log.i("main", "状态 i:" + what);
            if (what == IjkMediaPlayer.MEDIA_INFO_BUFFERING_START) {

                if (onLivingVideoPlayerListener != null) {
                    onLivingVideoPlayerListener.onStuck(true);
                }
                //开始卡顿
                Log.i("main", "开始卡顿");

            } else if (what == IjkMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                //停止卡顿
                Log.i("main", "停止卡顿");
                if (onLivingVideoPlayerListener != null) {
                    onLivingVideoPlayerListener.onStuck(false);
                }
            }


            return false;
        }
    };

    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

        }
    };

    public KooVideoPlayer(Context context) {
        this(context, null);
    }

    public KooVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain into this one, so init() runs exactly once per instance.
     */
    public KooVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * The texture view is hosted by the container rather than by this view, so enterFullScreen can
     * move the container as one unit.
     */
    private void init() {
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mContainer, params);

        initAudioManager();
        initMediaPlayer();
    }

    private void initAudioManager() {
        if (mAudioManager == null) {
            // Focus is requested for STREAM_MUSIC with no change listener, so focus loss is never
            // reported back. The null check covers a missing system service.
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    //初始化并且添加播放View
    private void initTextureView() {
        // Prevents a second texture view from being added when start() is called again; in that
        // case nothing further happens.
        if (mTextureView != null) {
            return;
        }
        mTextureView = new VideoTextureView(mContext);
        mTextureView.setOnSurfaceListener(surfaceListener);
        mTextureView.addTextureView(mContainer, mTextureView);
    }

    private void initMediaPlayer() {
        // Options and listeners are applied only when a new player instance is created here.
        if (mMediaPlayer == null) {
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setIjkMediaPlayerOption();
            setIjkMediaPlayerListener();
        }
    }

    /**
     * Sets ijk options before any data source is set. The options use short stream analysis and a
     * small probe size, small buffers, frame dropping with max-fps 30, software decoding
     * (mediacodec 0), an RV32 overlay, and no automatic start after prepare.
     */
    private void setIjkMediaPlayerOption() {
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        int playerType = IjkMediaPlayer.OPT_CATEGORY_PLAYER;
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "soundtouch", 1);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "reconnect", 5);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "framedrop", 1);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "max-fps", 30);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "enable-accurate-seek", 1);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "opensles", 0);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "framedrop", 1L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "start-on-prepared", 0L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "mediacodec", 0);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "mediacodec-auto-rotate", 1L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "mediacodec-handle-resolution-change", 1L);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", "android");
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtmp_buffer", 0);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtmp_buffer_size", 0);
        ((IjkMediaPlayer) mMediaPlayer).setOption(playerType, "max-buffer-size", 1024);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
    }

    /**
     * Connects each player callback to the fields above; because only initMediaPlayer calls it,
     * every newly created player gets them.
     */
    private void setIjkMediaPlayerListener() {
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnTimedTextListener(mOnTimedTextListener);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only stores the value. start(String) ignores a URL equal to this one, so a URL set here has
     * to be played with start().
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Does not prepare directly. It adds the texture view, and preparation follows when that view
     * reports its first surface.
     */
    public void start() {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("URL为空，请先设置URL。");
        }
        initTextureView();
    }

    /**
     * Ignores an empty or unchanged URL. Before any surface exists it defers to the surface
     * callback, as start() does. Once a surface is held, it stops and resets the current player
     * and prepares the new URL on that same surface. Example: start("a") before any surface only
     * adds the view; a later start("b") resets the player and calls prepare for b directly.
     */
    public void start(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.equals(this.url)) {
            return;
        }
        this.url = url;
        if (mSurfaceTexture == null) {
            initTextureView();
        } else {
            resetMediaPlayer();
            prepare();
        }
    }

    /**
     * Requires mMediaPlayer and mSurfaceTexture to be non-null. An IOException from setDataSource
     * is only printed, so no listener is called and the player stays unprepared.
     */
    private void prepare() {
        try {

            Uri url = Uri.parse(this.url);
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), url, null);
            // Created once and kept across URL switches, because start(String) prepares the new
            // URL on the same texture.
            if (mSurface == null)
                mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // The result arrives asynchronously in mOnPreparedListener, which starts playback.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * pause, stop and resume call straight into mMediaPlayer, so they require it to exist, meaning
     * release() has not run since the last initMediaPlayer.
     */
    public void pause() {
        mMediaPlayer.pause();
    }

    public void stop() {
        mMediaPlayer.stop();
    }

    public void resume() {
        mMediaPlayer.start();
    }

    /**
     * The player is released before the surfaces it draws into. Runs on detach; mMediaPlayer is
     * recreated when a new surface becomes available after reattach.
     */
    public void release() {
        releaseAudioManager();
        releaseMediaPlayer();
        // Nulling mSurface and mSurfaceTexture here is what makes onSurfaceAvailable take its
        // first-surface branch again.
        releaseTextureView();
        Runtime.getRuntime().gc();//垃圾回收
    }

    private void releaseAudioManager() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
    }

    /**
     * Clearing the field lets initMediaPlayer build a new instance later.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Stops and resets the same instance so that prepare can set a new data source on it;
     * start(String) uses this when switching URLs.
     */
    private void resetMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    private void releaseTextureView() {
        // The Surface is released before the SurfaceTexture it wraps.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    public void onOrientationLandscape() {
        // scanForActivity has to find an Activity from mContext, and the requested orientation
        // applies to that whole activity.
        VideoPlayerUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void onOrientationReverseLandscape() {
        VideoPlayerUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
    /**
     * 进入全屏
     */
    public void enterFullScreen() {
        //隐藏ActionBar
        VideoPlayerUtils.hideActionBar(mContext);
        // Moves the container, together with its texture view, out of this view and into the
        // activity's content root at full size; this view itself stays in place, now empty.
        ViewGroup decorView = (ViewGroup) VideoPlayerUtils.scanForActivity(mContext).findViewById(android.R.id.content);
        this.removeView(mContainer);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        decorView.addView(mContainer, params);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every detach, including a temporary one, releases audio focus, the player and the
        // surfaces.
        release();
    }


    public void setOnLivingVideoPlayerListener(OnLivingVideoPlayerListener onLivingVideoPlayerListener) {
        // Holds a single listener, so a new one replaces the old; passing null turns notifications
        // off, since every call site checks for null.
        this.onLivingVideoPlayerListener = onLivingVideoPlayerListener;
    }
}
