/*
 * A video view for streamed playback. It wraps an IMediaPlayer (ijk or the Android wrapper), draws
 * it into a VideoTextureView, keeps playback state as an int that the player callbacks update, and
 * reports each change to an AbsVideoPlayerController. Playback runs setUp, then start, which
 * creates the audio manager and player, then the texture surface callback, then openMediaPlayer
 * and startPlay, then prepareAsync, and the listeners drive prepared, playing and buffering from
 * there. A RotationObserver follows the system auto-rotate setting and turns an
 * OrientationEventListener on or off, which moves between fullscreen and normal, held back by a
 * freeze flag. releasePlayer frees the player and surfaces and sets the state to idle, so start
 * can run again.
 */
package com.tortavo.xyandroidplayskd.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.common.log.NumberUtil;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.EncryMediaUtils;
import com.tortavo.xyandroidplayskd.controller.AbsVideoPlayerController;
import com.tortavo.xyandroidplayskd.inter.listener.OnSurfaceListener;
import com.tortavo.xyandroidplayskd.inter.player.InterVideoPlayer;
import com.tortavo.xyandroidplayskd.utils.RotationObserver;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.view.VideoTextureView;

import java.util.HashMap;
import java.util.Map;

import tv.qxcdanmaku.ijk.media.player.AndroidMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IjkMediaPlayer;
import tv.qxcdanmaku.ijk.media.player.IjkTimedText;

/**
 * State codes used throughout, as read by the isX methods: 0 idle, 1 preparing, 2 prepared, 3
 * playing, 4 paused, 5 buffering while playing, 6 buffering while paused, 7 completed, -1 error.
 * Mode codes: 1001 normal, 1002 fullscreen, 1003 tiny window.
 */
public class VideoForLivePlayer extends FrameLayout implements InterVideoPlayer {
    /**
     * Black child that fills this view and holds both the controller and the texture view, so both
     * sit on the same full-size layer.
     */
    private FrameLayout mContainer;
    /**
     * Null before the first start and after releasePlayer; initMediaPlayer creates it only when
     * null.
     */
    private IMediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    /**
     * Last percent from onBufferingUpdate; it is not cleared on release, so it keeps the old value
     * until the next update arrives.
     */
    private int mBufferPercentage;
    /**
     * Passed to setDataSource; setUp replaces a null map with a one-entry map holding a Referer
     * header.
     */
    private Map<String, String> mHeaders;
    /**
     * 111 selects IjkMediaPlayer and 222 AndroidMediaPlayer; any other value also gives ijk. It
     * takes effect only when a new player is created.
     */
    private int mPlayerType = 111;
    /**
     * The current source; on each change it is passed as the first argument of encryAndDecryMedia
     * before being replaced.
     */
    private String mUrl = "";
    private String mSource = "";

    //播放器的各种状态
    public int mCurrentState = 0;
    /**
     * 当前模式，播放器的状态，有正常，全屏，和小窗口几种状态。
     */
    private int mCurrentMode = 1001;
    /**
     * 视频控制器
     */
    private AbsVideoPlayerController mController;

    /**
     * 是否开启屏幕朝向监听，默认是关闭的
     */
    public boolean isOpenOrientation = false;

    /**
     * 是否开启电话状态监听，默认是开启的
     */
    public boolean isOpenPhoneState = true;

    private boolean continueFromLastPosition = true;

    /**
     * 从哪个位置开始播放
     */
    private long skipToPosition;

    /**
     * 播放速度
     */
    private float mSpeed = 1f;


    /**
     * Kept across the texture view being removed and re-added, so a new surface callback can
     * reattach it instead of reopening the player; null means the next surface callback opens the
     * player.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Made from mSurfaceTexture once per player lifetime and reused by later startPlay calls until
     * releasePlayer clears it.
     */
    private Surface mSurface;
    private VideoTextureView mTextureView;

    public static final int MODE_VIDEO = 1;
    public static final int MODE_AUDIO = 2;

    /**
     * MODE_VIDEO waits for a texture surface before opening; MODE_AUDIO opens at once and never
     * sets a surface. Set it before start.
     */
    private int curMode = MODE_VIDEO;

    private Context mContext;

    public VideoForLivePlayer(Context context) {
        this(context, null);
    }

