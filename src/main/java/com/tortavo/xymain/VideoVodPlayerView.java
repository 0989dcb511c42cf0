/*
 * Wraps an IjkMediaPlayer and a SurfaceView in a RelativeLayout to play one URL at a time.
 * start(url, seekTo, speed) releases any previous player, builds a new one with its listeners and
 * prepares it asynchronously; onPrepared then starts it, seeks, applies the stored speed and
 * attaches the surface. Info codes 701 and 702 and the render-start event go to OnStuckListener,
 * and render start also launches a Timer that reports the position to OnCurrentPositionListener.
 * The surface callbacks and pauseForChange/startForChange share the isTempPause flag to pause on
 * surface loss and resume once later, and releaseAll tears down the player and timer.
 */
package com.tortavo.xymain;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.tortavo.xyandroidplayskd.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IjkMediaPlayer;

public class VideoVodPlayerView extends RelativeLayout implements SurfaceHolder.Callback {

    private Context mContext;
    private IjkMediaPlayer mediaPlayer;
    private SurfaceView mSurfaceView;
    private Handler handler;
    /**
     * Start offset in seconds, converted to milliseconds in onPrepared, so 30 becomes
     * seekTo(30000).
     */
    private long mCurSeek = 0;
    private IVideoPlayerListener mIVideoPlayerListener;

    /**
     * Speed reapplied in onPrepared and used to derive the position timer period.
     */
    private float mCurSpeed = 1.f;
    /**
     * Stays -1 from each start until onPrepared stores the player's duration; the buffering math
     * then yields 0 because (int)(-1 / 1000) is 0.
     */
    private long duration = -1l;
    /**
     * When true, surfaceDestroyed leaves playback running.
     */
    private boolean isPauseActivity = false;
    /**
     * Marks a pause made by surfaceDestroyed or pauseForChange, so that exactly one later
     * surfaceChanged or startForChange resumes it.
     */
    private boolean isTempPause = false;

    private long cacheSize = 1024L;
    private OnCurrentPositionListener onCurrentPositionListener;

    private Timer timer;
    private TimerTask timerTask;

    OnStuckListener onStuckListener;

    public VideoVodPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 设置播放器回调监听器
     *
     * @param listener
     */
    public void setIVideoPlayerListener(IVideoPlayerListener listener) {
        mIVideoPlayerListener = listener;
    }

    public void init(Context context) {
        mContext = context;
        // Bound to the main looper so the delayed resume runnables run on the UI thread.
        handler = new Handler(mContext.getMainLooper());
        LayoutInflater.from(mContext).inflate(R.layout.view_videoplayer, this);
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
        // Registers this view for surface events, which drive the pause and resume logic.
        mSurfaceView.getHolder().addCallback(this);
    }

    /**
     * 创建Player
     */
    private IjkMediaPlayer createMediaPlayer() {
        // Assigns the field before initEvent, because initEvent attaches every listener to the
        // field rather than to a local variable.
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        initEvent();
        return mediaPlayer;
    }

