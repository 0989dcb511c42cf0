/*
 * Embeds a media player and a small control overlay in a layout and times playback to remote
 * start, pause and stop commands. start, pause and stop each post a runnable to the main handler,
 * delayed by the listener's delayTime() unless the URL marks music. A start seeks or starts at
 * once, while a pause or stop aimed ahead of the current position is held by a one-second polling
 * timer until playback comes within 1200 ms of the target. A pause does not take effect at once:
 * it sets isNeedPause, seeks or starts, and the next matching rendering-start info event forces
 * the player to pause. Controller button, seek and volume callbacks drive the player directly and
 * report start or pause to OnPlayMediaViewListener.
 */
package com.tortavo.xyandroidplayskd.view.playmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.DragUtils;
import com.tortavo.classcommonlib.utils.timer.BaseTimerTask;
import com.tortavo.classcommonlib.utils.timer.ITimerListener;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.SourceBean;
import com.tortavo.xyandroidplayskd.controller.PlayBackMiniController;
import com.tortavo.xyandroidplayskd.controller.listener.OnMediaPlayerListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnVideoPlayerControllerListener;
import com.tortavo.xyandroidplayskd.dialog.VideoClarity;
import com.tortavo.xyandroidplayskd.manager.VideoPlayerManager;
import com.tortavo.xyandroidplayskd.player.VideoForLivePlayer;
import com.tortavo.xyandroidplayskd.player.VideoPlayer;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.classcommonlib.base.view.BaseLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;

/**
 * Owns one player and one controller, both created in initView and initData, and shares the flag
 * and pending timestamps below between the main thread and the timer thread.
 */
public class PlayMediaView extends BaseLayout implements ITimerListener {
    /**
     * Requested size in pixels; 0 in either value makes updateView derive that side from the
     * screen instead.
     */
    private int w;
    private int h;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private DragUtils dragUtils;
    /**
     * Top offset in dp, converted with dp2px in updateView; 0 switches the video layout to
     * vertical centring.
     */
    private int marginTop = 70;
    private PlayBackMiniController controller;
    /**
     * Duration used to scale seek and buffer values, set from the player in onPrepare and then
     * overwritten with totalTs whenever the controller calls getDurationSum.
     */
    private long mDurationSum = 0;
    /**
     * Set by pauseDelayInvoke and consumed by isNeedPause() on the next matching rendering-start
     * event, so the pause lands on a rendered frame rather than mid-seek.
     */
    private boolean isNeedPause = false;
    //默认链接
    private String url = null;
    /**
     * Rebuilt by every setPlayUrl(String) call and passed to setUp with the new URL.
     */
    Map<String, String> headers = new HashMap<>();
    private VideoPlayer mVideoPlayer;
    private StartPlayThread startPlayThread;
    private PausePlayThread pausePlayThread;
    private StopPlayThread stopPlayThread;
    private long delayTime = 0;
    private boolean isVideo = true;
    private long totalTs = 0;
    private String title;
    private Timer mTimer;
    /**
     * Only forwarded in onStart callbacks; the three-argument setPlayUrl leaves it as it was.
     */
    private String videoid = "";
    /**
     * Target position of a pending timed pause, -1 when none; onTimer checks it before stopTs, so
     * a pending pause wins over a pending stop.
     */
    private long pauseTs = -1;
    /**
     * Target position of a pending timed stop, -1 when none.
     */
    private long stopTs = -1;
    //是否是回放类型
    private boolean isPlaybackType = false;
    //回调
    private PlayMediaView.OnPlayMediaViewListener onPlayMediaViewListener;
    //音乐显示回调
    private OnMP3ShowListener onMP3ShowListener;
    public void setOnPlayMediaViewListener(PlayMediaView.OnPlayMediaViewListener onPlayMediaViewListener) {
        this.onPlayMediaViewListener = onPlayMediaViewListener;
    }

    public void setOnMP3ShowListener(OnMP3ShowListener onMP3ShowListener) {
        this.onMP3ShowListener = onMP3ShowListener;
    }

    public PlayMediaView(Context context) {
        super(context);
    }

