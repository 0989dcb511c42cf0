/*
 * A compact playback control overlay that inflates its own layout and turns numeric player states
 * into the visibility of its loading, error, completion, cover and center-play views. Playback and
 * buffer progress come from the inherited onMediaPlayerListener, which the superclass's progress
 * timer polls through updateProgress and writes into a segmented seek bar. User actions go out
 * through the inherited onVideoPlayerControllerListener: button clicks, releasing the seek bar,
 * picking a list item, and broadcasts for network loss, headset plugging and alarms. Three
 * broadcast receivers are registered in the constructor and again when preparing starts, each
 * guarded by a flag so it is registered only once. They are removed on completion and in destroy.
 * The media mode string switches the close icon and suppresses the center button and loading
 * layout for anything other than "video".
 */
package com.tortavo.xyandroidplayskd.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.controller.adapter.RightListAdapter;
import com.tortavo.xyandroidplayskd.inter.listener.OnCompletedListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnPlayOrPauseListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnPlayerTypeListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnVideoBackListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnVideoControlListener;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.xyandroidplayskd.view.AnimationView;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SeekBarBean;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SubsectionSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Mini controller view; it also acts as the click listener for its own center, restart/pause and
 * retry buttons and the lock icon, and dispatches on the clicked view in onClick.
 */
public class PlayBackMiniController extends AbsVideoPlayerController implements View.OnClickListener {

    private ImageView mCenterStart;//中间播放/暂停按钮
    private ImageView mImage;//封面
    private RelativeLayout mTop;//顶部
    private ImageView closeWhiteImageView;//关闭按钮
    private TextView mTitle;//标题
    private TextView mSpeed;//加载速率

    private RelativeLayout mBottom;//底部
    private ImageView mRestartPause;//开始/暂停按钮
    private TextView mPosition;//当前播放时间
    private TextView mDuration;//总时长
    //播放进度条
    private SubsectionSeekBar subsectionSeekBar;

    private LinearLayout mLoading;//加载中布局
    private ProgressBar pbLoadingRing;
    private TextView mLoadText;//加载时显示


    private LinearLayout mChangePosition;//滑动播放进度条布局
    private TextView mChangePositionCurrent;
    private ProgressBar mChangePositionProgress;


    //滑动更改亮度 布局隐藏
    private LinearLayout mChangeBrightness;
    private ProgressBar mChangeBrightnessProgress;

    //滑动更改音量 布局隐藏
    private LinearLayout mChangeVolume;
    private ProgressBar mChangeVolumeProgress;

    //加载错误布局，
    private LinearLayout mError;

    private TextView mTvError;//错误显示
    private TextView mRetry;//重试

    private LinearLayout mCompleted;//完成

    private ImageView mIvLock;//锁定屏幕按钮

    private AnimationView animationView;//右侧倍速布局
    private AnimationView mRightList;//右侧视频列表内容
    private RecyclerView mRightRv;//右边列表


    private OnVideoBackListener mBackListener;
    private OnVideoControlListener mVideoControlListener;
    private OnPlayOrPauseListener mOnPlayOrPauseListener;//播放暂停点击回调
    private OnCompletedListener mOnCompletedListener;//播放结束回调
    private OnPlayerTypeListener mOnPlayerTypeListener;//播放类型（全屏/小屏/默认）回调


    /**
     * When false, setShowView has hidden the top and bottom bars, and reset leaves the center
     * button, lock icon and cover untouched.
     */
    private boolean isShowView = true;
    /**
     * Gates the loading layout in preparing, buffering and net-speed updates, and gates the center
     * button in reset; it is only shown in video mode with this flag set.
     */
    private boolean isShowLoading = true;

    /**
     * Compared with equals("video"), which is case-sensitive, so any other value, including
     * "Video", counts as non-video mode.
     */
    private String mediaMode = "video";

    private List<VideoBean> mVideoBeans = new ArrayList<>();
    private RightListAdapter rightListAdapter;

    private Context mContext;
    private boolean mIsCenterPlayerVisibility = false;//控制中间【播放按钮】显示或者隐藏
    private NetChangedReceiver netChangedReceiver;//网络变化广播