    public VideoForLivePlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoForLivePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // -1 in LayoutParams is MATCH_PARENT, so the container fills this view.
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new LayoutParams(-1, -1);
        addView(mContainer, params);

        // The Handler is bound to the calling thread's looper, so the settings-change callback
        // runs there. The orientation listener field is already built here, because instance
        // initializers run before this constructor body, whatever their position in the file.
        rotationObserver = new RotationObserver(mContext, new Handler());
        rotationObserver.setOnRotationObserverListener(new RotationObserver.OnRotationObserverListener() {
            @Override
            public void onChange(boolean changed) {
                KLog.d("OrientationUtils:" + isAutoRotateOn());
                updateRatation();
            }
        });
        rotationObserver.startObserver();
        // Applies the current system setting once at construction instead of waiting for the first
        // change.
        updateRatation();
    }

    private boolean isSysOpenOrientation = false;

    /**
     * With system auto-rotate off, the view leaves fullscreen and the sensor listener stops. With
     * it on, the listener is enabled even if isOpenOrientation is false, but onOrientationChanged
     * then returns early, so nothing moves.
     */
    public void updateRatation() {
        isSysOpenOrientation = isAutoRotateOn();
        if (mOrientationEventListener != null) {

            //关闭系统重力感应的情况下
            if (!isSysOpenOrientation) {
                switchPortraintScreen();
                mOrientationEventListener.disable();
            } else {
                mOrientationEventListener.enable();
            }
        }
    }


    /**
     * Reads the system ACCELEROMETER_ROTATION setting and defaults to 0 (off) if it is missing.
     */
    protected boolean isAutoRotateOn() {
        return (Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    private RotationObserver rotationObserver;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        VideoLogUtil.i("如果锁屏1，则屏蔽返回键onKeyDown" + event.getAction());
        // While the controller reports a lock, back is consumed here so it can't leave the screen;
        // other keys, and back when unlocked, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mController != null && mController.getLock()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VideoLogUtil.d("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VideoLogUtil.d("onDetachedFromWindow");
        // The controller is destroyed before release so it stops before the player it shows is
        // torn down.
        if (mController != null) {
            mController.destroy();
        }
        release();
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    /**
     * 设置视频地址
     *
     * @param url 视频地址
     */
    @Override
    public void setUp(String url, Map<String, String> headers) {
        // An empty or null url is only logged; the method goes on and stores it anyway.
        if (url == null || url.length() == 0) {
            VideoLogUtil.d("设置的视频链接不能为空");
        }
        // Runs with the old and new URL before mUrl is overwritten, so the previous media gets
        // encrypt and the new one decrypt.
        encryAndDecryMedia(this.mUrl, url);
        this.mUrl = url;
        mHeaders = headers;
        if(headers == null){
            mHeaders = new HashMap<>();
            mHeaders.put("Referer","https://live.player.example/");
        }
    }


    /**
     * 设置播放器布局
     *
     * @param controller 控制器
     */
    public void setController(AbsVideoPlayerController controller) {
        // Setting the same instance again is a no-op, so its state isn't reset. Callbacks and
        // startPlay use mController without a null check, so it must be set before start.
        if (mController != null && mController == controller)
            return;
        mContainer.removeView(mController);
        this.mController = controller;
        this.mController.reset();
        LayoutParams params = new LayoutParams(-1, -1);
        mContainer.addView(mController, params);
    }

    public void setOpenOrientation(boolean isOpenOrientation) {
        this.isOpenOrientation = isOpenOrientation;
        // Enables the sensor only when both this flag and system auto-rotate are on; otherwise it
        // is disabled at once.
        if (isOpenOrientation && isSysOpenOrientation) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }


    /**
     * Registers mPhoneStateListener for call-state changes; whether a call pauses playback is
     * decided later by isOpenPhoneState.
     */
    public void setOpenPhoneState() {
        //1. 创建电话管理者对象
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        //2. 监听电话的状态 通过telphonyManager

        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    public void setIsOpenPhoneState(boolean isOpenPhoneState) {
        this.isOpenPhoneState = isOpenPhoneState;
    }

    /**
     * 设置播放器的类型
     */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }


    /**
     * 从上次的保存位置播放
     */
    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /**
     * 设置播放速度
     */
    @Override
    public void setSpeed(float speed) {
        // A negative speed is only logged and is still stored and applied.
        if (speed < 0) {
            VideoLogUtil.d("设置的视频播放速度不能小于0");
        }
        this.mSpeed = speed;

        // Only IjkMediaPlayer changes speed; with the other player types the value is only stored
        // in mSpeed, which startPlay and switchSource apply again later.
        if (mMediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mMediaPlayer).setSpeed(speed);
        } else if (mMediaPlayer instanceof AndroidMediaPlayer) {
            VideoLogUtil.d("只有IjkPlayer才能设置播放速度");
        } else if (mMediaPlayer instanceof MediaPlayer) {
            VideoLogUtil.d("只有IjkPlayer才能设置播放速度");
        } else {
            VideoLogUtil.d("只有IjkPlayer才能设置播放速度");
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        // Only idle (0) builds a new pipeline; from any other state this becomes restart, which
        // acts only on paused, buffering-paused, completed and error.
        if (mCurrentState == 0) {
            initAudioManager();
            initMediaPlayer();
            // In video mode the player is opened later from onSurfaceAvailable, once a
            // SurfaceTexture exists.
            if (curMode == MODE_VIDEO) {
                initTextureView();
            } else {
                openMediaPlayer();
            }
            // releasePlayer disables the orientation listener, so the system setting is applied
            // again on each fresh start.
            updateRatation();
        } else {
            VideoLogUtil.d("VideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
            restart();
        }
    }

    @Override
    public void start(long skipToPosition) {
        // A negative position is only logged; it is still stored, and onPrepared seeks to any
        // non-zero value.
        if (skipToPosition < 0) {
            VideoLogUtil.d("设置开始播放的播放位置不能小于0");
        }

        this.skipToPosition = skipToPosition;
        start();
    }

    /**
     * 重新播放，播放器配置不变重新播放当前资源。
     */
    @Override
    public void restart() {


        // Paused goes back to playing and buffering-paused back to buffering-playing, keeping the
        // buffering side of the state.
        if (mCurrentState == 4) {
            mMediaPlayer.start();
            mCurrentState = 3;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == 6) {
            mMediaPlayer.start();
            mCurrentState = 5;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == 7 || mCurrentState == -1) {
            mMediaPlayer.reset();
            mController.reset();
            openMediaPlayer();
        }

    }

    @Override
    public void pause() {
        // Only playing (3) and buffering-playing (5) pause; other states are left as they are.
        if (mCurrentState == 3) {
            mMediaPlayer.pause();
            mCurrentState = 4;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_PAUSED");
        } else if (mCurrentState == 5) {
            mMediaPlayer.pause();
            mCurrentState = 6;
            mController.onPlayStateChanged(mCurrentState);
            VideoLogUtil.d("STATE_BUFFERING_PAUSED");
        }
    }

    /**
     * Pauses and sets state 4 from any state; it needs a non-null player and controller.
     */
    public void forcePause() {
        mMediaPlayer.pause();
        mCurrentState = 4;
        mController.onPlayStateChanged(mCurrentState);
    }

    /**
     * seek到指定位置播放
     *
     * @param time 毫秒
     */
    @Override
    public void seekTo(long time) {
        // A negative time is only logged and is still passed to the player.
        if (time < 0) {
            VideoLogUtil.d("设置开始跳转播放位置不能小于0");
        }

        if (mMediaPlayer != null) {
            // start runs right after the seek, so a paused player resumes. mCurrentState is not
            // changed here; the accurate-seek-complete info sets it to playing.
            mMediaPlayer.seekTo(time);
            mMediaPlayer.start();
        }
    }


    @Override
    public void onlySeekTo(long time) {
        if (time < 0) {
            VideoLogUtil.d("设置开始跳转播放位置不能小于0");
        }

        if (mMediaPlayer != null) {
            // Moves the position without starting, so a paused player stays paused.
            mMediaPlayer.seekTo(time);
        }
    }

    /**
     * 设置音量
     *
     * @param v 音量值
     */
    @Override
    public void setVolume(int v) {
        if (mAudioManager != null) {
            // Flags 0 change the music stream volume without showing the system volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        }
    }

    /**
     * 判断当前是否空闲
     *
     * @return 是否空闲
     */
    @Override
    public boolean isIdle() {
        return mCurrentState == 0;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 6;
    }

    /**
     * 判断当前是否播放中
     *
     * @return 是否播放中
     */
    @Override
    public boolean isPlaying() {
        return mCurrentState == 3;
    }

    /**
     * 判断当前是否暂停中
     *
     * @return 是否暂停中
     */
    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    /**
     * 判断当前是否播放结束
     *
     * @return 是否播放结束
     */
    public boolean isComplete() {
        return mCurrentState == 7;
    }


    /**
     * 判断当前是否播放错误
     *
     * @return 是否播放错误
     */
    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    /**
     * 判断当前是否播放结束
     *
     * @return 是否播放结束
     */
    @Override
    public boolean isCompleted() {
        return mCurrentState == 7;
    }

    /**
     * 是否处于全屏状态
     *
     * @return 是否全屏
     */
    @Override
    public boolean isFullScreen() {
        return mCurrentMode == 1002;
    }

    /**
     * 是否处于小窗状态
     *
     * @return 是否是小窗口模式
     */
    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == 1003;
    }


    /**
     * 是否处于竖屏播放状态
     *
     * @return 是否是竖屏播放模式
     */
    @Override
    public boolean isNormal() {
        return mCurrentMode == 1001;
    }

    /**
     * 获取最大音量
     *
     * @return 最大音量值
     */
    @Override
    public int getMaxVolume() {
        // 0 until start creates the audio manager, and again after releasePlayer clears it.
        if (mAudioManager != null) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            return max;
        }

        return 0;
    }

    /**
     * 获得当前播放模式
     *
     * @return 播放模式
     */
    @Override
    public int getPlayStatus() {
        // Returns the display mode (1001, 1002 or 1003), not the playback state.
        return mCurrentMode;
    }

    /**
     * 获得当前音量
     *
     * @return 当前音量
     */
    @Override
    public int getVolume() {
        if (mAudioManager != null) {
            int value = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return value;

        }
        return 0;
    }

    /**
     * 获取视频总时长
     *
     * @return 时长
     */
    @Override
    public long getDuration() {
        // 0 when no player exists, for example before start or after releasePlayer.
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0L;
    }

    /**
     * 获取当前播放位置
     *
     * @return 当前播放位置
     */
    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0L;
    }

    /**
     * 获取当前缓冲百分比（网络视频）
     *
     * @return 缓冲百分比
     */
    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public float getSpeed(float speed) {
        // The argument is passed on to the ijk player; other player types always report 1.
        if (this.mMediaPlayer instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) mMediaPlayer).getSpeed(speed);
        } else {
            return 1;

        }
    }

    @Override
    public long getTcpSpeed() {
        // Only the ijk player reports a TCP download speed; other types give 0.
        if (this.mMediaPlayer instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) mMediaPlayer).getTcpSpeed();
        } else {
            return 0;
        }
    }


    /**
     * 获取当前视频播放状态。
     *
     * @return 当前视频播放状态。
     */
    public int getCurrentState() {
        return mCurrentState;
    }


    //******************** 播放器回调开始 *************/

    /**
     * 准备开始播放回调
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // start-on-prepared is set to 0 in the options, so the player waits for this explicit
            // start. The seek comes after it, for example to 90000 ms when start(90000) was
            // called.
            mCurrentState = 2;
            mController.onPlayStateChanged(mCurrentState);
            NumberUtil.withTag("main").d("onPrepared skipToPosition："+skipToPosition);

            NumberUtil.withTag("main").d("onPrepared getDuration："+getDuration());

            mp.start();
            // skipToPosition is not cleared here, so a later reopen, as in restart from error,
            // seeks to the same position again; only completion or switchPlaySource with a new
            // value changes it.
            if (skipToPosition != 0)
                mp.seekTo(skipToPosition);

        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            Log.i("main", "percent :" + percent);
            // Only stored; getBufferPercentage reads it.
            mBufferPercentage = percent;
        }
    };

    /**
     * Seek完成回调,进度拖动完成时回调
     */
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.onSeekComplete();
            }
        }
    };

    /**
     * VideoSize改变回调
     */
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            if (mTextureView != null) {
                // The texture view gets the new frame size so it can adapt its layout; in audio
                // mode there is no texture view and this does nothing.
                mTextureView.adaptVideoSize(width, height);
            }
        }
    };

    /**
     * 播放完成回调
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Cleared so a restart after completion plays from the start instead of the old seek
            // point.
            skipToPosition = 0;
            iMediaPlayer.getCurrentPosition();
            mCurrentState = 7;
            mController.onPlayStateChanged(mCurrentState);
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.onCompletion(iMediaPlayer);
            }
        }
    };

    /**
     * 播放器发生错误回调
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            //-38和Integer.MIN_VALUE的错误不改变状态
            if (what != -38 && what != Integer.MIN_VALUE && extra != -38 && extra != Integer.MIN_VALUE) {
                mCurrentState = -1;
                mController.onPlayStateChanged(mCurrentState);
                if (onVideoPlayerListener != null) {
                    onVideoPlayerListener.onError(what, extra);
                }
            }
            VideoLogUtil.d("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
            // Returns true for every error, including the ignored ones, which marks them as
            // handled by this listener.
            return true;
        }
    };

    /**
     * 播放信息回调
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            VideoLogUtil.d("onInfo ——> status = " + what);
            // The first rendered frame marks playing, whatever the state was before (prepared,
            // paused or buffering).
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                //视频开始渲染
                mCurrentState = 3;
                mController.onPlayStateChanged(mCurrentState);
                VideoLogUtil.d("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                //视频缓冲开始
                if (mCurrentState == 4 || mCurrentState == 6) {
                    mCurrentState = 6;
                    VideoLogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                } else {
                    mCurrentState = 5;
                    VideoLogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                }
                mController.onPlayStateChanged(mCurrentState);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                //视频缓冲结束
                if (mCurrentState == 5) {
                    mCurrentState = 3;
                    mController.onPlayStateChanged(mCurrentState);
                    VideoLogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                if (mCurrentState == 6) {
                    mCurrentState = 4;
                    mController.onPlayStateChanged(mCurrentState);
                    VideoLogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                //视频旋转了extra度，需要恢复
                if (mTextureView != null) {
                    // extra is the rotation in degrees, applied to the texture view to undo the
                    // stream's rotation.
                    mTextureView.setRotation(extra);
                    VideoLogUtil.d("视频旋转角度：" + extra);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE) {
                //恢复为播放状态
                mCurrentState = 3;
                mController.onPlayStateChanged(mCurrentState);
            } else if (what == IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                //不能拖动seek条
                VideoLogUtil.d("视频不能seekTo，为直播视频");
            } else {
                VideoLogUtil.d("onInfo ——> what：" + what);
            }

            // Every info code goes to the outer listener after the state above is updated, so it
            // sees the new state.
            if (onVideoPlayerListener != null) {
                onVideoPlayerListener.onMediaInfo(iMediaPlayer, what, extra);
            }

            return true;
        }
    };


    /**
     *  Time-Timer回调
     */
    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

        }
    };

    //******************** 播放器回调结束  *************/

    /**
     * 重置播放器
     */
    @Override
    public void release() {
        // Fullscreen and tiny window are exited before the mode is forced back to normal.
        if (isFullScreen()) {
            exitFullScreen();
        }
        if (isTinyWindow()) {
            exitTinyWindow();
        }
        mCurrentMode = 1001;

        //释放播放器
        releasePlayer();

        Runtime.getRuntime().gc();

        // releasePlayer has already disabled the listener; this call disables it again.
        mOrientationEventListener.disable();

        // Passes the current URL to encrypt and null to decrypt, so leaving the view encrypts the
        // last source without decrypting a new one.
        encryAndDecryMedia(this.mUrl, null);
    }

    /**
     * 切换源
     */
    public void switchSource() {

        // Read before releasePlayer, because once the player is null getCurrentPosition returns 0.
        long currentPosition = getCurrentPosition();

        releasePlayer();
        // Passing null headers swaps in the default Referer map, and the same URL is given to both
        // encrypt and decrypt.
        setUp(mUrl, null);
        start(currentPosition);
    }

    /**
     * Same as the no-argument version but with a new URL and a given resume position; the stored
     * speed is applied again afterwards.
     */
    public void switchSource(String url, long curYesPosition) {
        releasePlayer();

        //更新url信息
        setUp(url, null);
        start(curYesPosition);
        // At this point in video mode the player has not opened yet, so this affects a player that
        // is not prepared; startPlay applies mSpeed again when it runs.
        setSpeed(mSpeed);
    }

    public void switchSource(String url) {
        releasePlayer();

        //更新url信息
        setUp(url, null);
        // start(0) makes onPrepared skip the seek, so playback begins at the start.
        start(0);
    }

    private void encryAndDecryMedia(String url, String decryUrl) {
        KLog.d("encryAndDecryMedia --------");
        KLog.d("encryAndDecryMedia encryPath=" + url);
        KLog.d("encryAndDecryMedia decryPath=" + decryUrl);

        // Encrypts the first argument and then decrypts the second; release passes null as the
        // second.
        EncryMediaUtils.encrypt(url);

        EncryMediaUtils.decrypt(decryUrl);

    }

    private void initTextureView() {
        // The view and its listener are made only once and reused, and each call adds it to the
        // container again.
        if (mTextureView == null) {
            mTextureView = new VideoTextureView(mContext);
            mTextureView.setOnSurfaceListener(new OnSurfaceListener() {
                @Override
                public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
                    // The first surface opens the player. Later surfaces, when the view is
                    // re-added after a release of the layout but not of the texture, get the
                    // stored texture back so the picture continues without reopening; this needs
                    // API 16 or later.
                    if (mSurfaceTexture == null) {
                        mSurfaceTexture = surfaceTexture;
                        openMediaPlayer();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mTextureView.setSurfaceTexture(mSurfaceTexture);
                        }

                    }
                }

                @Override
                public void onSurfaceSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

                }

                @Override
                public boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
                    // 返回false-需要手动释放SurfaceTexture
                    return mSurfaceTexture == null;
                }

                @Override
                public void onSurfaceUpdated(SurfaceTexture surfaceTexture) {

                }
            });


        }

        // releasePlayer removes the view from the container, so it is added back here on each
        // start.
        mTextureView.addTextureView(mContainer,mTextureView);
    }


    private void openMediaPlayer() {

        //配置ijk播放参数
        setIjkMediaPlayerOption();

        //开启屏幕常亮
        mContainer.setKeepScreenOn(true);

        //回调设置
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        // Listeners are set again on each open because restart and switchPlaySource reset the same
        // player instance.
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnTimedTextListener(mOnTimedTextListener);

        //播放准备
        startPlay();
    }


    /**
     * 播放准备
     */
    public void startPlay() {
        //init player
        Uri mUri = Uri.parse(mUrl);

        // The ijk user_agent option is set inside the try block so a failing setDataSource skips
        // prepare and leaves the state unchanged.
        KLog.d("ijkplayer url " + mUrl);

        try {
            //set some option
            if (mMediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", "android");
            }

            // The application context is passed, not the view's context, so the player holds no
            // reference to the activity.
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), mUri, mHeaders);

            // In video mode mSurfaceTexture must already be set, which onSurfaceAvailable ensures
            // before it calls openMediaPlayer.
            if (curMode == MODE_VIDEO) {
                if (mSurface == null) {
                    mSurface = new Surface(mSurfaceTexture);
                }
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setScreenOnWhilePlaying(true);

            //prepare player
            mMediaPlayer.prepareAsync();

            // Preparing is set only after prepareAsync returns without throwing; any exception is
            // logged and the earlier state stays.
            mCurrentState = 1;

            //controller status
            mController.onPlayStateChanged(mCurrentState);

            // The stored speed is applied again to the new or reset player.
            setSpeed(mSpeed);

            VideoLogUtil.d("STATE_PREPARING");
        } catch (Exception e) {
            e.printStackTrace();
            VideoLogUtil.e("打开播放器发生错误", e);
        }

    }


    /**
     * Built in a field initializer using getContext(), which is valid because the super
     * constructor has already run.
     */
    protected OrientationEventListener mOrientationEventListener = new OrientationEventListener(getContext()) {

        //保存每次记录的时间值
        private long mLastTime = 0;

        @Override
        public void onOrientationChanged(int orientation) {

            //未开启监听，不处理
            if (!isOpenOrientation) {
                return;
            }
            //检测实际转动方向
            long currentTime = System.currentTimeMillis();
            // Readings within 300 ms of the last handled one are dropped. mLastTime is set only at
            // the end, so readings that return early because of a freeze don't restart the 300 ms
            // window.
            if ((currentTime - mLastTime) < 300) {
                return;
            }

            // Between 31 and 339 counts as the landscape side; only 260-280 (landscape) and 70-90
            // (reverse) enter fullscreen. For example 150 enters neither but still clears the
            // freeze, while 350, 10 or -1 (unknown) go to the portrait branch.
            if (orientation < 340 && orientation > 30) {//转landscape
                // After a manual exit from fullscreen, landscape readings are ignored until the
                // device returns to portrait, which clears the freeze there.
                if (freezeOrient == FREEZE_ORIENT_PORTRAIT) {
                    return;
                }
                if (orientation >= 260 && orientation <= 280) {
                    onOrientationLandscape();
                    enterFullScreen();
                } else if (orientation >= 70 && orientation <= 90) {
                    onOrientationReverseLandscape();
                    enterFullScreen();
                }
                freezeOrient = FREEZE_ORIENT_NONE;
            } else {//转portrait
                // After a manual entry to fullscreen, portrait readings are ignored until the
                // device turns to the landscape side; then the freeze clears, and the next
                // portrait reading exits fullscreen.
                if (freezeOrient == FREEZE_ORIENT_LANDSCAPE) {
                    return;
                }
                //判断视频是否开全屏 全屏不适配屏幕朝向
                if (isFullScreen()) {
                    exitFullScreen();
                }
                freezeOrient = FREEZE_ORIENT_NONE;
            }
            mLastTime = currentTime;

        }
    };

    /**
     * Empty hooks called before enterFullScreen by the sensor and by updateSwichFull.
     */
    public void onOrientationLandscape() {
    }

    public void onOrientationReverseLandscape() {
    }

    /**
     * Freeze values block the opposite sensor direction after a manual switch; NONE lets both
     * through.
     */
    private static final int FREEZE_ORIENT_LANDSCAPE = 0;
    private static final int FREEZE_ORIENT_PORTRAIT = 1;
    private static final int FREEZE_ORIENT_NONE = 2;
    private int freezeOrient = FREEZE_ORIENT_NONE;

    /**
     * Fullscreen, tiny-window and vertical methods have empty bodies in this class; isFullScreen
     * and isTinyWindow depend only on mCurrentMode, which release alone resets here.
     */
    @Override
    public void enterFullScreen() {

    }

    @Override
    public boolean exitFullScreen() {
        return false;
    }

    @Override
    public void enterTinyWindow() {

    }

    @Override
    public boolean exitTinyWindow() {
        return false;
    }

    @Override
    public void enterVerticalScreenScreen() {

    }


    /**
     * 初始化AudioManager
     */
    private void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                // Requests lasting focus on the music stream with no focus listener, so focus loss
                // is not reported back.
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer() {
        // An existing player is kept, so a new setPlayerType applies only after releasePlayer sets
        // it to null.
        if (mMediaPlayer == null) {
            switch (mPlayerType) {
                case 111: {
                    mMediaPlayer = new IjkMediaPlayer();
                    break;
                }
                case 222: {
                    mMediaPlayer = new AndroidMediaPlayer();
                    break;
                }
                default: {
                    mMediaPlayer = new IjkMediaPlayer();
                    break;
                }
            }
            //配置播放器
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }


    /**
     * Every option is set through an IjkMediaPlayer cast, so options are applied only when
     * mMediaPlayer is an IjkMediaPlayer.
     */
    private void setIjkMediaPlayerOption() {
        if (!(mMediaPlayer instanceof IjkMediaPlayer)) {
            return;
        }
        //1 解码探针的时间长度
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);

        //2 自动处理音变
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);

        //3 设置是否冲播放的包
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);

        //4 遇到网络错误的时候重连
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);

        //5 跳帧处理
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30L);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");

        ((IjkMediaPlayer) mMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024000);

    }

    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {

        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // The texture view is removed but kept in mTextureView, so initTextureView reuses it.
        if (mContainer != null && mTextureView != null) {
            mContainer.removeView(mTextureView);
        }

        if (mSurface != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mSurface.release();
            }
            mSurface = null;
        }
        // Clearing the texture means the next surface callback opens a new player instead of
        // reattaching.
        if (mSurfaceTexture != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = null;
        }

        // Idle allows the next start to run the full setup.
        mCurrentState = 0;

        mOrientationEventListener.disable();
    }


    protected PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            super.onCallStateChanged(state, incomingNumber);

            //拿到电话状态之后做逻辑判断
            switch (state) {
                // Ringing has no break, so it also runs the off-hook branch: it may pause and
                // shows both toasts. Other states, such as idle, do nothing.
                case TelephonyManager.CALL_STATE_RINGING: //来电状态
                    Toast.makeText(mContext, "来电状态", Toast.LENGTH_SHORT).show();
                case TelephonyManager.CALL_STATE_OFFHOOK: //通话状态

                    // pause acts only when playing or buffering-playing; the toasts appear whether
                    // or not this flag is set.
                    if (isOpenPhoneState) {
                        pause();
                    }
                    Toast.makeText(mContext, "通话状态", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    public void switchPlaySource(String url) {
        // A new url that is a suffix of the current one, including an equal one, is ignored.
        if (mUrl.endsWith(url)) {
            return;
        }

        if (mAudioManager == null) {
            initAudioManager();
        }

        // The same player is stopped and reset instead of released, so the surface and texture
        // stay attached; this version does not create a player, so a player must already exist.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }

        encryAndDecryMedia(this.mUrl, url);

        mUrl = url;

        // Opening again sets options, listeners and the data source; skipToPosition keeps its last
        // value.
        openMediaPlayer();
    }

    public void switchPlaySource(String url, long skipTo) {

        if (mAudioManager == null) {
            initAudioManager();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }

        // Unlike the one-argument version, this creates a player when none exists, using the
        // current mPlayerType.
        initMediaPlayer();

        encryAndDecryMedia(this.mUrl, url);

        mUrl = url;
        // Stored before opening so onPrepared seeks to it; 0 skips the seek.
        skipToPosition = skipTo;
        openMediaPlayer();
        setSpeed(mSpeed);
    }

    OnVideoPlayerListener onVideoPlayerListener;

    public void setOnVideoPlayerListener(OnVideoPlayerListener onVideoPlayerListener) {
        this.onVideoPlayerListener = onVideoPlayerListener;
    }

    public interface OnVideoPlayerListener {
        void onCompletion(IMediaPlayer iMediaPlayer);

        void onSeekComplete();

        void onMediaInfo(IMediaPlayer mp, int what, int extra);

        void onError(int what, int extra);
    }

    /**
     * Read by start and startPlay, so change it before starting; audio mode only changes the
     * container color here.
     */
    public void setMode(int mode) {
        curMode = mode;
        if(mode == MODE_AUDIO){
            mContainer.setBackgroundColor(Color.parseColor("#2034434E"));
        }else{
            mContainer.setBackgroundColor(Color.BLACK);
        }
    }

    public void completed() {
        if (mController != null) {
            mController.showComplete();
        }
    }

    /**
     * Manual toggle: it sets the freeze to the new side so the sensor does not undo the switch at
     * once, for example keeping fullscreen while the device is still upright.
     */
    public void updateSwichFull() {
        if (isFullScreen()) {
            exitFullScreen();
            freezeOrient = FREEZE_ORIENT_PORTRAIT;
        } else {

            //设置屏幕 为横屏
            onOrientationLandscape();
            //enter
            enterFullScreen();
            freezeOrient = FREEZE_ORIENT_LANDSCAPE;
        }
    }

    /**
     * Called when system auto-rotate is off; it leaves fullscreen and blocks landscape sensor
     * readings.
     */
    public void switchPortraintScreen() {
        if (isFullScreen()) {
            exitFullScreen();
            freezeOrient = FREEZE_ORIENT_PORTRAIT;
        }
    }

    /**
     * Stops the settings observer started in init; release does not call this, so callers must.
     */
    public void releaseRoation() {
        if (rotationObserver != null) {
            rotationObserver.stopObserver();
        }
    }
}