    public PlayMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        mVideoPlayer = findViewById(R.id.main_video_player);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_playmedia;
    }

    /**
     * Runs after initView, so mVideoPlayer already exists when the controller and listeners are
     * attached to it.
     */
    @Override
    protected void initData() {
        url = null;
        controller = new PlayBackMiniController(getContext());
        controller.setLoadingType(1);
        initEvent();
        mVideoPlayer.setController(controller);
        mVideoPlayer.setPlayerType(111);
        mVideoPlayer.setVolume(mVideoPlayer.getMaxVolume());
        controller.reset();

        // Dragging stays off here and is switched on only by updateView for audio mode.
        dragUtils = new DragUtils(this);
        dragUtils.setEnable(false);
        dragUtils.setScaleEnable(false);
        dragUtils.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click path calls the listener with no null check, so a listener must be set
                // before the view can be tapped.
                onPlayMediaViewListener.onClick();
            }
        });
        // The controller is added last and fills the view, so it is drawn above the player.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        addView(controller,layoutParams);
    }

    /**
     * Takes effect on the next updateView call, which runs from the three- or four-argument
     * setPlayUrl.
     */
    public void setWH(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A URL containing "&playtype=music" makes start, pause and stop run without delay and makes
     * pause and stop act at once instead of waiting for the timer.
     */
    private boolean isPlayMusic() {
        if (url == null) {
            return false;
        }
        return url.contains("&playtype=music");
    }

    public void setPlayUrl(String url, String mediaType, long totalTs, String videoid) {
        this.videoid = videoid;
        setPlayUrl(url, mediaType, totalTs);
    }

    /**
     * mediaType must be non-null; any value other than "video" selects audio mode, and updateView
     * then resizes the view for that mode.
     */
    public void setPlayUrl(String url, String mediaType, long totalTs) {
        setPlayUrl(url);
        this.isVideo = mediaType.equals("video");
        this.totalTs = totalTs;
        if (controller != null) {
            controller.setMax(totalTs);
        }
        updateView();
    }

    public void setTitle(String title) {
        this.title = title;
        if (controller != null) {
            controller.setTitle(title);
        }
    }

    /**
     * url must be non-null because it is dereferenced at once; a URL different from a previous
     * non-null one tears down the old session before the new source is set up.
     */
    public void setPlayUrl(String url) {
        headers = new HashMap<>();
        headers.put("user_agent", "android");
        // Resets the controller, releases the player, drops any requested pause and cancels the
        // polling timer, so no leftover command acts on the new source.
        if (!url.equals(this.url) && this.url != null) {
            controller.reset();
            mVideoPlayer.releasePlayer();
            isNeedPause = false;
            stopTimer();
        }
        this.url = url;
        mVideoPlayer.setUp(url, headers);
    }

    /**
     * Each start, pause or stop call replaces the stored runnable, so only the most recently
     * posted one of each kind is removed here.
     */
    public void removeAllInovke() {
        mainHandler.removeCallbacks(startPlayThread);
        mainHandler.removeCallbacks(pausePlayThread);
        mainHandler.removeCallbacks(stopPlayThread);
    }

    /**
     * The mode is set at once, but startDelayInvoke runs only after the delay;
     * onPlayMediaViewListener must be non-null because delayTime() is read for both the log and
     * the delay.
     */
    public void start(long playTs) {
        startPlayThread = new StartPlayThread();
        startPlayThread.playTs = playTs;
        mVideoPlayer.setMode(isVideo ? VideoForLivePlayer.MODE_VIDEO : VideoForLivePlayer.MODE_AUDIO);
        KLog.d("PlayMediaView test start playTs="+playTs + " delay="+onPlayMediaViewListener.delayTime());
        // postDelayed takes milliseconds, so delayTime() is read as a delay in ms; music URLs skip
        // it.
        mainHandler.postDelayed(startPlayThread, isPlayMusic() ? 0 : onPlayMediaViewListener.delayTime());
    }

    /**
     * Like start, needs a non-null listener; the posted PausePlayThread decides whether to pause
     * at once or wait for the timer.
     */
    public void pause(long playTs) {
        KLog.d("PlayMediaView test pause playTs="+playTs + " curTs="+mVideoPlayer.getCurrentPosition()+" status="+mVideoPlayer.mCurrentState);
        pausePlayThread = new PausePlayThread();
        pausePlayThread.playTs = playTs;
        mainHandler.postDelayed(pausePlayThread, isPlayMusic() ? 0 : onPlayMediaViewListener.delayTime());
    }

    /**
     * The posted StopPlayThread either releases the player at once or arms the timer to do so near
     * playTs.
     */
    public void stop(long playTs) {
        KLog.d("PlayMediaView test stop playTs="+playTs + " curTs="+mVideoPlayer.getCurrentPosition());
        stopPlayThread = new StopPlayThread();
        stopPlayThread.playTs = playTs;
        mainHandler.postDelayed(stopPlayThread, isPlayMusic() ? 0 : onPlayMediaViewListener.delayTime());
    }

    public void startDelayInvoke(final long playTs) {
        KLog.d("PlayMediaView startDelayInvoke delay完成");
        needShow();
        // A start cancels any pause still waiting for an info event, and any pause or stop
        // waiting for the timer. Otherwise the new playback would be paused or released.
        isNeedPause = false;
        pauseTs = -1;
        stopTs = -1;
        stopTimer();
        // A playing player only seeks; a paused one is restarted before seeking; any other state
        // starts fresh from playTs.
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.seekTo(playTs);
        } else {
            if (mVideoPlayer.isPaused()) {
                mVideoPlayer.restart();
                mVideoPlayer.seekTo(playTs);
            } else {
                mVideoPlayer.start(playTs);
            }
        }
    }

    /**
     * Posts its work to the main handler, so onTimer can call it from the timer thread; the pause
     * itself happens later in isNeedPause().
     */
    public void pauseDelayInvoke(final long playTs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                needShow();
                if (mVideoPlayer.isPlaying()) {
                    KLog.d("PlayMediaView pauseDelayInvoke pause ");
                    isNeedPause = true;
                    // Passes false to the controller's loading display before seeking while
                    // playing; the rendering-start handlers pass true once the sought frame shows.
                    controller.setShowLoading(false);
                    mVideoPlayer.seekTo(playTs);
                } else {
                    // The flag is set before start, so the first rendering-start event of the new
                    // playback pauses it at playTs.
                    isNeedPause = true;
                    if (mVideoPlayer.isPaused()) {
                        mVideoPlayer.seekTo(playTs);
                    } else {
                        mVideoPlayer.start(playTs);
                    }
                    KLog.d("PlayMediaView pauseDelayInvoke start "+isNeedPause);
                }
            }
        });
    }

    /**
     * Releases the player and hides the view on the main thread; its stopTimer call also ends a
     * timer that onTimer left running.
     */
    public void stopDelayInvoke() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                controller.reset();
                mVideoPlayer.releasePlayer();
                isNeedPause = false;
                hiden();
                stopTimer();
            }
        });
    }

    /**
     * Does nothing while the view is GONE; otherwise does the same teardown as stopDelayInvoke,
     * but synchronously on the calling thread.
     */
    public void close() {
        if (getVisibility() == GONE) {
            return;
        }
        controller.reset();
        mVideoPlayer.releasePlayer();
        isNeedPause = false;
        hiden();
        stopTimer();
    }

    private void initEvent() {
        // Each rendering-start info event shows loading and, when it matches the current mode,
        // applies a pending pause: video events in video mode, audio events in audio mode.
        mVideoPlayer.setOnVideoPlayerListener(new VideoPlayer.OnVideoPlayerListener() {
            @Override
            public void onMediaInfo(IMediaPlayer iMediaPlayer, int arg, int i1) {
                // Both first-render and seek-render events count, so a pause requested through a
                // seek and one requested through a fresh start are both applied.
                if (arg == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (isVideo) {
                        isNeedPause();
                    }
                } else if (arg == IMediaPlayer.MEDIA_INFO_VIDEO_SEEK_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (isVideo) {
                        isNeedPause();
                    }
                } else if (arg == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (!isVideo) {
                        isNeedPause();
                    }
                } else if (arg == IMediaPlayer.MEDIA_INFO_AUDIO_SEEK_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (!isVideo) {
                        isNeedPause();
                    }
                }
            }

            @Override
            public void onError(int what, int extra) {

            }

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {

            }

            @Override
            public void onSeekComplete() {

            }
        });
        // Only onStop, onClick and onPrepare do work; the other controller callbacks are empty.
        controller.setOnPlayBackMiniControllerListener(new PlayBackMiniController.OnPlayBackMiniControllerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {
                KLog.d("PlayMediaView onStop "+controller.getCurTime());
                notifyStop();
            }

            @Override
            public void onClick() {
                if (onPlayMediaViewListener != null) {
                    onPlayMediaViewListener.onClick();
                }
            }

            // Seeds mDurationSum from the player; getDurationSum later replaces it with totalTs.
            @Override
            public void onPrepare() {
                mDurationSum = mVideoPlayer.getDuration();
            }
        });
        controller.setOnVideoPlayerControllerListener(new OnVideoPlayerControllerListener() {
            @Override
            public void onBack() {
                VideoPlayerManager.instance().releaseVideoPlayer();
            }

            @Override
            public void onCenterStart() {
                // Toggles by state: idle starts, playing or buffering-playing pauses, paused or
                // buffering-paused restarts, each followed by the matching listener callback.
                if (mVideoPlayer.isIdle()) {
                    mVideoPlayer.start();
                    notifyStart();
                } else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                    mVideoPlayer.pause();
                    notifyPause();
                } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                    mVideoPlayer.restart();
                    notifyStart();
                }
            }

            @Override
            public void onRestartOrPause() {
                // With no network connection nothing changes and a short toast asks the user to
                // check the network.
                if (VideoPlayerUtils.isConnected(mContext)) {
                    if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                        mVideoPlayer.pause();
                        // The pause callback is posted 200 ms after the pause call, so the
                        // position it reports is read at that later moment.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyPause();
                            }
                        }, 200);
                    } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                        mVideoPlayer.restart();
                        notifyStart();
                    } else {
                        mVideoPlayer.start();
                        notifyStart();
                    }
                } else {
                    Toast.makeText(mContext, "请检测是否有网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRetry() {
                if (VideoPlayerUtils.isConnected(mContext)) {
                    mVideoPlayer.restart();
                    notifyStart();
                } else {
                    Toast.makeText(mContext, "请检测是否有网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSwitchFull() {

            }

            @Override
            public void onHeadsetPlug(boolean isAdd) {
                if (!isAdd && mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                } else if (isAdd && mVideoPlayer.isPaused()) {
                    mVideoPlayer.restart();
                }
            }

            @Override
            public void onAlarmAlert() {
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
            }

            @Override
            public void onLocked(boolean isLocked) {

            }

            @Override
            public void onShare() {

            }

            // position is a per-mille fraction of mDurationSum; a paused player is restarted
            // before the seek.
            @Override
            public void seekToForAll(int position) {
                if (mVideoPlayer.isBufferingPaused() || mVideoPlayer.isPaused()) {
                    mVideoPlayer.restart();
                }
                // The cast comes before the multiply so the product is computed in long; for
                // example position 250 with mDurationSum 600000 gives 150000 ms.
                long time = (long) position * mDurationSum / 1000;
                seekToForAll(time);
            }

            // Always restarts, seeks and notifies a start, so a seek from the controller also
            // resumes playback.
            @Override
            public void seekToForAll(long time) {
                // The range check only logs; the seek goes ahead with the value as given.
                if (time < 0 || time > mDurationSum) {
                    VideoLogUtil.d("设置开始跳转播放位置不能小于0");
                }
                mVideoPlayer.restart();
                mVideoPlayer.seekTo(time);
                notifyStart();
            }

            // An idle player is paused; any other state is reported to the controller as state -1.
            @Override
            public void onNetworkCutting() {
                if (mVideoPlayer.isIdle()) {
                    mVideoPlayer.pause();
                } else {
                    controller.onPlayStateChanged(-1);
                }
            }

            @Override
            public void switchPlaySource(View v, int currentSp) {

            }

            @Override
            public void setSpeed(float speed) {
                mVideoPlayer.setSpeed(speed);
            }

            @Override
            public void setScouce(SourceBean strLine, int position) {
                Log.i("main", "url:" + strLine.getLine());
                mVideoPlayer.setSource(strLine.getLine());
                mVideoPlayer.switchSource();
            }

            @Override
            public void onUpdateNetSpeedProgress() {
                // Only positive speeds update the display; the value is divided by 1024 and
                // truncated, so 204800 shows as 200 kb.
                long speed = mVideoPlayer.getTcpSpeed();
                VideoLogUtil.i("获取网络加载速度++++++++" + speed);
                if (speed > 0) {
                    int kbSpeed = (int) (speed / 1024);
                    controller.updateNetSpeedProgress("网速" + kbSpeed + "kb");
                }

            }

            @Override
            public void checkoutClarity(VideoClarity clarity) {

            }

            @Override
            public void setVolume(int volume) {
                mVideoPlayer.setVolume(volume);
            }

            @Override
            public void enterFullScreen() {
                mVideoPlayer.onOrientationLandscape();
                mVideoPlayer.enterFullScreen();
            }

            @Override
            public boolean exitFullScreen() {
                return mVideoPlayer.exitFullScreen();
            }

            @Override
            public boolean isFullScreen() {
                return mVideoPlayer.isFullScreen();
            }

            @Override
            public boolean isCanFullScreen() {
                return mVideoPlayer.isNormal() || mVideoPlayer.isTinyWindow();
            }
        });
        // Supplies the controller with position, duration, buffer and volume values read from the
        // player and from totalTs.
        controller.setOnMediaPlayerListener(new OnMediaPlayerListener() {
            @Override
            public long getDurationSum() {
                controller.setMax(totalTs);
                mDurationSum = totalTs;
                return mDurationSum;
            }

            @Override
            public long getCurrentPositionOfAll() {
                return mVideoPlayer.getCurrentPosition() + 0;
            }

            @Override
            public int getBufferPercentage() {
                return mVideoPlayer.getBufferPercentage();
            }

            @Override
            public int getBufferPercentageOfAll() {
                // Converts the buffer percentage into a position within mDurationSum: 40 percent
                // of 600000 ms gives 240000.
                return (int) (mVideoPlayer.getBufferPercentage() / 100.00 * mDurationSum);
            }

            @Override
            public int getPlayStatus() {
                return mVideoPlayer.getPlayStatus();
            }

            @Override
            public boolean isCanTouch() {
                // Touch is allowed only in the idle, error, prepared, preparing and completed
                // states, never during playing, pause or buffering.
                return mVideoPlayer.isIdle() || mVideoPlayer.isError() || mVideoPlayer.isPrepared() || mVideoPlayer.isPreparing() || mVideoPlayer.isCompleted();
            }

            @Override
            public boolean isPlaying() {
                // Counts paused and buffering states as playing, so the controller sees any active
                // session here.
                return mVideoPlayer.isPlaying() || mVideoPlayer.isPaused()
                        || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused();
            }

            @Override
            public int getVolume() {
                return mVideoPlayer.getVolume();
            }

            @Override
            public int getMaxVolume() {
                return mVideoPlayer.getMaxVolume();
            }
        });

    }

    public long getCurPostion() {
        return mVideoPlayer.getCurrentPosition();
    }

    public void setShowView(boolean isShow) {
        controller.setShowView(isShow);
    }

    private void notifyStart() {
        if (onPlayMediaViewListener != null) {
            onPlayMediaViewListener.onStart(url,getMediaType(),mVideoPlayer.getCurrentPosition(),totalTs,title,videoid);
        }
    }

    private void notifyPause() {
        if (onPlayMediaViewListener != null) {
            onPlayMediaViewListener.onPause(url,getMediaType(),mVideoPlayer.getCurrentPosition(),totalTs,title);
        }
    }

    private void notifyStop() {
        if (onPlayMediaViewListener != null) {
            onPlayMediaViewListener.onStop(url,mVideoPlayer.getCurrentPosition());
        }
    }

    /**
     * Skipped entirely for the playback type; otherwise sizes and positions the view for video or
     * audio mode.
     */
    protected void updateView() {
        if (isPlaybackType) {
            return;
        }
        if (controller != null) {
            controller.setMediaMode(getMediaType());
        }
        // The cast requires the parent to have supplied RelativeLayout.LayoutParams before this
        // runs.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int screentHeight = DensityUtil.getScreenHeight(getContext());
        int screentWidth = DensityUtil.getScreenWidth(getContext());
        if (isVideo) {
            mVideoPlayer.setMode(VideoForLivePlayer.MODE_VIDEO);
            // With h 0 the height is the screen height minus the top margin; with screen height
            // 1920 px and marginTop 0 it is 1920.
            layoutParams.height = h == 0 ? screentHeight - DensityUtil.dp2px(getContext(), marginTop) : h;
            layoutParams.width = w == 0 ? screentWidth : w;
            if (marginTop != 0) {
                layoutParams.topMargin = DensityUtil.dp2px(getContext(), marginTop);
            } else {
                // With no top margin the box is centred vertically: height 1080 on a 1920 screen
                // gives a top margin of 420.
                layoutParams.topMargin = (screentHeight - layoutParams.height) / 2;
            }
            // Half the spare width goes to the right margin; width 720 on a 1080 screen gives 180,
            // and with w 0 the margin is 0.
            layoutParams.rightMargin = (screentWidth - layoutParams.width) / 2;
            if (dragUtils != null) {
                dragUtils.setEnable(false);
            }
        } else {
            // Audio mode uses a fixed 300 by 85 dp box at fixed margins and turns dragging on.
            mVideoPlayer.setMode(VideoForLivePlayer.MODE_AUDIO);
            layoutParams.height = DensityUtil.dp2px(getContext(), 85);
            layoutParams.width = DensityUtil.dp2px(getContext(), 300);
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 180);
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 120);
            if (dragUtils != null) {
                dragUtils.setEnable(true);
            }
        }
        setLayoutParams(layoutParams);
    }

    private String getMediaType() {
        return isVideo ? "video" : "audio";
    }

    /**
     * The view is shown if the controller's showView flag is set or the media is video; audio with
     * that flag off hides the view and asks the MP3 listener to show its own display.
     */
    private void needShow() {
        if (controller.isShowView() || isVideo) {
            setVisibility(VISIBLE);
            if (onPlayMediaViewListener != null) {
                onPlayMediaViewListener.onVisibilityChange(VISIBLE);
            }
        } else {
            setVisibility(GONE);
            if (onPlayMediaViewListener != null) {
                // 8 is the value of View.GONE, so this reports the same state as the GONE used in
                // hiden.
                onPlayMediaViewListener.onVisibilityChange(8);
            }
            if (onMP3ShowListener != null) {
                onMP3ShowListener.showMp3(true);
            }
        }
    }

    /**
     * Hides the view and tells the MP3 listener to hide as well, unlike needShow, which asks it to
     * show.
     */
    private void hiden() {
        setVisibility(GONE);
        if (onPlayMediaViewListener != null) {
            onPlayMediaViewListener.onVisibilityChange(GONE);
        }
        if (onMP3ShowListener != null) {
            onMP3ShowListener.showMp3(false);
        }
    }

    /**
     * Consumes the flag on the first matching rendering event, so one pause request forces exactly
     * one pause.
     */
    private void isNeedPause() {
        KLog.d("PlayMediaView isNeedPause prepare "+isNeedPause);
        if (isNeedPause) {
            if (isNeedPause) {
                mVideoPlayer.forcePause();
                isNeedPause = false;
                KLog.d("PlayMediaView isNeedPause pause ok");
            }
        }
    }

    /**
     * Cancels any earlier timer first, so at most one polling timer runs; it ticks at once and
     * then every 1000 ms.
     */
    public void startTimer() {
        stopTimer();
        mTimer = new Timer();
        BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Runs for each timer tick; each of its branches hands the pause or stop to a method that
     * posts to the main handler.
     */
    @Override
    public void onTimer() {
        long curTs = mVideoPlayer.getCurrentPosition();
        KLog.d("PlayMediaView: onTimer curTs = "+curTs + " pauseTs = "+pauseTs+" stopTs = "+stopTs);
        if (pauseTs >= 0) {
            long diff = Math.abs(pauseTs - curTs);
            KLog.d("PlayMediaView: onTimer pause diff = "+diff);
            // A 1200 ms window is wider than the 1000 ms tick, so a steadily playing position
            // cannot pass the target between two ticks; for example pauseTs 30000 and curTs 28900
            // give diff 1100, which pauses at 30000.
            if (diff <= 1200) {
                pauseDelayInvoke(pauseTs);
                pauseTs = -1;
                stopTimer();
            }
        } else if (stopTs >= 0) {
            long diff = Math.abs(stopTs - curTs);
            KLog.d("PlayMediaView: onTimer stop diff = "+diff);
            if (diff <= 1200) {
                // The timer is not cancelled in this branch; clearing stopTs makes later ticks do
                // nothing until stopDelayInvoke cancels it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopDelayInvoke();
                    }
                });
                stopTs = -1;
            }
        }
    }

    /**
     * Passes the value straight to the player, the same as the controller's setVolume callback.
     */
    public void setVolume(int volume) {
        mVideoPlayer.setVolume(volume);
    }

    /**
     * 是否是回放类型
     */
    public void setPlaybackType(boolean playbackType) {
        isPlaybackType = playbackType;
    }

    /**
     * Carries the target position of one start command into startDelayInvoke.
     */
    private class StartPlayThread implements Runnable {
        public long playTs = 0;

        @Override
        public void run() {
            startDelayInvoke(playTs);
        }
    }

    /**
     * Decides whether a delayed pause is applied now or armed on the timer.
     */
    private class PausePlayThread implements Runnable {
        public long playTs = 0;

        @Override
        public void run() {
            KLog.d("PlayMediaView PausePlayThread  delay完成");
            long curTs = mVideoPlayer.getCurrentPosition();
            pauseTs = playTs;
            // Pauses at once for music, when playback is already past the target, or when not
            // playing; for example curTs 10000, playTs 25000 while playing arms the timer to pause
            // near 25000.
            if (isPlayMusic() || (curTs > playTs || !mVideoPlayer.isPlaying())) {
                pauseTs = -1;
                pauseDelayInvoke(playTs);
            } else {
                // Arming a pause clears any pending stop, so only the newest command is polled.
                stopTs = -1;
                pauseTs = playTs;
                startTimer();
            }
        }
    }

    /**
     * Decides whether a delayed stop releases the player now or is armed on the timer.
     */
    private class StopPlayThread implements Runnable {
        public long playTs = 0;

        @Override
        public void run() {
            KLog.d("PlayMediaView StopPlayThread  delay完成");
            long curTs = mVideoPlayer.getCurrentPosition();
            // Uses the same test as the pause case; arming a stop clears any pending pause.
            if (isPlayMusic() || (curTs > playTs || !mVideoPlayer.isPlaying())) {
                stopDelayInvoke();
            } else {
                pauseTs = -1;
                stopTs = playTs;
                startTimer();
            }
        }
    }

    /**
     * Callbacks to the host: playback reports carry the URL and current position, delayTime()
     * gives the command delay in milliseconds, and onVisibilityChange receives View visibility
     * constants.
     */
    public interface OnPlayMediaViewListener {
        void onStart(String url, String mediaType, long curTs, long totalTs, String title,String videoid);
        void onPause(String url, String mediaType, long curTs, long totalTs, String title);
        void onStop(String url, long curTs);
        long delayTime();
        void onVisibilityChange(int visibility);
        void onClick();
    }
}