    //广播标志位，防止多次注册
    private boolean hasRegisterBatteryReceiver = false;
    private boolean hasRegisterNetReceiver = false;
    private boolean hasRegisterheadsetPlugReceiver = false;
    private boolean hasRegisterAlarmReceiver = false;

    private AlarmReceiver alarmReceiver;
    private boolean isOpenHeadsetPlug = true;//是否开启耳机插拔监听
    private boolean isOpenAlarmAlart = true;//是否开启闹钟监听

    /**
     * True while the user drags the seek bar, so updateProgress skips writing the bar and does not
     * fight the thumb; it is cleared on release, just before the seek is sent.
     */
    private boolean isSlideSeekBar = false;

    /**
     * Outer callback for close, start, pause, prepare and self-click events; every call site
     * checks it for null, so it may stay unset.
     */
    private OnPlayBackMiniControllerListener onPlayBackMiniControllerListener;

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    /**
     * Applies the mode to the views at once through updateView; the views already exist, because
     * the constructor finds them.
     */
    public void setMediaMode(String mediaMode) {
        this.mediaMode = mediaMode;
        updateView();
    }

    private boolean isVideoModel() {
        return mediaMode.equals("video");
    }

    /**
     * Switching back to video mode changes only the close icon; the center button stays hidden
     * until a pause or reset makes it visible again.
     */
    private void updateView() {

        if (isVideoModel()) {
            closeWhiteImageView.setImageResource(R.drawable.close_grey_circle_icon);
        } else {
            closeWhiteImageView.setImageResource(R.drawable.close_white_icon);
            mCenterStart.setVisibility(GONE);
        }

    }

    /**
     * Hiding also hides the center button, but showing restores only the top and bottom bars; the
     * center button is left for the next state change or reset to decide.
     */
    public void setShowView(boolean isShowView) {
        this.isShowView = isShowView;
        if (!isShowView) {
            mTop.setVisibility(GONE);
            mBottom.setVisibility(GONE);
            mCenterStart.setVisibility(GONE);
        } else {
            mTop.setVisibility(VISIBLE);
            mBottom.setVisibility(VISIBLE);
        }
    }

    // 是否显示在界面上
    public boolean isShowView() {
        return isShowView;
    }

    //添加监听器
    public void setOnPlayBackMiniControllerListener(OnPlayBackMiniControllerListener onPlayBackMiniControllerListener) {
        this.onPlayBackMiniControllerListener = onPlayBackMiniControllerListener;
    }