    private void initEvent() {
        //播放准备好后的回调
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Stored for the buffering callback, which converts it to seconds.
                duration = iMediaPlayer.getDuration();

                // Start, then seek to the requested second, then restore speed, then attach the
                // surface; a speed set with setSpeed before preparation is applied again here
                // through mCurSpeed.
                mediaPlayer.start();
                mediaPlayer.seekTo(mCurSeek * 1000);
                // 设置播放速度
                mediaPlayer.setSpeed(mCurSpeed);
                mediaPlayer.setDisplay(mSurfaceView.getHolder());
                if (mIVideoPlayerListener != null)
                    mIVideoPlayerListener.onSuccess();
            }
        });

        //移到指定位置后 的回调
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            }
        });

        //播放完成后的回调
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {

            }
        });

        //播放错误时的回调
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                if (mIVideoPlayerListener != null) {
                    mIVideoPlayerListener.onError(i, "error");
                }
                return false;
            }
        });

        //播放期间各种信息的回调
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {

                // Code 701 reports a stall and 702 its end; other codes fall through to the
                // render-start check below.
                switch (i) {
                    case 701:
                        Log.i("main", "我卡了：701");
                        if (onStuckListener != null) {
                            onStuckListener.onStuck();
                        }
                        break;
                    case 702:
                        Log.i("main", "我不卡了：702");
                        if (onStuckListener != null) {
                            onStuckListener.onContinue();
                        }
                        break;
                }

                if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    Log.i("main", "我开始播放了：3");
                    // Every render-start event cancels and reschedules the position timer.
                    startCurrentPositionTimer();
                    if(onStuckListener != null){
                        onStuckListener.onVideoRendering();
                    }
                }

                return true;
            }
        });

        //缓冲进度的回调
        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int percent) {
                if (iMediaPlayer == null)
                    return;

                IjkMediaPlayer player = (IjkMediaPlayer) iMediaPlayer;
                // Logs the TCP speed divided by 1024, labelled kb.
                Log.i("main", "getTcpSpeed :" + player.getTcpSpeed() / 1024 + "kb");

                // The cast applies to duration / 1000 only: with duration 120000 ms and percent
                // 50, (int) 120 * 50 / 100 gives 60 seconds buffered.
                int currentPosition = (int) (duration / 1000) * percent / 100;
                if (mIVideoPlayerListener != null)
                    mIVideoPlayerListener.onBufferListener(currentPosition);
            }
        });

    }

    public Long getCurrentPosition() {
        // Returns -1 when no player exists; otherwise the value is boxed from the player's
        // position.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : -1;
    }

    /**
     * surfaceview 的3个方法
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Sets an RGBX_8888 pixel format and gives the surface focus; playback itself is untouched
        // here.
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBX_8888);
        int ver = Build.VERSION.SDK_INT;
        mSurfaceView.setFocusable(true);
        mSurfaceView.setFocusableInTouchMode(true);
        mSurfaceView.requestFocus();
        Log.i("VideoVodPlayerView", "test surface ... surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        if (mediaPlayer != null) {
            // Reattaches the player to the new holder, since the earlier surface may have been
            // destroyed.
            mediaPlayer.setDisplay(surfaceHolder);
        }
        Log.i("VideoVodPlayerView", "test surface ... surfaceChanged");
        // Resumes only a pause recorded in isTempPause, clearing the flag first so a repeated
        // surfaceChanged cannot queue a second start.
        if (isTempPause && !mediaPlayer.isPlaying()) {
            isTempPause = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("VideoVodPlayerView", "test surface ... surfaceChanged start");
                    // Checked again because releaseAll may null the player during the 100 ms
                    // delay.
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                }
            }, 100);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mediaPlayer == null)
            return;
        // Pauses only while the activity is not flagged as paused and the screen is still on, so
        // surface loss with the screen off keeps the current state.
        if (!isPauseActivity && !isActivityLock()) {
            Log.i("VideoVodPlayerView", "test surface ... surfaceDestroyed");
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isTempPause = true;
            }
        }
    }

    /**
     * 暂停播放并标记为临时暂停
     */
    public void pauseForChange() {
        Log.i("VideoVodPlayerView", "test surface ... pauseForChange pre");
        // The flag is set only when something was actually playing, so startForChange will not
        // resume a player the user had already paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Log.i("VideoVodPlayerView", "test surface ... pauseForChange ok");
            mediaPlayer.pause();
            isTempPause = true;
        }
    }

    /**
     * 临时暂停后延时继续播放
     */
    public void startForChange() {
        Log.i("VideoVodPlayerView", "test surface ... startForChange");
        // Mirrors the resume in surfaceChanged: clears the flag, then starts the player after 100
        // ms if it still exists.
        if (isTempPause && !mediaPlayer.isPlaying()) {
            isTempPause = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("VideoVodPlayerView", "test surface ... startForChange start");
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                }
            }, 100);
        }
    }

    /**
     * 判断屏幕是否已经关闭
     */
    private boolean isActivityLock() {
        // A missing PowerManager counts as screen on, so surfaceDestroyed still pauses.
        PowerManager powerManager = (PowerManager) mContext.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return false;
        } else {
            return !powerManager.isScreenOn();
        }
    }

    /**
     * 开始播放视频
     *
     * @param url
     * @throws Exception
     */
    public void start(String url) throws Exception {
        // This overload and the two-argument one both end with speed 1.0; only the three-argument
        // form sets another speed.
        mCurSpeed = 1.f;
        start(url, 0);
    }

    /**
     * 开始播放视频
     *
     * @param url
     * @param seekTo 视频开始播放的位置(单位：秒)
     * @throws Exception
     */
    public void start(String url, long seekTo) throws Exception {
        mCurSpeed = 1.f;
        start(url, seekTo, 1.f);
    }

    /**
     * 开始播放视频
     *
     * @param url
     * @param seekTo 视频开始播放的位置(单位：秒)
     * @param speed  播放速度
     * @throws Exception
     */
    public void start(String url, long seekTo, float speed) throws Exception {
        // onLoading fires before any player work, even if setDataSource later throws.
        if (mIVideoPlayerListener != null)
            mIVideoPlayerListener.onLoading();

        // The old player is reset and released here; its buffering listener stays attached.
        if (mediaPlayer != null)
            releaseMediaPlayer(mediaPlayer);
        // Cleared so buffering reports made before the new onPrepared do not use the old video's
        // length.
        duration = -1l;

        mediaPlayer = createMediaPlayer();
        mCurSeek = seekTo;
        // Applied now and kept in mCurSpeed so onPrepared can apply it again once the stream is
        // ready.
        mediaPlayer.setSpeed(speed);
        mCurSpeed = speed;
        Map<String, String> headers = new HashMap<>();
        headers.put("user_agent", "android");
        // The user agent is given both as a request header and as an ffmpeg format option.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", "android");

        mediaPlayer.setDataSource(mContext, Uri.parse(url), headers);
        // Returns at once; the rest of startup happens in onPrepared, or in onError on failure.
        mediaPlayer.prepareAsync();
    }

    /**
     * Stops, resets and clears listeners before releasing; the caller replaces the field straight
     * afterwards.
     */
    private void releaseMediaPlayer(IMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.release();
        }
    }

    public void stop() {
        if (mediaPlayer != null)
            mediaPlayer.stop();
    }

    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    public void seekTo(long seek) {
        // Takes seconds and multiplies by 1000, so 5 seeks to 5000 ms.
        if (mediaPlayer != null)
            mediaPlayer.seekTo(seek * 1000);
    }

    public void seekToAndStart(long seek) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seek * 1000);
            mediaPlayer.start();
        }
    }

    public void start() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    public boolean isPlaying() {
        if (mediaPlayer != null)
            return mediaPlayer.isPlaying();
        else
            return false;
    }

    public boolean hasVideo() {
        // True only when a player exists and both frame dimensions are nonzero.
        return mediaPlayer != null && mediaPlayer.getVideoWidth() != 0 && mediaPlayer.getVideoHeight() != 0;
    }

    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    /**
     * Does nothing before start creates a player, and a running timer keeps the period it was
     * scheduled with until the next render start.
     */
    public void setSpeed(float mCurSpeed) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(mCurSpeed);
            this.mCurSpeed = mCurSpeed;
        }
    }

    public void releaseAll() {
        if (mediaPlayer != null) {
            stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the field turns later calls such as pause, seekTo and setSpeed into no-ops
            // until start runs again.
            mediaPlayer = null;
        }
        // Cleared so a later surfaceChanged does not try to resume the released player.
        isTempPause = false;
        cancleCurrentPositionTimer();
    }

    public void setPauseActivity(boolean pauseActivity) {
        isPauseActivity = pauseActivity;
    }

    public void setOnCurrentPositionListener(OnCurrentPositionListener onCurrentPositionListener) {
        this.onCurrentPositionListener = onCurrentPositionListener;
    }

    /**
     * 创建一个定时器 监听播放进度
     */
    public void startCurrentPositionTimer() {
        // Calling schedule again on the same task throws IllegalStateException, so any running
        // timer and task are cancelled first and new ones are built.
        cancleCurrentPositionTimer();
        // After the cancel above both fields are null, so new instances are always made here.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (onCurrentPositionListener != null) {
                        onCurrentPositionListener.onCurrentPositionUpdate(getCurrentPosition());
                    }
                }
            };
        }
        // First report is immediate, then every 1000 / speed ms: 1000 at 1.0, 500 at 2.0; reports
        // run on the Timer's own thread, not the UI thread.
        timer.schedule(timerTask, 0, (long) (1000L / mCurSpeed));

    }

    public void cancleCurrentPositionTimer() {
        // A cancelled Timer cannot be reused, so both fields are nulled to let
        // startCurrentPositionTimer build fresh ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 播放状态监听
     */
    public interface IVideoPlayerListener {
        /**
         * onLoading comes from start, onSuccess from onPrepared, onError with the message "error"
         * from the error listener, and onBufferListener with buffered seconds from the buffering
         * callback.
         */
        void onError(int errorCode, String msg);

        void onLoading();

        void onSuccess();

        void onBufferListener(int bufferTime);
    }

    /**
     * onVideoRendering fires on render start, onStuck on info code 701 and onContinue on 702.
     */
    public interface OnStuckListener {
        void onVideoRendering();   //播放

        void onStuck();

        void onContinue();
    }

    public void setOnStuckListener(OnStuckListener onStuckListener) {
        this.onStuckListener = onStuckListener;
    }
}
