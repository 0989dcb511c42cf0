/*
 * Shows a video or audio replay inside a layout and applies start, pause and stop commands that
 * each carry a target position. Each command is posted to the main looper after a delay that the
 * listener supplies. When the delay ends, a start seeks or starts playback at once. A pause or
 * stop takes effect immediately if the player is already past the target or not playing; otherwise
 * it arms a one-second Timer that polls the position until it is within 1200 ms of the target. A
 * deferred pause sets isNeedPause and seeks, then force-pauses when the player reports that
 * rendering started for the current media type, while controller actions drive the player directly
 * and are reported through OnPlayMediaViewListener.
 */
package com.tortavo.xyandroidplayskd.view.playmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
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
import com.tortavo.xyandroidplayskd.player.VideoMediaForVodPlayer;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.classcommonlib.base.view.BaseLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;

/**
 * 回放 点播
 */
public class PlayMediaForVodView extends BaseLayout implements ITimerListener {

    /**
     * Delayed commands and the invoke bodies are posted here, so player calls and view changes run
     * on the main thread even when onTimer triggers them from the Timer's thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoMediaForVodPlayer mVideoPlayer;
    // 最大视频时长
    private long mDurationSum;
    // 是否需要暂停但是延迟时间未到
    private boolean isNeedPause = false;
    /**
     * Current source. It is null until the first setPlayUrl, which lets that first call skip
     * releasing a previous player.
     */
    private String url = null;
    /**
     * Rebuilt on each setPlayUrl(String) call and handed to the player's setUp with a single
     * user_agent entry.
     */
    Map<String, String> headers = new HashMap<>();
    private long delayTime = 0;
    /**
     * Only the media type "video" gives true. This flag picks the player mode, the layout in
     * updateView, which rendering-start events consume the deferred pause, and whether needShow
     * keeps the view visible.
     */
    private boolean isVideo = true;
    /**
     * A zero width or height makes updateView size the video box from the screen instead.
     */
    private int width;
    private int height;
    /**
     * Top offset in dp for the video layout. When it is zero, updateView centres the box
     * vertically instead.
     */
    private int marginTop = 70;
    /**
     * Non-null only while a pause or stop target is being polled.
     */
    private Timer mTimer;
    private DragUtils dragUtils;
    private OnPlayMediaViewListener onPlayMediaViewListener;
    private OnMP3ShowListener onMP3ShowListener;
    /**
     * Length given to setPlayUrl. getDurationSum returns it as the controller maximum and copies
     * it into mDurationSum.
     */
    private long totalTs = 0;
    private String title;
    private PlayBackMiniController controller;
    /**
     * Position the timer waits for before pausing; -1 means none. The timer branches of
     * PausePlayThread and StopPlayThread each clear the other target, and onTimer checks pauseTs
     * first.
     */
    private long pauseTs = -1;
    /**
     * Position the timer waits for before stopping; -1 means none.
     */
    private long stopTs = -1;
    /**
     * When true, updateView returns before touching the media mode or layout.
     */
    private boolean isPlaybackType = false;//是否为回放课程

    public PlayMediaForVodView(Context context) {
        super(context);

    }

    public PlayMediaForVodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayMediaForVodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int encyrKey = -99999;

    // 设置解密密钥
    public void setEncyrKey(int encyrKey) {
        this.encyrKey = encyrKey;
        // Before initView has found the player, the key is only stored on this view.
        if (null != mVideoPlayer) {
            mVideoPlayer.setEncyrKey(encyrKey);
        }
    }

    public void setOnPlayMediaViewListener(OnPlayMediaViewListener onPlayMediaViewListener) {
        this.onPlayMediaViewListener = onPlayMediaViewListener;
    }

    public void setOnMP3ShowListener(OnMP3ShowListener onMP3ShowListener) {
        this.onMP3ShowListener = onMP3ShowListener;
    }

    /**
     * Posted to mainHandler by start(). Despite its name it runs on the main looper, not on a
     * thread of its own; playTs is filled in before posting.
     */
    private class StartPlayThread implements Runnable {
        public long playTs = 0;

        @Override
        public void run() {
            startDelayInvoke(playTs);
        }
    }

    /**
     * Posted by pause() after delayTime. It decides whether the pause can be applied now or must
     * wait for playback to reach playTs.
     */
    private class PausePlayThread implements Runnable {
        public long playTs = 0;