    /**
     * Calls init, so the layout, views, listeners and receivers are all ready before any setter
     * can run.
     */
    public PlayBackMiniController(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * 设置进度分布
     */
    public void setSeekBarBeans(List<SeekBarBean> seekBarBeans) {
        // Guarded, but init always assigns the seek bar during construction, so in practice the
        // segment list is always passed on.
        if (subsectionSeekBar != null)
            subsectionSeekBar.setSeekBarBeans(seekBarBeans);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 设置耳机插拔监听：打开
     */
    public void setOpenHeadsetPlug(boolean openHeadsetPlug) {
        isOpenHeadsetPlug = openHeadsetPlug;
    }

    /**
     * 设置闹钟提醒监听
     */
    public void setOpenAlarmAlart(boolean openAlarmAlart) {
        isOpenAlarmAlart = openAlarmAlart;
    }

    private void registerNetChangedReceiver() {
        if (!hasRegisterNetReceiver) {
            // The receiver object is created once and kept; it is registered whenever the flag is
            // clear, so calling this twice registers once.
            if (netChangedReceiver == null) {
                netChangedReceiver = new NetChangedReceiver();
            }
            // Listens only for connectivity changes; NetChangedReceiver reacts to a disconnect and
            // only logs a connect.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(netChangedReceiver, filter);
            VideoLogUtil.i("注册网络监听广播");
            hasRegisterNetReceiver = true;
        }
    }

    /**
     * The flag is cleared even if the receiver object was never created, so a later register call
     * starts from scratch; exceptions from unregisterReceiver are caught and printed.
     */
    private void unRegisterNetChangedReceiver() {
        try {
            if (hasRegisterNetReceiver) {
                if (netChangedReceiver != null) {
                    mContext.unregisterReceiver(netChangedReceiver);
                    VideoLogUtil.i("解绑注册网络监听广播");
                }
                hasRegisterNetReceiver = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One receiver covers both wired headset plugging and Bluetooth headset connection changes;
     * the same single-registration flag pattern as the network receiver applies.
     */
    private void registerHeadsetPlugReceiver() {
        try {
            if (!hasRegisterheadsetPlugReceiver) {
                if (headsetPlugReceiver == null) {
                    headsetPlugReceiver = new HeadsetPlugReceiver();
                }
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_HEADSET_PLUG);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                mContext.registerReceiver(headsetPlugReceiver, filter);
                hasRegisterheadsetPlugReceiver = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HeadsetPlugReceiver headsetPlugReceiver;

    private void unRegisterHeadsetPlugReceiver() {
        try {
            if (hasRegisterheadsetPlugReceiver) {
                if (headsetPlugReceiver != null) {
                    mContext.unregisterReceiver(headsetPlugReceiver);
                    VideoLogUtil.i("解除耳机插拔监听广播");
                }
                hasRegisterheadsetPlugReceiver = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Subscribes to the desk clock's alarm broadcast action by its literal name; AlarmReceiver
     * checks the same string before acting.
     */
    private void registerAlarmReceiver() {
        try {
            if (!hasRegisterAlarmReceiver) {
                if (alarmReceiver == null) {
                    alarmReceiver = new AlarmReceiver();
                }
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.android.deskclock.ALARM_ALERT");

                mContext.registerReceiver(alarmReceiver, filter);
                hasRegisterAlarmReceiver = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void unRegisterAlarmReceiver() {
        try {
            if (hasRegisterAlarmReceiver) {
                if (alarmReceiver != null) {
                    mContext.unregisterReceiver(alarmReceiver);
                    VideoLogUtil.i("解除闹钟监听广播");
                }
                hasRegisterAlarmReceiver = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the layout must be inflated (attached to this view) before the views are
     * looked up, and the views must exist before listeners and the adapter are wired to them. The
     * receivers are registered here so events reach the controller even before playback is
     * prepared.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.mini_controller_backplayer, this, true);
        initFindViewById();
        initListener();
        initView();

        registerNetChangedReceiver();
        registerHeadsetPlugReceiver();
        registerAlarmReceiver();
    }

    /**
     * Besides binding fields, this makes the speed label invisible and hides the lock icon from
     * the start.
     */
    private void initFindViewById() {
        mCenterStart = (ImageView) findViewById(R.id.center_start);
        mImage = (ImageView) findViewById(R.id.image);
        mTop = findViewById(R.id.top);
        mTitle = (TextView) findViewById(R.id.media_title);
        mSpeed = (TextView) findViewById(R.id.tv_speed);
        mSpeed.setVisibility(INVISIBLE);

        mBottom = findViewById(R.id.bottom);
        mRestartPause = findViewById(R.id.restart_or_pause);
        mPosition = (TextView) findViewById(R.id.position);
        mDuration = (TextView) findViewById(R.id.duration);

        subsectionSeekBar = findViewById(R.id.subsection_seekbar);


        mLoading = findViewById(R.id.loading);
        pbLoadingRing = findViewById(R.id.pb_loading_ring);
        mLoadText = (TextView) findViewById(R.id.load_text);

        mChangePosition = findViewById(R.id.change_position);
        mChangePositionCurrent = (TextView) findViewById(R.id.change_position_current);
        mChangePositionProgress = (ProgressBar) findViewById(R.id.change_position_progress);

        mChangeBrightness = findViewById(R.id.change_brightness);
        mChangeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);

        mChangeVolume = findViewById(R.id.change_volume);
        mChangeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);

        mError = findViewById(R.id.error);
        mTvError = (TextView) findViewById(R.id.tv_error);
        mRetry = (TextView) findViewById(R.id.retry);

        mCompleted = findViewById(R.id.completed);

        mIvLock = (ImageView) findViewById(R.id.iv_lock);
        mIvLock.setVisibility(GONE);

        animationView = (AnimationView) findViewById(R.id.right);
        mRightList = (AnimationView) findViewById(R.id.right_ll_list);
        mRightRv = (RecyclerView) findViewById(R.id.rv_right_list);

        closeWhiteImageView = findViewById(R.id.close_white_icon);
    }

    private void initListener() {
        // The close button only notifies the outer listener's onStop; it does not change any
        // player state here.
        closeWhiteImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPlayBackMiniControllerListener != null)
                    onPlayBackMiniControllerListener.onStop();
            }
        });
        mCenterStart.setOnClickListener(this);

        mRestartPause.setOnClickListener(this);

        mRetry.setOnClickListener(this);
        mIvLock.setOnClickListener(this);
        // Tracking start and stop bracket a drag through isSlideSeekBar; progress changes during
        // the drag are ignored, so a seek is sent only once, on release.
        subsectionSeekBar.setOnSubsectionSeekBarChangeListener(new SubsectionSeekBar.onSubsectionSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(View view) {
                isSlideSeekBar = true;
            }

            @Override
            public void onProgressChanged(View view, long pos, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(View view) {
                isSlideSeekBar = false;
                // Seeks to the bar's progress value, which is in the same units updateProgress
                // writes (the position from getCurrentPositionOfAll), so no conversion is needed.
                onVideoPlayerControllerListener.seekToForAll(subsectionSeekBar.getProgress());
            }

        });
    }

    private void initView() {
        mRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given mVideoBeans itself, so setmVideoBeans refills that same list in
        // place and only needs to notify the adapter.
        rightListAdapter = new RightListAdapter(mContext, mVideoBeans);
        rightListAdapter.setOnItemClickListener(new RightListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Log.i("main", "onItemClick position:" + position);
                // Item clicks hand both the item view and its adapter position to the player
                // listener, which does the source switch.
                onVideoPlayerControllerListener.switchPlaySource(itemView, position);
            }
        });
        mRightRv.setAdapter(rightListAdapter);
    }

    @Override
    public void setLoadingType(int loadingType) {
        // Only type 2 hides the loading ring; 1 and every other value, including 0, show it.
        switch (loadingType) {
            case 1:
                pbLoadingRing.setVisibility(VISIBLE);
                break;
            case 2:
                pbLoadingRing.setVisibility(View.GONE);
                break;
            default:
                pbLoadingRing.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setTvAndAudioVisibility(boolean tv, boolean audio) {

    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setLength(long length) {

    }

    @Override
    public void setLength(String length) {

    }

    @Override
    public void setHideTime(long hideTime) {

    }

    @Override
    public void setTopVisibility(boolean visibility) {

    }

    /**
     * 设置最大进度
     *
     * @param duration 总时长
     */
    public void setMax(long duration) {
        // A duration of zero or less is ignored, so the previous maximum and the duration text
        // stay as they were; for example, setMax(0) changes nothing.
        if (duration > 0) {
            subsectionSeekBar.setMax(duration);
            String length = VideoPlayerUtils.formatTime(duration);
            mDuration.setText(length);
        }
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setImage(int id) {
        mImage.setImageResource(id);
    }

    /**
     * Replaces the list contents and redraws the whole list; a null argument would throw at
     * addAll.
     */
    public void setmVideoBeans(List<VideoBean> videos) {
        mVideoBeans.clear();
        mVideoBeans.addAll(videos);
        rightListAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the index of the playing item to the adapter; the null check never fails after
     * construction, because initView always creates the adapter.
     */
    public void setVideosIndex(int curPlayIndex) {
        if (rightListAdapter != null)
            rightListAdapter.setVideosIndex(curPlayIndex);
    }

    @Override
    public void setCenterPlayer(boolean visibility, int id) {
        //默认显示，id=0， 不改变
        mIsCenterPlayerVisibility = visibility;
        // Only stores the flag and the icon; the button is actually shown only when the player
        // pauses in video mode (state 4). An id of 0 picks the default icon, and when visibility
        // is false the icon is left unchanged.
        if (mIsCenterPlayerVisibility) {
            if (id == 0) {
                //不改变时，使用默认值
                mCenterStart.setImageResource(R.drawable.ic_player_center_start);
            } else {
                mCenterStart.setImageResource(id);
            }
        }
    }

    @Override
    public void setTopPadding(float topPadding) {
        // Zero is treated as the 10 dp default; left and right padding are always 10 dp and bottom
        // padding is 0. For example, setTopPadding(24) gives a top padding of 24 dp converted to
        // pixels.
        if (topPadding == 0) {
            topPadding = 10;
        }
        mTop.setPadding(VideoPlayerUtils.dp2px(mContext, 10), VideoPlayerUtils.dp2px(mContext, topPadding),
                VideoPlayerUtils.dp2px(mContext, 10), 0);
        mTop.invalidate();
    }

    private boolean mIsLock = false;

    @Override
    public boolean getLock() {
        return mIsLock;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // State codes: -1 error, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering, 6
        // buffering while paused, 7 completed; any other code leaves the views unchanged.
        switch (playState) {
            case -1://播放错误
                stateError();
                break;
            case 1://准备播放中。。。
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                startPreparing();
                break;
            case 2://播放器准备完成
                // Prepared is when the progress timer starts, and the net-speed timer started
                // during preparing is stopped.
                startUpdateProgressTimer();
                cancelUpdateNetSpeedTimer();
                if (onPlayBackMiniControllerListener != null)
                    onPlayBackMiniControllerListener.onPrepare();
                break;
            case 3://播放中。。。
                mLoading.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);

                cancelUpdateNetSpeedTimer();
                if (onPlayBackMiniControllerListener != null)
                    onPlayBackMiniControllerListener.onStart();

                break;
            case 4://暂停
                mLoading.setVisibility(GONE);
                if (isVideoModel()) {
                    // In video mode the pause state is the only place where setCenterPlayer's
                    // stored flag decides whether the button is shown.
                    mCenterStart.setVisibility(mIsCenterPlayerVisibility ? VISIBLE : GONE);
                } else {
                    mCenterStart.setVisibility(GONE);
                }
                mRestartPause.setImageResource(R.drawable.ic_player_start);

                cancelUpdateNetSpeedTimer();
                if (onPlayBackMiniControllerListener != null)
                    onPlayBackMiniControllerListener.onPause();
                break;
            case 5:  //缓冲中
                // Buffering during playback shows the static preparing text and stops the
                // net-speed timer, so the text is not overwritten.
                mLoading.setVisibility((isVideoModel() && isShowLoading) ? VISIBLE : GONE);
                mCenterStart.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                mLoadText.setText("正在准备...");

                cancelUpdateNetSpeedTimer();
                break;
            case 6://暂停时缓冲
                mLoading.setVisibility((isVideoModel() && isShowLoading) ? VISIBLE : GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                mLoadText.setText("正在准备...");

                // Unlike state 5, buffering while paused starts the net-speed timer, so the
                // loading text is repeatedly replaced with speed readings.
                startUpdateNetSpeedTimer();
                break;
            case 7://播放完成
                stateCompleted();
                break;
        }
    }


    /**
     * Besides resetting the overlay, this registers the receivers again, because stateCompleted
     * removes them; the flags make these calls no-ops when they are still registered.
     */
    private void startPreparing() {
        mImage.setVisibility(GONE);
        mLoading.setVisibility((isVideoModel() && isShowLoading) ? VISIBLE : GONE);
        mLoadText.setText("正在准备...");
        mError.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
        mCenterStart.setVisibility(GONE);
        startUpdateNetSpeedTimer();
        registerNetChangedReceiver();
        registerHeadsetPlugReceiver();
        registerAlarmReceiver();

    }

    /**
     * Both timers are stopped so neither progress nor speed text changes under the error layout.
     * The message depends on whether a network connection exists at the moment of the error.
     */
    private void stateError() {
        mError.setVisibility(VISIBLE);
        cancelUpdateProgressTimer();//移除更新计时器
        cancelUpdateNetSpeedTimer();
        if (!VideoPlayerUtils.isConnected(mContext)) {
            mTvError.setText("没有网络，请链接网络");
        } else {
            mTvError.setText("播放错误，请重试");
        }

    }

    /**
     * Progress stops at its last value and the cover image returns; the completion listener runs
     * before the receivers and the net-speed timer are released.
     */
    private void stateCompleted() {
        cancelUpdateProgressTimer();
        mImage.setVisibility(VISIBLE);
        if (mOnCompletedListener != null)
            mOnCompletedListener.onCompleted();
        // Completion removes all three broadcast receivers. startPreparing registers them again
        // when playback restarts.
        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();
        cancelUpdateNetSpeedTimer();
        mRestartPause.setImageResource(R.drawable.ic_player_start);
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        // Mode codes 1001, 1002 and 1003 map to the normal, full-screen and tiny-window callbacks;
        // other codes are ignored.
        switch (playMode) {
            case 1001://竖屏
                if (mOnPlayerTypeListener != null)
                    mOnPlayerTypeListener.onNormal();
                break;
            case 1002://全屏
                if (mOnPlayerTypeListener != null)
                    mOnPlayerTypeListener.onFullScreen();
                break;
            case 1003://小窗口
                if (mOnPlayerTypeListener != null)
                    mOnPlayerTypeListener.onTinyWindow();
                break;
        }
    }

    @Override
    public void reset() {
        cancelUpdateProgressTimer();
        subsectionSeekBar.setProgress(0);
        subsectionSeekBar.setSecondaryProgress(0);

        if (isShowView) {
            mCenterStart.setVisibility((isVideoModel() && isShowLoading) ? VISIBLE : GONE);
            mIvLock.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
        }

        mLoading.setVisibility(GONE);
        mError.setVisibility(GONE);
        mCompleted.setVisibility(GONE);

        mRestartPause.setImageResource(R.drawable.ic_player_start);
    }

    @Override
    public void destroy() {
        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();
        cancelUpdateProgressTimer();
        cancelUpdateNetSpeedTimer();
    }

    @Override
    public void showComplete() {
    }

    @Override
    public void onClick(View v) {
        if (v == mCenterStart) {
            onVideoPlayerControllerListener.onCenterStart();
        } else if (v == mRestartPause) {
            onVideoPlayerControllerListener.onRestartOrPause();
        } else if (v == mRetry) {
            onVideoPlayerControllerListener.onRetry();
        } else if (v == this) {
            if (onPlayBackMiniControllerListener != null)
                onPlayBackMiniControllerListener.onClick();
        }
    }

    /**
     * Shows or hides the right-hand speed-change panel only; the video list panel is not affected.
     */
    public void setRightOfChangeSpeedVisible(boolean visible) {
        animationView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void updateNetSpeedProgress() {
        onVideoPlayerControllerListener.onUpdateNetSpeedProgress();
    }

    /**
     * Also re-shows the loading layout under the same video-mode and loading-flag rule, so a speed
     * reading is never shown without its container.
     */
    public void updateNetSpeedProgress(String speed) {
        mLoading.setVisibility((isVideoModel() && isShowLoading) ? VISIBLE : GONE);
        mLoadText.setText(speed);
    }

    @Override
    protected void updateProgress() {
        // Returns early while the total duration is zero or less, so nothing is drawn before the
        // length is known. The bar receives the raw position, not a fraction, and the buffer
        // percentage goes to the secondary progress as reported; the time labels update even
        // during a drag.
        long totalDuration = onMediaPlayerListener.getDurationSum();
        if (totalDuration <= 0) {
            return;
        }
        long position = onMediaPlayerListener.getCurrentPositionOfAll();
        long progress = position * 1000L / totalDuration;
        int bufferPercentage = onMediaPlayerListener.getBufferPercentageOfAll();
        if (!isSlideSeekBar) {
            subsectionSeekBar.setProgress(position);
            subsectionSeekBar.setSecondaryProgress(bufferPercentage);
        }
        mPosition.setText(VideoPlayerUtils.formatTime(position));
        String total = VideoPlayerUtils.formatTime(totalDuration);
        mDuration.setText(total);

    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        mChangePosition.setVisibility(VISIBLE);
        // newPositionProgress is in thousandths of the duration; for example, a duration of 200000
        // with progress 250 gives 200000 * 250 / 1000 = 50000. That position drives the popup
        // text, the seek bar and the position label together.
        long newPosition = (long) (duration * newPositionProgress / 1000f);
        mChangePositionCurrent.setText(VideoPlayerUtils.formatTime(newPosition));
        mChangePositionProgress.setProgress(newPositionProgress);
        subsectionSeekBar.setProgress(newPosition);
        mPosition.setText(VideoPlayerUtils.formatTime(newPosition));
    }

    @Override
    protected void hideChangePosition() {
        mChangePosition.setVisibility(GONE);
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
        // The popup bar takes the volume value as given; the superclass decides when it is shown
        // and hidden.
        mChangeVolume.setVisibility(VISIBLE);
        mChangeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideChangeVolume() {
        mChangeVolume.setVisibility(GONE);
    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
        // Same pattern as volume: the value is shown as given, and the hide call is left to the
        // caller.
        mChangeBrightness.setVisibility(VISIBLE);
        mChangeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideChangeBrightness() {
        mChangeBrightness.setVisibility(GONE);
    }


    public void setOnVideoBackListener(OnVideoBackListener listener) {
        mBackListener = listener;
    }

    public void setOnVideoControlListener(OnVideoControlListener videoControlListener) {
        mVideoControlListener = videoControlListener;
    }

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener listener) {
        mOnPlayOrPauseListener = listener;
    }

    /**
     * Called from stateCompleted, before the receivers are released.
     */
    public void setOnCompletedListener(OnCompletedListener listener) {
        mOnCompletedListener = listener;
    }

    /**
     * Called from onPlayModeChanged for the three known mode codes only.
     */
    public void setOnPlayerTypeListener(OnPlayerTypeListener listener) {
        mOnPlayerTypeListener = listener;
    }

    /**
     * Reads the seek bar rather than the player, so during a drag or a gesture seek it returns the
     * previewed position, not the playing one.
     */
    public long getCurTime() {
        if (subsectionSeekBar != null)
            return subsectionSeekBar.getProgress();
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }


    /**
     * Only a network that is not both connected and available triggers onNetworkCutting;
     * reconnection is just logged, and only for Wi-Fi or mobile types.
     */
    private class NetChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    if ((NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable())) {
                        if ((networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                            VideoLogUtil.i(getConnectionType(networkInfo.getType()) + "连上");
                        }
                    } else {
                        VideoLogUtil.i(getConnectionType(networkInfo.getType()) + "断开");
                        onVideoPlayerControllerListener.onNetworkCutting();
                    }
                }
            }
        }

        /**
         * Returns a label for mobile or Wi-Fi; any other type gives an empty string, so the log
         * shows only the connect or disconnect word.
         */
        private String getConnectionType(int type) {
            String connType = "";
            if (type == ConnectivityManager.TYPE_MOBILE) {
                connType = "3G，4G网络数据";
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                connType = "WIFI网络";
            }
            return connType;
        }

    }

    /**
     * The isOpenAlarmAlart flag is read when the alarm fires, so setOpenAlarmAlart takes effect
     * without re-registering.
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.deskclock.ALARM_ALERT")) {
                // 闹铃到，暂停
                if (isOpenAlarmAlart) {
                    onVideoPlayerControllerListener.onAlarmAlert();
                }
            }

        }

    }


    /**
     * The wired headset state extra is 0 for unplugged and 1 for plugged; other values and intents
     * without the extra are ignored. isOpenHeadsetPlug is read per event, so toggling it needs no
     * re-registration.
     */
    class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // 查询蓝牙耳机连接状态，结果不使用
                defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);

            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (intent.hasExtra("state")) {
                    //检测插拔状态：0为拔出，1为插入
                    if (intent.getIntExtra("state", 0) == 0) {
                        //耳机断开，暂停
                        if (isOpenHeadsetPlug) {
                            onVideoPlayerControllerListener.onHeadsetPlug(false);
                        }
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        if (isOpenHeadsetPlug) {
                            onVideoPlayerControllerListener.onHeadsetPlug(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * onClick comes from a click on the controller view itself, onStart from state 3, onPause from
     * state 4, onPrepare from state 2, and onStop from the close button.
     */
    public interface OnPlayBackMiniControllerListener {
        void onClick();

        void onStart();

        void onPause();

        void onStop();

        void onPrepare();

    }

}