        @Override
        public void run() {
            KLog.d("PlayMediaView PausePlayThread  delay完成");
            long curTs = mVideoPlayer.getCurrentPosition();
            // Set before the branch so onTimer can still see the target. The immediate path clears
            // it again so a pending stop target on the timer still applies.
            pauseTs = playTs;
            // Example: with a target of 30000 and the player at 31000, or not playing, the pause
            // is applied now and seeks back to 30000. At 25000 while playing, the timer polls
            // instead.
            if (curTs > playTs || !mVideoPlayer.isPlaying()) {
                pauseTs = -1;
                pauseDelayInvoke(playTs);
            } else {
                // On the waiting path a pending stop target is dropped, so onTimer acts on this
                // pause target.
                stopTs = -1;
                pauseTs = playTs;
                startTimer();
            }
        }
    }

    /**
     * Posted by stop() after delayTime. It stops now, or arms the timer with stopTs when playback
     * has not yet reached playTs.
     */
    private class StopPlayThread implements Runnable {
        public long playTs = 0;

        @Override
        public void run() {
            KLog.d("PlayMediaView StopPlayThread  delay完成");
            // Example: a target of 60000 with the player at 61500, or not playing, stops right
            // away. At 58000 while playing, the timer waits until the position is within 1200 ms
            // of 60000.
            if (mVideoPlayer.getCurrentPosition() > playTs || !mVideoPlayer.isPlaying()) {
                stopDelayInvoke();
            } else {
                pauseTs = -1;
                stopTs = playTs;
                startTimer();
            }
        }
    }

    private StartPlayThread startPlayThread;
    private PausePlayThread pausePlayThread;
    private StopPlayThread stopPlayThread;

    @Override
    protected void initView() {
        // initData wires listeners onto mVideoPlayer, so it relies on this lookup having run
        // first.
        mVideoPlayer = (VideoMediaForVodPlayer) findViewById(R.id.main_video_player);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_playmedia_forvod;
    }

    @Override
    protected void initData() {
        url = null;
        // The controller must exist before initEvent, which registers three listeners on it, and
        // before setController hands it to the player.
        controller = new PlayBackMiniController(getContext());
        controller.setLoadingType(1);
        initEvent();
        mVideoPlayer.setController(controller);
        mVideoPlayer.setPlayerType(111);
        mVideoPlayer.setVolume(mVideoPlayer.getMaxVolume());
        controller.reset();
        // Dragging starts disabled; updateView turns it on only in audio mode. Clicks reach
        // onPlayMediaViewListener without a null check, so that listener must be set before the
        // view can be tapped.
        dragUtils = new DragUtils(this);
        dragUtils.setEnable(false);
        dragUtils.setScaleEnable(false);
        dragUtils.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayMediaViewListener.onClick();
            }
        });
    }

    public void setWH(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Any mediaType other than "video" is treated as audio, and a null one throws. The controller
     * maximum becomes totalTs before the layout is recomputed.
     */
    public void setPlayUrl(String url, String mediaType, long totalTs) {
        setPlayUrl(url);
        isVideo = mediaType.equals("video");
        this.totalTs = totalTs;
        if (null != controller) {
            controller.setMax(totalTs);
        }
        updateView();
    }

    public void setTitle(String title) {
        this.title = title;
        if (null != controller) {
            controller.setTitle(title);
        }
    }

    /**
     * url must be non-null. Switching from one non-null URL to a different one resets the
     * controller, releases the old player and drops the deferred pause and timer. The first call,
     * or the same URL again, only calls setUp.
     */
    public void setPlayUrl(String url) {
        headers = new HashMap<>();
        headers.put("user_agent", "android");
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
     * Only the most recently created runnable of each kind is held. A command posted before a
     * newer one of the same kind is therefore no longer reachable here.
     */
    public void removeAllInovke() {
        mainHandler.removeCallbacks(startPlayThread);
        mainHandler.removeCallbacks(pausePlayThread);
        mainHandler.removeCallbacks(stopPlayThread);
    }

    /**
     * Sets the player mode now, then posts the start. onPlayMediaViewListener must be set, since
     * delayTime is read from it here.
     */
    public void start(long playTs) {
        startPlayThread = new StartPlayThread();
        startPlayThread.playTs = playTs;
        mVideoPlayer.setMode(isVideo ? VideoForLivePlayer.MODE_VIDEO : VideoForLivePlayer.MODE_AUDIO);
        KLog.d("PlayMediaView test start playTs=" + playTs + " delay=" + onPlayMediaViewListener.delayTime());
        mainHandler.postDelayed(startPlayThread, onPlayMediaViewListener.delayTime());
    }

    /**
     * Uses the same delay as start. The target check happens when the runnable fires, not at call
     * time.
     */
    public void pause(long playTs) {
        KLog.d("PlayMediaView test pause playTs=" + playTs + " curTs=" + mVideoPlayer.getCurrentPosition() + " status=" + mVideoPlayer.mCurrentState);
        pausePlayThread = new PausePlayThread();
        pausePlayThread.playTs = playTs;
        mainHandler.postDelayed(pausePlayThread, onPlayMediaViewListener.delayTime());
    }

    public void stop(long playTs) {
        // Each call replaces stopPlayThread, which removeAllInovke then targets.
        KLog.d("PlayMediaView test stop playTs=" + playTs + " curTs=" + mVideoPlayer.getCurrentPosition());
        stopPlayThread = new StopPlayThread();
        stopPlayThread.playTs = playTs;
        mainHandler.postDelayed(stopPlayThread, onPlayMediaViewListener.delayTime());
    }

    /**
     * Runs on the main thread after the start delay. It clears any pending pause so the next
     * render info event does not freeze playback, and drops any pause or stop target waiting on
     * the timer. A running player seeks, a paused one resumes
     * then seeks, and any other state starts from playTs.
     */
    public void startDelayInvoke(long playTs) {
        KLog.d("PlayMediaView startDelayInvoke delay完成");
        // needShow runs before playback resumes, so an audio source with the controller's view
        // hidden stays GONE and only the MP3 listener is told to show.
        needShow();
        isNeedPause = false;
        pauseTs = -1;
        stopTs = -1;
        stopTimer();
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.seekTo(playTs);
        } else if (mVideoPlayer.isPaused()) {
            mVideoPlayer.restart();
            mVideoPlayer.seekTo(playTs);
        } else {
            mVideoPlayer.start(playTs);
        }
    }

    /**
     * Posts to the main handler because onTimer calls this from the Timer's thread. Every branch
     * sets isNeedPause, so the player is force-paused at the next matching rendering-start event
     * after the seek or start lands on playTs.
     */
    public void pauseDelayInvoke(long playTs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                needShow();
                if (mVideoPlayer.isPlaying()) {
                    KLog.d("PlayMediaView pauseDelayInvoke pause ");
                    isNeedPause = true;
                    controller.setShowLoading(false);
                    mVideoPlayer.seekTo(playTs);
                } else {
                    isNeedPause = true;
                    if (mVideoPlayer.isPaused()) {
                        mVideoPlayer.seekTo(playTs);
                    } else {
                        // A player that is neither playing nor paused is started at playTs. The
                        // rendering-start event that follows triggers the pause.
                        mVideoPlayer.start(playTs);
                    }
                    KLog.d("PlayMediaView pauseDelayInvoke start " + isNeedPause);
                }
            }
        });
    }

    /**
     * Also posted, because onTimer's stop path reaches it off the main thread. It releases the
     * player, hides the view with the MP3 listener told false, and cancels the timer.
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
     * Unlike stopDelayInvoke this runs synchronously and releases the player only when it is
     * playing. Commands already posted are not removed; removeAllInovke does that.
     */
    public void close() {
        isNeedPause = false;
        hiden();
        stopTimer();
        if (mVideoPlayer.isPlaying()) {
            controller.reset();
            mVideoPlayer.releasePlayer();
        }
    }

    private void initEvent() {
        mVideoPlayer.setOnVideoPlayerListener(new VideoMediaForVodPlayer.OnVideoPlayerListener() {
            @Override
            public void onMediaInfo(IMediaPlayer mp, int what, int extra) {
                // Only rendering-start events of the active media consume the deferred pause: the
                // two video events for video sources and the two audio events for audio sources.
                // Each listed event calls setShowLoading(true) either way.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (isVideo) {
                        isNeedPause();
                    }
                } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_SEEK_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (isVideo) {
                        isNeedPause();
                    }
                } else if (what == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (!isVideo) {
                        isNeedPause();
                    }
                } else if (what == IMediaPlayer.MEDIA_INFO_AUDIO_SEEK_RENDERING_START) {
                    controller.setShowLoading(true);
                    if (!isVideo) {
                        isNeedPause();
                    }
                }
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onError(int what, int extra) {
            }
        });
        controller.setOnPlayBackMiniControllerListener(new PlayBackMiniController.OnPlayBackMiniControllerListener() {
            @Override
            public void onClick() {
                if (null != onPlayMediaViewListener) {
                    onPlayMediaViewListener.onClick();
                }
            }

            @Override
            public void onPrepare() {
                // Takes the player's duration, but getDurationSum later overwrites mDurationSum
                // with totalTs.
                mDurationSum = mVideoPlayer.getDuration();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
                KLog.d("PlayMediaView onStop " + controller.getCurTime());
                notifyStop();
            }
        });
        controller.setOnVideoPlayerControllerListener(new OnVideoPlayerControllerListener() {
            @Override
            public void onCenterStart() {
                // Toggles by state. Idle starts, playing or buffering-playing pauses, and paused
                // or buffering-paused resumes, each with a notice to the listener; any other state
                // does nothing.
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
            public void onBack() {
                // Goes through the VideoPlayerManager singleton rather than this view's own player
                // reference.
                VideoPlayerManager.instance().releaseVideoPlayer();
            }

            @Override
            public void onSwitchFull() {

            }

            @Override
            public void onNetworkCutting() {
                // An idle player is paused; in any other state only the controller is told the
                // state value -1.
                if (mVideoPlayer.isIdle()) {
                    mVideoPlayer.pause();
                } else {
                    controller.onPlayStateChanged(-1);
                }
            }

            @Override
            public void onUpdateNetSpeedProgress() {
                {
                    // Example: a tcpSpeed of 204800 gives 204800 / 1024 = 200, shown as 网速200kb.
                    // Zero or negative readings leave the label unchanged.
                    long tcpSpeed = mVideoPlayer.getTcpSpeed();
                    VideoLogUtil.i("获取网络加载速度++++++++" + tcpSpeed);
                    if (tcpSpeed > 0) {

                        int netSpeed = (int) (tcpSpeed / 1024);
                        controller.updateNetSpeedProgress("网速" + netSpeed + "kb");
                    }
                }
            }

            @Override
            public void checkoutClarity(VideoClarity clarity) {
            }

            @Override
            public void switchPlaySource(View v, int selected) {

            }

            @Override
            public void onLocked(boolean isLocked) {

            }

            @Override
            public void seekToForAll(int progress) {
                // progress is in thousandths of mDurationSum. With mDurationSum 600000 and
                // progress 250, position = 600000 * 250 / 1000 = 150000; multiplying before
                // dividing keeps precision in long arithmetic.
                if (mVideoPlayer.isBufferingPaused() || mVideoPlayer.isPaused()) {
                    mVideoPlayer.restart();
                }
                long position = mDurationSum * progress / 1000L;
                seekToForAll(position);
            }

            @Override
            public void seekToForAll(long position) {
                // An out-of-range position is only logged; the restart, seek and start notice run
                // anyway.
                if (position < 0 || position > mDurationSum) {
                    VideoLogUtil.d("设置开始跳转播放位置不能小于0");
                }
                mVideoPlayer.restart();
                mVideoPlayer.seekTo(position);
                notifyStart();
            }

            @Override
            public void onRestartOrPause() {
                // Needs connectivity. Without it, only a toast is shown and the player state is
                // left alone.
                if (VideoPlayerUtils.isConnected(mContext)) {
                    if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                        mVideoPlayer.pause();
                        // The pause notice goes out 200 ms later, so the position it reports is
                        // read 200 ms after pause() was called.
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
            public void setSpeed(float speed) {
                mVideoPlayer.setSpeed(speed);
            }

            @Override
            public void setScouce(SourceBean bean, int adapterPosition) {
                Log.i("main", "url:" + bean.getLine());
                // The new line is handed to the player before switchSource is asked to apply it.
                mVideoPlayer.setSource(bean.getLine());
                mVideoPlayer.switchSource();
            }

            @Override
            public void onShare() {
            }

            @Override
            public void onAlarmAlert() {
                // Pauses without notifying the listener, unlike the controller's own pause paths.
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
            }

            @Override
            public void setVolume(int volume) {
                mVideoPlayer.setVolume(volume);
            }

            @Override
            public void onHeadsetPlug(boolean headsetPlug) {
                // Unplugging pauses a playing player, and plugging back in resumes a paused one.
                // No listener notice is sent either way.
                if (!headsetPlug && mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                } else if (headsetPlug && mVideoPlayer.isPaused()) {
                    mVideoPlayer.restart();
                }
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
                // Full screen is offered only from the normal or tiny-window state.
                return mVideoPlayer.isNormal() || mVideoPlayer.isTinyWindow();
            }
        });
        controller.setOnMediaPlayerListener(new OnMediaPlayerListener() {
            @Override
            public long getDurationSum() {
                // Each call resets the controller maximum and mDurationSum to totalTs. Once this
                // has run, seekToForAll scales against the length given to setPlayUrl rather than
                // the player's reported duration.
                controller.setMax(totalTs);
                mDurationSum = totalTs;
                return mDurationSum;
            }

            @Override
            public long getCurrentPositionOfAll() {
                long position = mVideoPlayer.getCurrentPosition();
                // Positions are reported with no offset added.
                return 0 + position;
            }

            @Override
            public int getBufferPercentage() {
                return mVideoPlayer.getBufferPercentage();
            }

            @Override
            public int getBufferPercentageOfAll() {
                // Turns a percentage into a position; for example, 40% of 600000 gives 240000. The
                // result is cast to int.
                return (int) (mVideoPlayer.getBufferPercentage() / 100.0 * mDurationSum);
            }

            @Override
            public int getPlayStatus() {
                return mVideoPlayer.getPlayStatus();
            }

            @Override
            public boolean isCanTouch() {
                // Touch is allowed only when no playback is under way: idle, error, preparing,
                // prepared or completed.
                return mVideoPlayer.isIdle() || mVideoPlayer.isError() || mVideoPlayer.isPrepared()
                        || mVideoPlayer.isPreparing() || mVideoPlayer.isCompleted();
            }

            @Override
            public boolean isPlaying() {
                // Paused and buffering states count as active here, not only running playback.
                return mVideoPlayer.isPlaying() || mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused();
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

    public void setShowView(boolean showView) {
        controller.setShowView(showView);
    }

    /**
     * The reported position is read when the notice is sent, not when the action was requested.
     */
    private void notifyStart() {
        if (null != onPlayMediaViewListener) {
            onPlayMediaViewListener.onStart(url, getMediaType(),
                    mVideoPlayer.getCurrentPosition(), totalTs, title);
        }
    }

    private void notifyPause() {
        if (null != onPlayMediaViewListener) {
            onPlayMediaViewListener.onPause(url, getMediaType(),
                    mVideoPlayer.getCurrentPosition(), totalTs, title);
        }
    }

    private void notifyStop() {
        if (null != onPlayMediaViewListener) {
            onPlayMediaViewListener.onStop(url, mVideoPlayer.getCurrentPosition());
        }
    }

    /**
     * Casts the layout params to RelativeLayout.LayoutParams, so this view must sit in a
     * RelativeLayout.
     */
    protected void updateView() {
        if (isPlaybackType) return;
        if (null != controller) {
            controller.setMediaMode(getMediaType());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int screenHeight = DensityUtil.getScreenHeight(getContext());
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        if (isVideo) {
            mVideoPlayer.setMode(VideoForLivePlayer.MODE_VIDEO);
            // Example: on a 1920 px screen with height 0 and marginTop converting to 210 px, the
            // box is 1710 px tall and 210 px from the top. With marginTop 0 it fills the screen
            // height and topMargin is (1920 - 1920) / 2 = 0.
            layoutParams.height = height == 0 ? (screenHeight - DensityUtil.dp2px(getContext(), marginTop))
                    : height;
            layoutParams.width = width == 0 ? screenWidth : width;
            if (marginTop != 0) {
                layoutParams.topMargin = DensityUtil.dp2px(getContext(), marginTop);
            } else {
                layoutParams.topMargin = (screenHeight - layoutParams.height) / 2;
            }
            // Example: a width of 800 on a 1080 px screen gives rightMargin (1080 - 800) / 2 =
            // 140.
            layoutParams.rightMargin = (screenWidth - layoutParams.width) / 2;
            if (null != dragUtils) dragUtils.setEnable(false);
        } else {
            // Audio gets a fixed 300 x 85 dp draggable strip, 180 dp from the top and 120 dp from
            // the right.
            mVideoPlayer.setMode(VideoForLivePlayer.MODE_AUDIO);
            layoutParams.height = DensityUtil.dp2px(getContext(), 85);
            layoutParams.width = DensityUtil.dp2px(getContext(), 300);
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 180);
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 120);
            if (null != dragUtils) dragUtils.setEnable(true);
        }
        setLayoutParams(layoutParams);
    }

    private String getMediaType() {
        return isVideo ? "video" : "audio";
    }

    /**
     * The view stays visible for video or when the controller's view is shown. Otherwise it goes
     * GONE and the MP3 listener is told to show.
     */
    private void needShow() {
        if (controller.isShowView() || isVideo) {
            setVisibility(VISIBLE);
            if (null != onPlayMediaViewListener) {
                onPlayMediaViewListener.onVisibilityChange(VISIBLE);
            }
        } else {
            setVisibility(GONE);
            if (null != onPlayMediaViewListener) {
                onPlayMediaViewListener.onVisibilityChange(GONE);
            }
            if (null != onMP3ShowListener) {
                onMP3ShowListener.showMp3(true);
            }
        }
    }

    /**
     * Always hides the view, and unlike needShow tells the MP3 listener false.
     */
    private void hiden() {
        setVisibility(GONE);
        if (null != onPlayMediaViewListener) {
            onPlayMediaViewListener.onVisibilityChange(GONE);
        }
        if (null != onMP3ShowListener) {
            onMP3ShowListener.showMp3(false);
        }
    }

    /**
     * Called from onMediaInfo. It force-pauses once and clears the flag, so later rendering events
     * play through.
     */
    private void isNeedPause() {
        KLog.d("PlayMediaView isNeedPause prepare " + isNeedPause);
        if (isNeedPause) {
            if (isNeedPause) {
                mVideoPlayer.forcePause();
                isNeedPause = false;
                KLog.d("PlayMediaView isNeedPause pause ok");
            }
        }
    }

    /**
     * 开始定时器
     */
    public void startTimer() {
        // Cancels the old timer first, so at most one Timer polls at a time. The task starts at
        // once and repeats every 1000 ms on the Timer's own thread.
        stopTimer();
        mTimer = new Timer();
        BaseTimerTask mTimerTask = new BaseTimerTask(this);
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onTimer() {
        // Runs on the Timer's thread; the pause and stop paths hand their work to the main thread.
        // Example: pauseTs 30000 and curTs 28900 give a diff of 1100, so the pause fires and the
        // timer is cancelled; at curTs 28500 the diff is 1500, so it waits for the next tick.
        long curTs = mVideoPlayer.getCurrentPosition();
        KLog.d("PlayMediaView: onTimer curTs = " + curTs + " pauseTs = " + pauseTs + " stopTs = " + stopTs);
        if (pauseTs >= 0) {
            long diff = Math.abs(pauseTs - curTs);
            KLog.d("PlayMediaView: onTimer pause diff = " + diff);
            if (diff <= 1200) {
                pauseDelayInvoke(pauseTs);
                pauseTs = -1;
                stopTimer();
            }
        } else if (stopTs >= 0) {
            long diff = Math.abs(stopTs - curTs);
            KLog.d("PlayMediaView: onTimer stop diff = " + diff);
            if (diff <= 1200) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopDelayInvoke();
                    }
                });
                // The timer is not cancelled here; stopDelayInvoke cancels it when it runs on the
                // main thread.
                stopTs = -1;
            }
        }
    }

    /**
     * A direct pause with no delay, target or listener notice.
     */
    public void pause() {
        if (null != mVideoPlayer) {
            mVideoPlayer.pause();
        }
    }

    public void reSume() {
        // Resumes only from the paused state; any other state is left as it is.
        if (null != mVideoPlayer && mVideoPlayer.isPaused()) {
            mVideoPlayer.restart();
        }
    }

    /**
     * Must be set before setPlayUrl(url, mediaType, totalTs) to keep that call from changing the
     * layout.
     */
    public void setPlaybackType(boolean isPlaybackType) {
        this.isPlaybackType = isPlaybackType;
    }

    public boolean isPlaying() {
        return null != mVideoPlayer && mVideoPlayer.isPlaying();
    }

    /**
     * 播放控制回调事件
     */
    public interface OnPlayMediaViewListener {
        /**
         * Delay in milliseconds that start, pause and stop apply before their runnables fire. It
         * is read again on every call.
         */
        long delayTime();

        /**
         * Receives VISIBLE or GONE from needShow and hiden.
         */
        void onVisibilityChange(int visibility);

        /**
         * playTs is the player's position at the time of the notice, not a requested target.
         */
        void onStart(String url, String mediaType, long playTs, long totalTs, String title);

        void onPause(String url, String mediaType, long playTs, long totalTs, String title);

        /**
         * Sent when the controller reports a stop, with the player's current position.
         */
        void onStop(String url, long playTs);

        /**
         * Forwarded from the drag helper's click and from the controller's click.
         */
        void onClick();
    }
}
