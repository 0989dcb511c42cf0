/*
 * A custom controller overlay for a replay video player that inflates its layout, turns numeric
 * player state codes into loading, pause and completion visuals, and passes taps, seeks, line
 * switches and speed choices up to onVideoPlayerControllerListener. The constructor registers
 * network, headset and alarm broadcast receivers. They are registered again in the preparing state
 * and released on completion or destroy, with flags guarding each pair of calls. Four timers run
 * alongside: the inherited progress and net-speed timers, a CountDownTimer for the top and bottom
 * bars, and a java.util.Timer that reports the play time. mSpeedes and mSpeedesIndex are shared by
 * the settings dialog, setSpeedes and the long-press speed boost, so setSpeedes must run before
 * any of those read the list.
 */
package com.tortavo.xyandroidplayskd.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.cloudnote.CloutNoteToolsView;
import com.tortavo.classcommonlib.ui.dots.dotmarkshow.DotMarkShowView;
import com.tortavo.classcommonlib.ui.dots.replay.DotMarkReplayView;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;
import com.tortavo.xyandroidplayskd.bean.SpeedBean;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.cache.PlayCache;
import com.tortavo.xyandroidplayskd.constant.Constant;
import com.tortavo.xyandroidplayskd.constant.PlayGlobal;
import com.tortavo.xyandroidplayskd.controller.adapter.RightListAdapter;
import com.tortavo.xyandroidplayskd.controller.listener.OnControllerVisableListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnKuaiJinTuiListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayStatusListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTimeListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTypeSwitchListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnSwitchLineListener;
import com.tortavo.xyandroidplayskd.controller.listener.QXCPlayBackSDKReportListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnCompletedListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnPlayOrPauseListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnPlayerTypeListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnVideoBackListener;
import com.tortavo.xyandroidplayskd.inter.listener.OnVideoControlListener;
import com.tortavo.xyandroidplayskd.thumbnail.ThumbNailView;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.xyandroidplayskd.view.AnimationView;
import com.tortavo.xyandroidplayskd.view.AudioLiveBGView;
import com.tortavo.xyandroidplayskd.view.NetWorkWranView;
import com.tortavo.xyandroidplayskd.view.SwitchLineView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveBackgroundPlaySertListener;
import com.tortavo.xyandroidplayskd.view.playset.OnLiveLineSetViewListener;
import com.tortavo.xyandroidplayskd.view.playset.OnLivePlayTypeSetListener;
import com.tortavo.xyandroidplayskd.view.playset.OnLiveSpeedSetViewListener;
import com.tortavo.xyandroidplayskd.view.playset.PlaySetDialogHelper;
import com.tortavo.xyandroidplayskd.view.playset.rightpop.LiveSettingRightPopDialog;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SeekBarBean;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SubsectionSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 全局的控制器，真正为Activity提供操作接口的地方
 */
public class PlayBackController extends AbsVideoPlayerController implements View.OnClickListener {

    private String TAG = "PlayBackController";
    //声明上下文
    private Context mContext;

    //根布局
    private RecyclerView mRightRv; //右侧视频播放列表
    private RightListAdapter rightListAdapter;


    private SwitchLineView switchLineViewRight;//右侧
    private AnimationView mBottom, mTop;
    private ImageView mCenterStart, mIvLock, btnKuaitui, btnKuaijin;//锁
    private View managerImageView;//右侧按钮
    private ViewGroup kuaijintuiViewGroup;
    private ViewGroup backgroundViewGroup;
    private ViewGroup seekProgressLayout;
    private PlayCache playCache;
    /**
     * 网络发生了变化
     */
    private NetChangedReceiver netChangedReceiver;
    /**
     * 耳机插拔状态
     */
    private HeadsetPlugReceiver headsetPlugReceiver;
    /**
     * 闹钟
     */
    private AlarmReceiver alarmReceiver;
    /**
     * Time of the last accepted fast-forward or rewind tap, kept separately for each button. A new
     * tap is dropped if it comes within 600 of the stored value.
     */
    private long btnKuaituiLastTime = 0, btnKuaijinLastTime = 0;
    //底部tool  播放时间
    private TextView mDuration2, mPosition2, mPosition, mDuration;
    private NetWorkWranView netWorkWranView;
    //右侧播放列表
    private List<VideoBean> mVideoBeans = new ArrayList<>();


    /**
     * Length of the top/bottom dismiss countdown, 5000 by default. The CountDownTimer reads it
     * only when it is first built, so setHideTime takes effect only if it is called before the
     * first startDismissTopBottomTimer.
     */
    private long time = 5000;
    /**
     * Index into mSpeedes of the current speed. The settings dialog, setSpeedes and the long-press
     * boost all change it, and only the dialog path also stores it in playCache.
     */
    private int mSpeedesIndex;

    public void setOnKuaiJinTuiListener(OnKuaiJinTuiListener onKuaiJinTuiListener) {
        this.onKuaiJinTuiListener = onKuaiJinTuiListener;
    }

    private OnKuaiJinTuiListener onKuaiJinTuiListener;
    //声音设置图标
    private ImageView volumnSetIcon, brightnessSetIcon;

    public void setOnControllerVisableListener(OnControllerVisableListener onControllerVisableListener) {
        this.onControllerVisableListener = onControllerVisableListener;
    }

    private OnControllerVisableListener onControllerVisableListener;
    private DotMarkReplayView dotMarkReplayView;

    public void setOnPlayTypeSwitchListener(OnPlayTypeSwitchListener onPlayTypeSwitchListener) {
        this.onPlayTypeSwitchListener = onPlayTypeSwitchListener;
    }

    private OnPlayTypeSwitchListener onPlayTypeSwitchListener;

    public void setOnPlayTimeListener(OnPlayTimeListener onPlayTimeListener) {
        this.onPlayTimeListener = onPlayTimeListener;
    }

    private OnPlayTimeListener onPlayTimeListener;

    public void setOnPlayStatusListener(OnPlayStatusListener onPlayStatusListener) {
        this.onPlayStatusListener = onPlayStatusListener;
    }

    private OnPlayStatusListener onPlayStatusListener;

    /**
     * Only recorded here and set by setCenterPlayer; the center button's actual visibility is
     * driven elsewhere, and isPlaying reads that visibility instead.
     */
    private boolean mIsCenterPlayerVisibility = true;
    private boolean mIsTvIconVisibility = false;
    private boolean mIsAudioIconVisibility = false;
    private boolean hasRegisterBatteryReceiver = false;
    /**
     * Each hasRegister flag mirrors whether the matching receiver is currently registered.
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so the unRegister methods rely on these flags to run safely more than once.
     */
    private boolean hasRegisterNetReceiver = false;
    private boolean hasRegisterheadsetPlugReceiver = false;
    private boolean hasRegisterAlarmReceiver = false;
    /**
     * Read inside the receivers on every broadcast, so toggling these takes effect without
     * re-registering.
     */
    private boolean isOpenHeadsetPlug = true;//默认开启耳机插拔
    private boolean isOpenAlarmAlart = true;//默认开启闹钟
    /**
     * True while the user drags the seek bar; updateProgress and updateProgressComplete then leave
     * the bar's position alone so the drag is not overwritten.
     */
    private boolean isSlideSeekBar;
    /**
     * Records the last requested state of the top and bottom bars, not their real visibility.
     * ChangeToolVisableRunnable flips it on each single tap.
     */
    private boolean topBottomVisible = true;

    public void setOnSwitchLineListener(OnSwitchLineListener onSwitchLineListener) {
        this.onSwitchLineListener = onSwitchLineListener;
    }

    //切换源
    private OnSwitchLineListener onSwitchLineListener;

    public void setOnDotMarkTsClickListener(DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener) {
        this.onDotMarkTsClickListener = onDotMarkTsClickListener;
    }

    //点选回调
    private DotMarkShowView.OnDotMarkTsClickListener onDotMarkTsClickListener;

    public void setOnAudioVideoClickListener(OnAudioVideoClickListener onAudioVideoClickListener) {
        this.onAudioVideoClickListener = onAudioVideoClickListener;
    }

    //声音视频 ok
    private OnAudioVideoClickListener onAudioVideoClickListener;

    public void setOnPipClickListener(OnPipClickListener onPipClickListener) {
        this.onPipClickListener = onPipClickListener;
    }

    private OnPipClickListener onPipClickListener;     //画中画操作

    /**
     * When locked, a tap on the overlay only toggles the lock icon, and show requests no longer
     * reveal the bars.
     */
    private boolean mIsLock = false;
    private boolean lockVisible = true;
    private SubsectionSeekBar subsectionSeekBar;//分段进度条
    //试听文字
    private TextView mLength;
    private LinearLayout mLoading;
    //ProgressBar
    private ProgressBar pbLoadingRing;
    private TextView mLoadText;
    private LinearLayout mChangePosition;
    private TextView mChangePositionCurrent;
    private TextView mChangePositionDuration;
    private ProgressBar mChangePositionProgress;
    private LinearLayout mChangeBrightness;
    private ProgressBar mChangeBrightnessProgress;
    private LinearLayout mChangeVolume;
    private ProgressBar mChangeVolumeProgress;
    private LinearLayout mError;
    private TextView mTvError;
    private TextView mRetry;
    private LinearLayout mCompleted;
    private TextView mReplay;
    private TextView mShare;
    /**
     * Local playback skips error handling and line switching. It also hides the audio/video switch
     * and, for data type 1, the picture-in-picture button.
     */
    private boolean isLocalPlay = false;//是否是本地播放
    //顶部
    private ImageView mBack;
    private TextView mTitle;
    //中间布局
    private ImageView mImage;
    //底部播放暂停按钮
    private ImageView mRestartPause;
    //播放的倍速切换
    private ViewGroup mSpeedLayout;
    private List<Float> mSpeedes;
    //                切换画面
    private AppCompatImageView switchFullScreen;
    private AppCompatImageView switchAudioVideoBtn;//声音视频切换
    private AppCompatImageView pipwindowIv;//画中画
    private AudioLiveBGView audioLiveBGView;//背景图
    //手势滑动监听
    private int startTouchTime;//开始滑动的时间
    private View playRateView;

    //倍率播放
    private int oldRateIndex = -1;

    /**
     * 包括back 小标题 以及底部
     */
    private ChangeToolVisableRunnable changeToolVisableRunnable = new ChangeToolVisableRunnable();

    /**
     * top-bottom hide 倒计时
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;
    /**
     * 监听事件
     */
    private OnVideoBackListener mBackListener;
    private OnVideoControlListener mVideoControlListener;
    private OnPlayOrPauseListener mOnPlayOrPauseListener;
    private OnCompletedListener mOnCompletedListener;
    private OnPlayerTypeListener mOnPlayerTypeListener;

    //教育系统播放设置
    private PlaySetDialogHelper playSetDialogHelper;

    //倍数切换
    private LiveSettingRightPopDialog liveSettingRightPopDialog;

    //切换 播放类型
    private AppCompatImageView playTypeSwitchBtn;

    /**
     * 初始化视频类型为视频类型
     */
    public static int PLAY_MODE_VIDEO = 0;
    /**
     * Compared against PLAY_MODE_VIDEO and PLAY_MODE_AUDIO by value. updateAudioVideoBtn turns it
     * into button, background and picture-in-picture visibility.
     */
    private int playMode = PLAY_MODE_VIDEO;//默认为视频播放模式
    public static int PLAY_MODE_AUDIO = 1;

    //播放数据类型
    private int playDataType = 0;

    public void setLocalPlay(boolean isLocalPlay) {
        this.isLocalPlay = isLocalPlay;
        // playSetDialogHelper is created in init, so this is non-null after construction. Local
        // playback hides the line-switch option and stops the dot-mark view from loading data.
        playSetDialogHelper.isShowSwitchLine(!isLocalPlay);
        if (dotMarkReplayView != null) {
            dotMarkReplayView.isLoadData(!this.isLocalPlay);
        }
        if (switchAudioVideoBtn != null) {
            switchAudioVideoBtn.setVisibility(this.isLocalPlay ? GONE : VISIBLE);
        }
    }

    public void setSeekBarBeans(List<SeekBarBean> seekBarBeans) {
        // The seek bar is bound in initFindViewById, so the null check only matters if the layout
        // lacks it.
        if (subsectionSeekBar != null) {
            subsectionSeekBar.setSeekBarBeans(seekBarBeans);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setLoadingType(int type) {
        //类型2隐藏加载圈，其余显示
        switch (type) {
            case 1:
                pbLoadingRing.setVisibility(VISIBLE);
                break;
            case 2:
                pbLoadingRing.setVisibility(GONE);
                break;
            default:
                pbLoadingRing.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setHideTime(long time) {
        this.time = time;
    }

    @Override
    public void setTopVisibility(boolean isTopShow) {
    }

    @Override
    public void setTvAndAudioVisibility(boolean isTvShow, boolean isAudioShow) {
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * @param length 设置点播的时候数据
     */
    @Override
    public void setLength(long length) {
        mLength.setText(VideoPlayerUtils.formatTime(length));
    }

    /**
     * 兼容课堂直播显示
     */
    @Override
    public void setLength(String title) {
        mLength.setText(title);
    }

    public void setMax(long max) {
        // A zero or negative max is ignored, so the seek bar keeps its previous range.
        if (max > 0) {
            subsectionSeekBar.setMax(max);
        }
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    /**
     * @param visibility true 显示
     * @param resId      显示无封面或者其他
     */
    @Override
    public void setCenterPlayer(boolean visibility, int resId) {
        mIsCenterPlayerVisibility = visibility;
        // A hidden request only stores the flag and keeps the current image. A resId of 0 falls
        // back to the default start drawable.
        if (visibility) {
            if (resId == 0) {
                mCenterStart.setImageResource(R.drawable.ic_player_center_start);
            } else {
                mCenterStart.setImageResource(resId);
            }
        }
    }

    /**
     * @param padding 自定义设置顶部padding值
     */
    @Override
    public void setTopPadding(float padding) {
        // 0 is treated as unset and becomes 10. All values are in dp and converted to pixels, and
        // the left and right padding are always 10dp.
        if (padding == 0) {
            padding = 10;
        }
        mTop.setPadding(VideoPlayerUtils.dp2px(mContext, 10), VideoPlayerUtils.dp2px(mContext, padding),
                VideoPlayerUtils.dp2px(mContext, 10), 0);
        mTop.invalidate();
    }

    //是否打开耳机插拔的回调
    public void setOpenHeadsetPlug(boolean open) {
        this.isOpenHeadsetPlug = open;
    }

    //是否打开闹钟的回调
    public void setOpenAlarmAlart(boolean open) {
        this.isOpenAlarmAlart = open;
    }


    @Override
    public boolean getLock() {
        return mIsLock;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 播放状态
     *
     * @param playState 状态值
     */
    @Override
    public void onPlayStateChanged(int playState) {
        // Codes not listed here fall through to default and change nothing.
        switch (playState) {
            case -1:
                //播放错误
                stateError();
                break;
            case 1:
                //准备中
                startPreparing();
                break;
            // Code 2 starts the progress timer, stops the net-speed timer and reports onPlay; it
            // does not touch the loading view or the pause icon.
            case 2:
                startUpdateProgressTimer();
                cancelUpdateNetSpeedTimer();
                if (onPlayStatusListener != null)
                    onPlayStatusListener.onPlay();
                break;
            case 3:
                //播放中
                mLoading.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                startDismissTopBottomTimer();
                cancelUpdateNetSpeedTimer();
                startUpdateProgressTimer();
                startPlayTimer();
                if (onPlayStatusListener != null)
                    onPlayStatusListener.onPlaying();
                break;
            case 4:
                //暂停
                mLoading.setVisibility(GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                cancelDismissTopBottomTimer();
                cancelUpdateNetSpeedTimer();
                cancelPlayTimer();
                if (onPlayStatusListener != null)
                    onPlayStatusListener.onPause();
                break;
            case 5:
                // Code 5 shows the loading view while keeping the pause icon and stops the
                // net-speed timer.
                mLoading.setVisibility(VISIBLE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                cancelUpdateNetSpeedTimer();
                break;
            case 6:
                // Code 6 shows loading with the start icon, keeps the bars from dismissing and
                // starts the net-speed timer.
                mLoading.setVisibility(VISIBLE);
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                cancelDismissTopBottomTimer();
                startUpdateNetSpeedTimer();
                break;
            case 7:
                //播放完成
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                stateCompleted();
                cancelPlayTimer();
                break;
            default:
                break;
        }
    }

    /**
     * 正在准备播放
     */
    private void startPreparing() {
        mImage.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
        mError.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
        mCenterStart.setVisibility(GONE);
        mLength.setVisibility(GONE);
        // Preparation restarts the net-speed timer and re-registers every receiver, because
        // stateCompleted unregisters them; the flags keep this from registering twice after the
        // constructor already did.
        startUpdateNetSpeedTimer();
        registerNetChangedReceiver();
        registerHeadsetPlugReceiver();
        registerAlarmReceiver();

    }

    /**
     * 隐藏中间的状态控件
     */
    private void cleanView() {
        // Used when a seek drag begins so the status overlays do not cover the bar while it is
        // dragged.
        mImage.setVisibility(GONE);
        mError.setVisibility(GONE);
        mLoading.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
        mCenterStart.setVisibility(GONE);
        mLength.setVisibility(GONE);
    }

    /**
     * 播放错误
     */
    private void stateError() {
        KLog.d(TAG + "stateError");
        //如果当前是本地播放 那么就不去处理 直接返回
        if (isLocalPlay) {
            return;
        }
        // With no network only a toast is shown. Otherwise the listener is asked to switch to
        // another line, and the loading, icon and timer cleanup below runs in both cases.
        if (!VideoPlayerUtils.isConnected(mContext)) {
            ToastUtils.showCenter(getContext(), "当前没有网络，请检查网络!");
        } else {
            //重新请求播放信息，请求替换源
            onSwitchLineListener.onPlayErrorToSwitch();
        }
        mLoading.setVisibility(GONE);
        mRestartPause.setImageResource(R.drawable.ic_player_start);
        cancelDismissTopBottomTimer();
        cancelUpdateNetSpeedTimer();
    }

    /**
     * 播放完成
     */
    private void stateCompleted() {

        // The bar is forced to max before the progress timer is cancelled. Receivers are then
        // released, and they only come back on the next preparing state.
        updateProgressComplete();
        cancelUpdateProgressTimer();
        mImage.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        if (mOnCompletedListener != null) {
            mOnCompletedListener.onCompleted();
        }

        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();
        cancelUpdateNetSpeedTimer();
    }

    private void registerNetChangedReceiver() {
        // The receiver object is reused across register and unregister cycles; only the filter is
        // rebuilt each time.
        if (!hasRegisterNetReceiver) {
            if (netChangedReceiver == null) {
                netChangedReceiver = new NetChangedReceiver();
            }
            IntentFilter fitter = new IntentFilter();
            fitter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(netChangedReceiver, fitter);
            VideoLogUtil.i("注册网络监听广播");
            hasRegisterNetReceiver = true;
        }
    }

    private void unRegisterNetChangedReceiver() {
        // The flag is cleared even if the receiver object is null, so the state never stays marked
        // as registered.
        if (hasRegisterNetReceiver) {
            if (netChangedReceiver != null) {
                mContext.unregisterReceiver(netChangedReceiver);
                VideoLogUtil.i("解绑注册网络监听广播");
            }
            hasRegisterNetReceiver = false;
        }
    }

    private void registerHeadsetPlugReceiver() {
        // Listens for both the wired headset plug action and the Bluetooth headset connection
        // change on one receiver.
        if (!hasRegisterheadsetPlugReceiver) {
            if (headsetPlugReceiver == null) {
                headsetPlugReceiver = new HeadsetPlugReceiver();
            }
            IntentFilter fitter = new IntentFilter();
            fitter.addAction(Intent.ACTION_HEADSET_PLUG);
            fitter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            mContext.registerReceiver(headsetPlugReceiver, fitter);
            hasRegisterheadsetPlugReceiver = true;
        }
    }

    private void unRegisterHeadsetPlugReceiver() {
        if (hasRegisterheadsetPlugReceiver) {
            if (headsetPlugReceiver != null) {
                mContext.unregisterReceiver(headsetPlugReceiver);
                VideoLogUtil.i("解除耳机插拔监听广播");
            }
            hasRegisterheadsetPlugReceiver = false;
        }
    }


    private void registerAlarmReceiver() {
        // The action string is matched exactly, both here and in AlarmReceiver.
        if (!hasRegisterAlarmReceiver) {
            if (alarmReceiver == null) {
                alarmReceiver = new AlarmReceiver();
            }
            IntentFilter fitter = new IntentFilter();
            fitter.addAction("com.android.deskclock.ALARM_ALERT");
            mContext.registerReceiver(alarmReceiver, fitter);
            hasRegisterAlarmReceiver = true;
        }
    }

    private void unRegisterAlarmReceiver() {
        if (hasRegisterAlarmReceiver) {
            if (alarmReceiver != null) {
                mContext.unregisterReceiver(alarmReceiver);
                VideoLogUtil.i("解除闹钟监听广播");
            }
            hasRegisterAlarmReceiver = false;
        }
    }

    /**
     * 监听网络状态
     */
    private class NetChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A connected and available network is only logged, and only for Wi-Fi or mobile. Any
            // other state of any type counts as a cut and calls onNetworkCutting.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo mNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (mNetworkInfo != null) {
                    if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState() && mNetworkInfo.isAvailable()) {
                        if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                                mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            VideoLogUtil.i(getConnectionType(mNetworkInfo.getType()) + "连上");
                        }
                    } else {
                        VideoLogUtil.i(getConnectionType(mNetworkInfo.getType()) + "断开");
                        onVideoPlayerControllerListener.onNetworkCutting();
                    }
                }
            }
        }

        /**
         * 获取连接类型
         *
         * @param type
         * @return
         */
        private String getConnectionType(int type) {
            // Types other than mobile or Wi-Fi give an empty string, so the log line shows only
            // the suffix.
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
     * 耳机插拔的监听
     */
    class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The Bluetooth action only fetches the default adapter and sends no callback. Only
            // the wired plug action reaches the listener.
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter.getDefaultAdapter();
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // Without the state extra nothing happens. State 0 reports unplugged and 1 reports
                // plugged, other values are ignored, and both reports depend on isOpenHeadsetPlug.
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        //耳机断开
                        if (isOpenHeadsetPlug) {
                            //上层传递进来的回调可以获得耳机在此时的插拔状态，耳机断开
                            onVideoPlayerControllerListener.onHeadsetPlug(false);
                        }
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        //耳机插入
                        if (isOpenHeadsetPlug) {
                            //上层传递进来的回调可以获得耳机在此时的插拔状态，耳机插入
                            onVideoPlayerControllerListener.onHeadsetPlug(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 闹钟的监听
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction is called without a null check before equals. The listener's onAlarmAlert
            // runs only while isOpenAlarmAlart is true.
            if (intent.getAction().equals("com.android.deskclock.ALARM_ALERT")) {
                if (isOpenAlarmAlart) {
                    //闹钟响起 暂停
                    onVideoPlayerControllerListener.onAlarmAlert();
                }
            }
        }
    }

    public PlayBackController(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // init needs mContext, so it must be assigned before this call.
        init();//初始化数据
    }

    /**
     * 初始化
     */
    private void init() {
        // The layout is inflated before any findViewById. playCache is created before the dialog
        // helper reads its float-window, audio-only and background-play settings. Listeners are
        // wired before initView, and updateScreenView runs last with isVerscreen still true, so
        // the initial layout is portrait.
        LayoutInflater.from(mContext).inflate(R.layout.custom_controller_backplayer, this, true);
        initFindViewById();
        //播放配置
        playCache = new PlayCache(mContext);
        playCache.initCache();


        playSetDialogHelper = new PlaySetDialogHelper(mContext);
        mRightRv = findViewById(R.id.rv_right_list);
        switchFullScreen = findViewById(R.id.switch_screen_iv);
        liveSettingRightPopDialog = findViewById(R.id.liveset_rightpopdialog);

        playSetDialogHelper.setLiveSettingRightPopDialog(liveSettingRightPopDialog);
        playSetDialogHelper.setVerScreen(true);
        playSetDialogHelper.setExitPlay(playCache.isFloatWindow());
        playSetDialogHelper.setOnlyAudio(playCache.isPlayOnlyAudio());
        playSetDialogHelper.setSupportBackgroundplay(playCache.isBackgrounPlay());
        initListener();
        initView();
        //注册网络状态监听广播
        registerNetChangedReceiver();
        //注册耳机插拔响应
        registerHeadsetPlugReceiver();
        //注册闹钟广播
        registerAlarmReceiver();
        updateScreenView();
    }


    /**
     * 绑定控件
     */
    private void initFindViewById() {
        mCenterStart = findViewById(R.id.center_start);//中间播放按钮
        mImage = findViewById(R.id.image);
        mTop = findViewById(R.id.top);//播放标题窗
        mTop.setClickClose(false);
        mBack = findViewById(R.id.back);//返回按钮
        mTitle = findViewById(R.id.title);//播放标题
        mBottom = findViewById(R.id.bottom);//播放进度窗
        mBottom.setClickClose(false);
        mRestartPause = findViewById(R.id.restart_or_pause);//播放按钮
        mPosition = findViewById(R.id.position);//已播放
        mDuration = findViewById(R.id.duration);//总时长
        mPosition2 = findViewById(R.id.position2);//非竖屏
        mDuration2 = findViewById(R.id.duration2);
        subsectionSeekBar = findViewById(R.id.subsection_seekbar);//自定义SeekBar
        mLength = findViewById(R.id.length);
        mLoading = findViewById(R.id.loading);//加载
        pbLoadingRing = findViewById(R.id.pb_loading_ring);
        mLoadText = findViewById(R.id.load_text);
        mChangePosition = findViewById(R.id.change_position);//手势fast
        mChangePositionCurrent = findViewById(R.id.change_position_current);//手势进度文字
        mChangePositionDuration = findViewById(R.id.change_position_duration);
        mChangePositionProgress = findViewById(R.id.change_position_progress);//手势进度条
        mChangeBrightness = findViewById(R.id.change_brightness);//手势亮度条
        mChangeBrightnessProgress = findViewById(R.id.change_brightness_progress);
        mChangeVolume = findViewById(R.id.change_volume);//手势调音
        mChangeVolumeProgress = findViewById(R.id.change_volume_progress);
        mError = findViewById(R.id.error);//错误页面
        mTvError = findViewById(R.id.tv_error);
        mRetry = findViewById(R.id.retry);//重试
        mCompleted = findViewById(R.id.completed);//完成
        mReplay = findViewById(R.id.replay);//重播
        mShare = findViewById(R.id.share);//分享
        mIvLock = findViewById(R.id.iv_lock);//锁
        btnKuaitui = findViewById(R.id.iv_kuaitui);//快退
        btnKuaijin = findViewById(R.id.iv_kuaijin);//快进
        kuaijintuiViewGroup = findViewById(R.id.ll_kuaijintui);
        backgroundViewGroup = findViewById(R.id.fl_background);
        seekProgressLayout = findViewById(R.id.seek_progress_ll);//进度条布局
        switchLineViewRight = findViewById(R.id.switch_line_view_right); //播放源
        managerImageView = findViewById(R.id.manager_iv);//右侧按钮
        volumnSetIcon = findViewById(R.id.volumn_set_icon);
        brightnessSetIcon = findViewById(R.id.brightness_set_icon);//屏幕亮度
        netWorkWranView = findViewById(R.id.network_warn_view);
        dotMarkReplayView = findViewById(R.id.dotMarkReplayView);
        // A dot-mark timestamp tap is forwarded first; then the bars and lock icon are hidden.
        dotMarkReplayView.setOnDotMarkTsClickListener(new DotMarkShowView.OnDotMarkTsClickListener() {
            @Override
            public void onTsClick(int position) {
                if (onDotMarkTsClickListener != null) {
                    onDotMarkTsClickListener.onTsClick(position);
                }
                setTopBottomVisible(false);
                setLockVisible(false);
            }
        });
        dotMarkReplayView.setOnDotMarReplayViewListener(new DotMarkReplayView.OnDotMarReplayViewListener() {
            @Override
            public void onShowDotBtns(boolean isVisible) {
                // The fast-forward and rewind group is hidden exactly when the dot-mark buttons
                // are shown, so the two never overlap.
                kuaijintuiViewGroup.setVisibility(isVisible ? GONE : VISIBLE);
            }
        });
        mTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopBottomVisible(false);
                setLockVisible(false);
            }
        });
        switchAudioVideoBtn = findViewById(R.id.switch_audiovideo_iv);
        switchAudioVideoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAudioVideoClickListener != null) {
                    onAudioVideoClickListener.onClick();
                }
            }
        });

        pipwindowIv = findViewById(R.id.pipwindow_iv);
        pipwindowIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPipClickListener != null) {
                    onPipClickListener.onClick();
                }
            }
        });

        audioLiveBGView = findViewById(R.id.audioplayBg_view);
        // Runs while playMode is still video, which gives the only-audio icon, a hidden audio
        // background and a visible picture-in-picture button.
        updateAudioVideoBtn();
        playRateView = findViewById(R.id.playrate_view);
    }

    /**
     * 给定view绑定监听 关联view操作
     */
    private void initListener() {
        mCenterStart.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        mReplay.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mIvLock.setOnClickListener(this);

        subsectionSeekBar.setOnSubsectionSeekBarChangeListener(new SubsectionSeekBar.onSubsectionSeekBarChangeListener() {
            @Override
            public void onProgressChanged(View view, long progress, boolean fromUser) {
                // Only the text follows the thumb here; the actual seek is sent once, in
                // onStopTrackingTouch.
                mPosition.setText(VideoPlayerUtils.formatTime(progress));
                syncPlayTimeTextView();
            }

            @Override
            public void onStartTrackingTouch(View seekBar) {
                // Starting a drag stops auto-dismiss and progress updates so timer ticks cannot
                // move the thumb, then clears the status overlays.
                cancelDismissTopBottomTimer();
                cancelUpdateProgressTimer();
                if (onPlayStatusListener != null) {
                    onPlayStatusListener.onStartSeek();
                }
                isSlideSeekBar = true;
                cleanView();
                startTouchTime = (int) subsectionSeekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(View seekBar) {
                // The seek goes to the thumb's position. Both positions are divided by 1000 with
                // integer truncation for the report: a start of 125400 and an end of 300999 report
                // 125 and 300.
                startDismissTopBottomTimer();
                isSlideSeekBar = false;
                mPosition.setText(VideoPlayerUtils.formatTime(subsectionSeekBar.getProgress()));
                onVideoPlayerControllerListener.seekToForAll(subsectionSeekBar.getProgress());
                syncPlayTimeTextView();

                int endTime = (int) subsectionSeekBar.getProgress();
                int startTimeSecond = startTouchTime / 1000;
                int endTimeSecond = endTime / 1000;

                if (getQXCReportEvent() != null) {
                    getQXCReportEvent().qxcReportSeek(startTimeSecond, endTimeSecond, PlayGlobal.qxcPlayParams);
                }
            }
        });
        // Taps on the overlay's empty area reach onClick with v == this, where single and double
        // taps are told apart.
        setOnClickListener(this);
        switchFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onVideoPlayerControllerListener != null) {
                    onVideoPlayerControllerListener.onSwitchFull();
                }
            }
        });
        btnKuaijin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss countdown restarts on every tap, even one dropped by the 600
                // debounce. The value 15 is passed to the listener unchanged.
                startDismissTopBottomTimer();
                if ((System.currentTimeMillis() - btnKuaijinLastTime) < 600) {
                    return;
                }
                if (onKuaiJinTuiListener != null)
                    onKuaiJinTuiListener.onKuaijin(15);
                btnKuaijinLastTime = System.currentTimeMillis();
            }
        });
        btnKuaitui.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startDismissTopBottomTimer();
                if ((System.currentTimeMillis() - btnKuaituiLastTime) < 600) {
                    return;
                }
                if (onKuaiJinTuiListener != null)
                    onKuaiJinTuiListener.onKuaitui(15);
                btnKuaituiLastTime = System.currentTimeMillis();
            }
        });

        //右侧
        switchLineViewRight.setOnSwitchLineViewListener(new SwitchLineView.OnSwitchLineViewListener() {
            @Override
            public void onLineClick(PlayBackLineBean lineBean) {
                // A null line is ignored. A valid pick is forwarded, and then the right-side line
                // panel closes.
                if (lineBean == null) {
                    return;
                }
                if (onSwitchLineListener != null) {
                    onSwitchLineListener.lineSelectedClick(lineBean);
                }

                switchLineViewRight.setVisibility(GONE);
            }
        });

        //设置线路
        playSetDialogHelper.setOnLiveLineSetViewListener(new OnLiveLineSetViewListener() {
            @Override
            public void onLineClick(PlayBackLineBean oldLineBean, final PlayBackLineBean newLineBean) {
                if (onSwitchLineListener != null) {
                    onSwitchLineListener.lineSelectedClick(newLineBean);
                }
            }
        });
        //设置速度
        playSetDialogHelper.setOnLiveSpeedSetViewListener(new OnLiveSpeedSetViewListener() {
            @Override
            public void onClick(int oldIndex, float speedVal) {
                // The index received becomes the new speed index, and picking the current index
                // again does nothing. Otherwise the speed is applied, stored in playCache, shown
                // via setSpeedValue, and the dialog's selection moves to the new index.
                if (oldIndex == mSpeedesIndex) return;

                onVideoPlayerControllerListener.setSpeed(speedVal);
                mSpeedesIndex = oldIndex;
                playCache.setSpeedIndex(oldIndex);

                setSpeedValue();
                startUpdateProgressTimer();
                //设置按钮控制外部的播放动作气泡
                PlayGlobal.isBtnClick = true;

                //                            切换完成之后对应的也需要修改
                playSetDialogHelper.switchSpeed(oldIndex);

            }
        });

        playSetDialogHelper.setOnLiveBackgroundPlaySertListener(new OnLiveBackgroundPlaySertListener() {
            @Override
            public void onClick(boolean backgroundPlay) {
                //进行设置 视频点击
                playCache.setBackgrounPlay(backgroundPlay);
                //上报是否设置后台播放
                if (getQXCReportEvent() != null) {
                    // The report encodes enabling as 1 and disabling as 2.
                    getQXCReportEvent().qxcReportOpenPlayByBack(backgroundPlay ? 1 : 2, PlayGlobal.qxcPlayParams);
                }
            }
        });
        playSetDialogHelper.setOnLivePlayTypeSetListener(new OnLivePlayTypeSetListener() {
            @Override
            public void onPlayModeClick(boolean isPlay) {
                //进行设置点击
                //进行设置 视频点击
                if (onPlayTypeSwitchListener != null) {
                    // The boolean from the dialog is not passed on; the listener is only told that
                    // a switch was requested.
                    onPlayTypeSwitchListener.onPlayTypeClick();
                }
            }
        });
        managerImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                playSetDialogHelper.show();
            }
        });

        audioLiveBGView.setOnAudioLiveBGViewListener(new AudioLiveBGView.OnAudioLiveBGViewListener() {

            @Override
            public void onBackToVideoClick() {
                // Only acts when in audio mode; see switchVideoPlay.
                switchVideoPlay();
            }
        });

        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {

            @Override
            public void viewSize(int w, int h) {
                // cloutNoteToolsView is assigned in initView, after this listener is set, so a
                // size callback arriving earlier is skipped by the null check.
                if (cloutNoteToolsView != null) {
                    cloutNoteToolsView.updateCanDranPos(w, h);
                    cloutNoteToolsView.reSetViewPos();
                }
            }
        });

    }

    private CloutNoteToolsView cloutNoteToolsView;

    public CloutNoteToolsView getCloutNoteToolsView() {
        // Looked up by id on every call instead of reading the cached field, so it works even
        // before initView has set that field.
        return findViewById(R.id.cloudNoteToolsView);
    }

    /**
     * 右侧list
     */
    private void initView() {
        mRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the same mVideoBeans list that setmVideoBeans refills, which is why
        // that method only needs notifyDataSetChanged.
        rightListAdapter = new RightListAdapter(mContext, mVideoBeans);
        rightListAdapter.setOnItemClickListener(new RightListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("main", "onItemClick position:" + position);
                // The tapped row's position is passed through as the source index.
                onVideoPlayerControllerListener.switchPlaySource(view, position);
            }
        });
        mRightRv.setAdapter(rightListAdapter);
        cloutNoteToolsView = findViewById(R.id.cloudNoteToolsView);
    }

    /**
     * 设置右侧数据源 list
     *
     * @param beans
     */
    public void setmVideoBeans(List<VideoBean> beans) {
        // The list is refilled in place instead of replaced, so the adapter keeps its reference. A
        // null argument makes addAll throw.
        mVideoBeans.clear();
        mVideoBeans.addAll(beans);
        rightListAdapter.notifyDataSetChanged();
    }

    //针对视频源切换的地方设置视频源
    public void setVideosIndex(int index) {
        if (rightListAdapter != null) {
            rightListAdapter.setVideosIndex(index);
        }
    }

    /**
     * 设置倍率列表
     *
     * @param speedes
     */
    public void setSpeedes(List<Float> speedes, int pos) {
        // pos must be a valid index into speedes; an empty list or an out-of-range pos makes get
        // throw IndexOutOfBoundsException. The label, the dialog's list and selection, and the
        // player speed are all set from the same pos.
        mSpeedes = speedes;
        mSpeedesIndex = pos;
        List<SpeedBean> list = new ArrayList<>();
        for (int i = 0; i < speedes.size(); i++) {
            float val = speedes.get(i);
            SpeedBean speedBean = new SpeedBean(val);
            speedBean.setSelected(i == pos);
            list.add(speedBean);
        }
        setSpeedValue();
        playSetDialogHelper.setSpeedBeanList(list);
        playSetDialogHelper.switchSpeed(pos);
        onVideoPlayerControllerListener.setSpeed(speedes.get(pos));
    }


    @Override
    public void onClick(View v) {
        // cleanLongDownHandler runs before any click is dispatched.
        cleanLongDownHandler();
        if (v == mCenterStart) {
            onVideoPlayerControllerListener.onCenterStart();
        } else if (v == mBack) {
            onVideoPlayerControllerListener.onBack();
        } else if (v == mRestartPause) {
            onVideoPlayerControllerListener.onRestartOrPause();
        } else if (v == mRetry) {
            onVideoPlayerControllerListener.onRetry();
        } else if (v == mReplay) {
            onVideoPlayerControllerListener.onRetry();
        } else if (v == mShare) {
            onVideoPlayerControllerListener.onShare();
        } else if (v == mIvLock) {
            //锁頭
            setLock(mIsLock);
        } else if (v == this) {
            // While the cloud-note tools are open and the listener reports that the overlay isn't
            // needed, a tap hides the whole controller and nothing else happens.
            if (getCloutNoteToolsView().isOpenEnable()) {
                if (!onControllerVisableListener.isNeedVisable()) {
                    setVisibility(GONE);
                    return;
                }
            }
            if (mIsLock) {
                setLockVisible(!lockVisible);
            } else {
                //单击双击处理
                getHandler().removeCallbacks(changeToolVisableRunnable);
                // Two taps less than 200 apart count as a double tap. For taps at 0 and 150, the
                // first posts the toggle for 210 and the second cancels it and calls
                // onCenterStart. thisLastClick is not updated on a double tap, so a third tap at
                // 300 is 300 after the stored 0 and counts as a new single tap.
                if ((System.currentTimeMillis() - thisLastClick) < 200) {
                    //双击
                    if (onVideoPlayerControllerListener != null) {
                        PlayGlobal.isDoubleClick = true;
                        onVideoPlayerControllerListener.onCenterStart();
                    }
                    getHandler().removeCallbacks(changeToolVisableRunnable);
                } else {
                    thisLastClick = System.currentTimeMillis();
                    getHandler().postDelayed(changeToolVisableRunnable, 210);
                }
            }
        }
    }

    private boolean isVerscreen = true;

    /**
     * 外部界面的展示 当前展示分为挂件或者全屏
     *
     * @param isShowBottom
     */
    public void setTopBottomVisible(boolean isShowBottom) {
        // For a hide request with a listener, the whole controller goes GONE only if the overlay
        // isn't needed and cloud notes are open; every other case leaves the controller VISIBLE.
        if (!isShowBottom && onControllerVisableListener != null) {
            if (!onControllerVisableListener.isNeedVisable() && getCloutNoteToolsView().isOpenEnable()) {
                //此时 直接隐藏 外层View
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(VISIBLE);
        }
        if (isShowBottom) {
            // While locked, a show request reveals none of the bars, though topBottomVisible still
            // becomes true.
            if (!mIsLock) {
                mTop.setVisibility(VISIBLE);
                mBottom.setVisibility(VISIBLE);
                kuaijintuiViewGroup.setVisibility(VISIBLE);
                backgroundViewGroup.setVisibility(VISIBLE);
                getCloutNoteToolsView().setVisibility(VISIBLE);
            }
        } else {
            mTop.setVisibility(GONE);
            mBottom.setVisibility(GONE);
            backgroundViewGroup.setVisibility(GONE);
            kuaijintuiViewGroup.setVisibility(GONE);
            getCloutNoteToolsView().setVisibility(GONE);
        }

        // The dot-mark view follows the bottom bar's actual visibility, which can differ from
        // isShowBottom while locked. A hide request hides it at once, as the bar stays visible
        // until its slide-out ends.
        if (isShowBottom && mBottom.getVisibility() == View.VISIBLE) {
            dotMarkReplayView.show();
        } else {
            dotMarkReplayView.hiden();
        }
        // Stores the request itself, so the next single tap's toggle starts from it.
        topBottomVisible = isShowBottom;

        // The listener is always told the requested state, including when locked.
        if (onControllerVisableListener != null) {
            onControllerVisableListener.onVisable(isShowBottom);
        }
    }

    private long thisLastClick = 0;

    public void setLockVisible(boolean isShowLock) {
        if (isShowLock) {
            mIvLock.setVisibility(VISIBLE);
        } else {
            mIvLock.setVisibility(GONE);
        }
        // Tracked for ChangeToolVisableRunnable, which flips it on each single tap.
        lockVisible = isShowLock;
    }

    private void startDismissTopBottomTimer() {
        // The CountDownTimer is built once with the current time value and then reused, being
        // cancelled and started again on each call. Its onTick is empty and its onFinish only
        // cancels it.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            mDismissTopBottomCountDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    cancelDismissTopBottomTimer();
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    /**
     * 锁屏按钮
     */
    private void setLock(boolean isLock) {
        // isLock is the state before the tap. Unlocking shows the bars and locking hides them. The
        // report sends 1 for locked and 2 for unlocked.
        if (isLock) {
            mIsLock = false;
            mIvLock.setImageResource(R.drawable.ic_player_unlock);
            setTopBottomVisible(true);
        } else {
            mIsLock = true;
            mIvLock.setImageResource(R.drawable.ic_player_lock);
            setTopBottomVisible(false);
        }
        if (onVideoPlayerControllerListener != null) {
            onVideoPlayerControllerListener.onLocked(mIsLock);
        }

        if (getQXCReportEvent() != null) {
            getQXCReportEvent().qxcReportLocakScreen(mIsLock ? 1 : 2, PlayGlobal.qxcPlayParams);
        }

    }

    @Override
    protected void updateNetSpeedProgress() {
        // Called by the inherited net-speed timer; the host listener supplies the update.
        onVideoPlayerControllerListener.onUpdateNetSpeedProgress();
    }

    public void updateNetSpeedProgress(String proStr) {
        // The text argument is not displayed; only the loading view is shown and the center button
        // hidden.
        mLoading.setVisibility(VISIBLE);
        mCenterStart.setVisibility(GONE);
    }

    /**
     * 定时器 定时处理播放进度等
     */
    @Override
    protected void updateProgress() {
        long duration = onMediaPlayerListener.getDurationSum();
        // A zero or negative duration stops here, which keeps the division below from dividing by
        // zero. Constant.NO_READY positions are skipped as well.
        if (duration <= 0) {
            return;
        }
        long position = onMediaPlayerListener.getCurrentPositionOfAll();
        if (position == Constant.NO_READY) {
            return;
        }
        long pro = position * 1000L / duration;
        int bufferPercentage = onMediaPlayerListener.getBufferPercentageOfAll();

        // The buffered value is clamped to the bar's max: with a max of 1000, a reported 1200 is
        // drawn as 1000.
        if (bufferPercentage > subsectionSeekBar.getMax()) {
            bufferPercentage = (int) subsectionSeekBar.getMax();
        }
        Log.d(TAG, "updateProgress duration = " + duration
                + " position = " + position + " bufferPercentage = " + bufferPercentage);
        // During a drag the bar is left alone, but the position and duration text are still
        // updated.
        if (!isSlideSeekBar) {
            subsectionSeekBar.setProgress(position);
            subsectionSeekBar.setSecondaryProgress(bufferPercentage);
        }
        mPosition.setText(VideoPlayerUtils.formatTime(position));
        String totalTime = VideoPlayerUtils.formatTime(duration);
        mDuration.setText(totalTime);
        syncPlayTimeTextView();
    }

    /**
     * 播放完成时将进度设置到最大值
     */
    protected void updateProgressComplete() {
        // Both position and duration come from the bar's max, so the completed bar reads max/max.
        long duration = subsectionSeekBar.getMax();
        long position = subsectionSeekBar.getMax();

        if (!isSlideSeekBar) {
            subsectionSeekBar.setProgress(position);
        }
        mPosition.setText(VideoPlayerUtils.formatTime(position));
        String totalTime = VideoPlayerUtils.formatTime(duration);
        mDuration.setText(totalTime);
        syncPlayTimeTextView();
    }

    public long getCurProgress() {
        // Returns 0 when the bar is absent, the same value as an unplayed bar.
        if (subsectionSeekBar != null) {
            return subsectionSeekBar.getProgress();
        }
        return 0;
    }

    public long getTotalProgress() {
        if (subsectionSeekBar != null) {
            return subsectionSeekBar.getMax();
        }
        return 0;
    }

    /**
     * 调解播放进度的判断
     *
     * @param duration
     * @param newPositionProgress
     */
    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        mChangePosition.setVisibility(VISIBLE);
        mCenterStart.setVisibility(GONE);
        // newPositionProgress is in thousandths of the duration: 250 with a duration of 600000
        // gives 150000. The small progress bar takes int values, so duration and position are cast
        // down.
        long newPosition = (long) (newPositionProgress * duration / 1000f);
        mChangePositionCurrent.setText(VideoPlayerUtils.formatTime(newPosition));
        mChangePositionDuration.setText("/" + VideoPlayerUtils.formatTime(duration));
        mChangePositionProgress.setMax((int) duration);
        mChangePositionProgress.setProgress((int) newPosition);

        subsectionSeekBar.setProgress(newPosition);
        mPosition.setText(VideoPlayerUtils.formatTime(newPosition));
        syncPlayTimeTextView();
    }

    @Override
    protected void hideChangePosition() {
        mChangePosition.setVisibility(GONE);
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
        mChangeVolume.setVisibility(VISIBLE);
        mChangeVolumeProgress.setProgress(newVolumeProgress);
        int iconId = R.drawable.video_icon_labakai;
        // Volume progress of 1 or less shows the muted speaker icon; anything higher shows the
        // open one.
        if (newVolumeProgress <= 1) {
            iconId = R.drawable.video_icon_labaguan;
        }
        Glide.with(getContext()).load(Integer.valueOf(iconId)).into(volumnSetIcon);
    }

    @Override
    protected void hideChangeVolume() {
        mChangeVolume.setVisibility(GONE);
    }


    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
        mChangeBrightness.setVisibility(VISIBLE);
        mChangeBrightnessProgress.setProgress(newBrightnessProgress);
        // Brightness icon bands: 50 and up show the sun, 34 to 49 moon1, 17 to 33 moon2 and below
        // 17 moon3. For example, 40 gives moon1.
        int iconId = R.drawable.video_icon_sun;
        if (newBrightnessProgress >= 50) {
            iconId = R.drawable.video_icon_sun;
        } else if (newBrightnessProgress >= 34) {
            iconId = R.drawable.video_icon_moon1;
        } else if (newBrightnessProgress >= 17) {
            iconId = R.drawable.video_icon_moon2;
        } else {
            iconId = R.drawable.video_icon_moon3;
        }
        Glide.with(getContext()).load(Integer.valueOf(iconId)).into(brightnessSetIcon);
    }

    @Override
    protected void hideChangeBrightness() {
        mChangeBrightness.setVisibility(GONE);
    }

    @Override
    public void reset() {
        // Restores the initial look: both flags true, timers stopped, bar at zero, bars and lock
        // shown, status overlays hidden. The dot-mark view then follows the bottom bar.
        topBottomVisible = true;
        lockVisible = true;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
        subsectionSeekBar.setProgress(0);
        subsectionSeekBar.setSecondaryProgress(0);
        mLength.setVisibility(GONE);
        mIvLock.setVisibility(VISIBLE);
        mImage.setVisibility(VISIBLE);
        mBottom.setVisibility(VISIBLE);

        backgroundViewGroup.setVisibility(VISIBLE);
        kuaijintuiViewGroup.setVisibility(VISIBLE);
        mTop.setVisibility(VISIBLE);
        mBack.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mError.setVisibility(GONE);
        mCompleted.setVisibility(GONE);
        if (mBottom.getVisibility() == View.VISIBLE) {
            dotMarkReplayView.show();
        } else {
            dotMarkReplayView.hiden();
        }
    }

    @Override
    public void destroy() {
        // Releases all three receivers and both the inherited timers and the play timer. The
        // unRegister methods check their flags, so calling this after completion is harmless.
        unRegisterNetChangedReceiver();
        unRegisterHeadsetPlugReceiver();
        unRegisterAlarmReceiver();
        cancelUpdateProgressTimer();
        cancelUpdateNetSpeedTimer();
        cancelPlayTimer();
        if (dotMarkReplayView != null) {
            dotMarkReplayView.release();
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        // 1001 and 1002 set isVerscreen and re-lay out the bottom bar, the dot-mark view and the
        // audio background. 1003 only swaps the full-screen icon and keeps the current layout.
        switch (playMode) {
            case 1001:
                //正常模式
                mBack.setVisibility(VISIBLE);
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onNormal();
                }
                switchFullScreen.setImageResource(R.drawable.tohor_icon1);
                playSetDialogHelper.setVerScreen(true);
                isVerscreen = true;
                updateScreenView();
                updateDotMarkView(true);
                audioLiveBGView.setVerScreen(true);
                break;

            case 1002:
                //全屏模式
                mBack.setVisibility(VISIBLE);
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onFullScreen();
                }
                switchFullScreen.setImageResource(R.drawable.tover_icon1);
                playSetDialogHelper.setVerScreen(false);
                isVerscreen = false;
                updateScreenView();
                updateDotMarkView(false);
                audioLiveBGView.setVerScreen(false);
                break;
            case 1003:
                //小窗口模式
                mBack.setVisibility(VISIBLE);
                if (mOnPlayerTypeListener != null) {
                    mOnPlayerTypeListener.onTinyWindow();
                }
                switchFullScreen.setImageResource(R.drawable.tover_icon1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showComplete() {
    }

    public void initPlayLintListView(List<PlayBackLineBean> playLineBeans) {
        // The same line list feeds both the right-side panel and the settings dialog.
        if (switchLineViewRight != null) {
            switchLineViewRight.initData(playLineBeans);
        }
        playSetDialogHelper.setLineBeanList(playLineBeans);
    }

    /**
     * 回播视频清除
     */
    public void cleanData() {
        // Only stops progress updates; the bar, text and receivers are left as they are.
        cancelUpdateProgressTimer();
    }


    /**
     * 底部展示 根据屏幕切换进行展示
     */
    public void updateScreenView() {
        View view = findViewById(R.id.playtime_ll);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRestartPause.getLayoutParams();
        RelativeLayout.LayoutParams seekLayoutParams = (RelativeLayout.LayoutParams) seekProgressLayout.getLayoutParams();
        // Portrait puts the seek row to the right of the play button and shows inline times.
        // Landscape drops that rule, moves the button below the seek row and shows the separate
        // playtime row. removeRule exists from API 17 on, so it is guarded, while addRule is not.
        if (isVerscreen) {
            view.setVisibility(GONE);
            mPosition.setVisibility(VISIBLE);
            mDuration.setVisibility(VISIBLE);
            //切换按钮
            switchFullScreen.setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT >= 17) {

                layoutParams.removeRule(RelativeLayout.BELOW);
            }
            seekLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.restart_or_pause);

        } else {
            mPosition.setVisibility(GONE);
            mDuration.setVisibility(GONE);
            view.setVisibility(VISIBLE);
            switchFullScreen.setVisibility(GONE);
            if (Build.VERSION.SDK_INT >= 17) {

                seekLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            }
            layoutParams.addRule(RelativeLayout.BELOW, R.id.seek_progress_ll);

        }
        // Keeps the landscape time texts matching the portrait ones after the switch.
        syncPlayTimeTextView();
    }

    /**
     * 播放内容区域布局
     *
     * @param verScreen
     */
    public void updateDotMarkView(boolean verScreen) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dotMarkReplayView.getLayoutParams();
        int padding = DensityUtil.dp2px(getContext(), 20);
        int bottomMargin = DensityUtil.dp2px(getContext(), 60);
        // Portrait uses a 290dp width, a 40dp bottom margin and no bottom-bar padding. Landscape
        // uses 520dp, 90dp and 20dp padding. The 60dp starting margin is replaced in both
        // branches.
        if (verScreen) {
            bottomMargin = DensityUtil.dp2px(getContext(), 40);
            layoutParams.width = DensityUtil.dp2px(getContext(), 290);
            padding = 0;
        } else {
            bottomMargin = DensityUtil.dp2px(getContext(), 90);
            layoutParams.width = DensityUtil.dp2px(getContext(), 520);
        }

        dotMarkReplayView.setLayoutParams(layoutParams);
        mBottom.setPadding(0, padding, 0, padding);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) dotMarkReplayView.getLayoutParams();
        layoutParams1.bottomMargin = bottomMargin;
        dotMarkReplayView.setLayoutParams(layoutParams1);
        dotMarkReplayView.setVerscreen(verScreen);
    }

    private void syncPlayTimeTextView() {
        // The second pair of labels only mirrors the first, so every place that sets mPosition or
        // mDuration calls this afterwards.
        mPosition2.setText(mPosition.getText());
        mDuration2.setText(mDuration.getText());
    }


    public boolean isBakcgroundPlay() {
        if (playCache != null) {
            return playCache.isBackgrounPlay();
        }
        return false;
    }


    public NetWorkWranView getNetWorkWranView() {
        return netWorkWranView;
    }

    public void showNetWorkWranView() {
        netWorkWranView.setVisibility(VISIBLE);
    }

    public void hidenNetWorkWranView() {
        netWorkWranView.setVisibility(GONE);
    }

    /**
     * 播放时间回调定时
     */
    private Timer mPlayTimer;
    private TimerTask mPlayTimerTask;

    /**
     * 开始定时
     */
    protected void startPlayTimer() {
        // cancelPlayTimer nulls both fields, so a fresh Timer and TimerTask are always built here;
        // a cancelled java.util.Timer or an already-scheduled TimerTask cannot be scheduled again.
        // The task runs at once and then every 500 on the Timer's background thread, so
        // onTimeUpdate is not called on the main thread.
        cancelPlayTimer();
        if (mPlayTimer == null) {
            mPlayTimer = new Timer();
        }
        if (mPlayTimerTask == null) {
            mPlayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (onPlayTimeListener != null) {
                        // Skips the tick while the player reports Constant.NO_READY; otherwise the
                        // long position is cast to int for the listener.
                        long position = onMediaPlayerListener.getCurrentPositionOfAll();
                        if (position == Constant.NO_READY) {
                            return;
                        }
                        if (onPlayTimeListener != null) {
                            onPlayTimeListener.onTimeUpdate((int) position);
                        }
                    }
                }
            };
        }
        mPlayTimer.schedule(mPlayTimerTask, 0, 500);
    }

    /**
     * 取消定时
     */
    protected void cancelPlayTimer() {
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }
    }

    /**
     * 声音视频切换
     */
    public interface OnAudioVideoClickListener {

        void onClick();
    }

    /**
     * 画中画操作
     */
    public interface OnPipClickListener {

        void onClick();
    }

    /**
     * 打点点击的监听事件
     */
    public interface OnDotMarkTsClickListener {

        void onTsClick(int ts);
    }


    /**
     * 获取当前设置的速度
     *
     * @return
     */
    public double getSpeedVal() {
        // Needs setSpeedes to have run, since mSpeedes is null until then. The stored Float is
        // widened to double.
        return mSpeedes.get(mSpeedesIndex);
    }


    /**
     * 刷新播放状态
     */
    public void updatePlayModeBtn(int playState) {
        playDataType = playState;
        // Data type 0 tells the dialog true and every other value false. The stored type then
        // affects picture-in-picture visibility in updateAudioVideoBtn.
        if (playState == 0) {
            playSetDialogHelper.updatePlayType(true);
        } else {
            playSetDialogHelper.updatePlayType(false);
        }
        //切换播放视频还是音频的时候进行处理  默认进行视频  音频 视频音频
        updateAudioVideoBtn();
    }

    /**
     * 刷新活动按钮状态 如果不是本地播放那么就显示
     *
     * @param isAvtivity
     */
    public void updateSwitchAudioVideoBtn(boolean isAvtivity) {
        //如果是本地播放那么 直接隐藏
        if (isLocalPlay) {
            // Local playback keeps the button as setLocalPlay left it.
            return;
        }
        //活动模式下的时候不进行展示
        switchAudioVideoBtn.setVisibility(isAvtivity ? VISIBLE : GONE);
    }

    /**
     * 点播的请求key请求参数
     *
     * @param token
     */
    public void setToken(String token) {
        dotMarkReplayView.setToken(token);
    }


    /**
     * 更新视频音频切换按钮状态
     */
    public void updateAudioVideoBtn() {
        // Audio mode loads and shows the background image and hides picture-in-picture. Video mode
        // does the reverse. The check below then hides picture-in-picture for data type 1 in local
        // playback whatever the mode.
        if (playMode == PLAY_MODE_AUDIO) {
            switchAudioVideoBtn.setImageResource(R.drawable.icon_videoaudio_1);
            audioLiveBGView.loadImage();
            audioLiveBGView.setVisibility(VISIBLE);
            pipwindowIv.setVisibility(GONE);//画中画
        } else if (playMode == PLAY_MODE_VIDEO) {
            switchAudioVideoBtn.setImageResource(R.drawable.icon_onlyaudio_1);
            audioLiveBGView.setVisibility(GONE);
            pipwindowIv.setVisibility(VISIBLE);//画中画
        }

        //数据类型为1且本地播放时隐藏画中画
        if (playDataType == 1 && isLocalPlay) {
            pipwindowIv.setVisibility(GONE);//画中画
        }

    }

    /**
     * 当前是否是音频播放
     *
     * @return
     */
    public boolean isAudioPlay() {
        return playMode == PLAY_MODE_AUDIO;
    }

    public void switchVideoPlay() {
        // Only leaves audio mode, and only then notifies the audio/video listener; in video mode
        // this does nothing.
        if (isAudioPlay()) {
            playMode = PLAY_MODE_VIDEO;
            updateAudioVideoBtn();
            if (onAudioVideoClickListener != null) {
                onAudioVideoClickListener.onClick();
            }
        }
    }

    /**
     * 设置是否为音频播放
     *
     * @param isAudio
     */
    public void setIsAudio(boolean isAudio) {
        // Unlike switchVideoPlay, this sets the mode without notifying any listener.
        playMode = isAudio ? PLAY_MODE_AUDIO : PLAY_MODE_VIDEO;
        updateAudioVideoBtn();
    }

    /**
     * 获取选择
     *
     * @return
     */
    public int getSpeedesIndex() {
        return mSpeedesIndex;
    }

    /**
     * 是否显示切换
     *
     * @param isShow
     */
    public void isShowPlayType(boolean isShow) {
        if (playSetDialogHelper != null) {
            playSetDialogHelper.isShowPlayType(isShow);
        }
    }

    public void isShowPlayModeSwitchBtn(boolean isAvalib) {
    }

    public ThumbNailView getThumbNailView() {
        return findViewById(R.id.thumbNailView);
    }

    /**
     * 显示隐藏
     *
     * @param show
     */
    public void setShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        //如果正常隐藏那么也取消掉顶部图层
        setTopBottomVisible(show);
    }

    public boolean isTopBottomShow() {
        return topBottomVisible;
    }


    private QXCPlayBackSDKReportListener getQXCReportEvent() {

        return PlayGlobal.getInstance().getQxcPlayBackSDKReportListener();
    }

    /**
     * 设置返回监听
     **/
    public void setOnVideoBackListener(OnVideoBackListener backListener) {
        this.mBackListener = backListener;
    }

    /**
     * 设置视频操作的接口回调
     */
    public void setOnVideoControlListener(OnVideoControlListener videoControlListener) {
        this.mVideoControlListener = videoControlListener;
    }

    /**
     * 设置播放还是暂停的状态
     */
    public void setOnPlayOrPauseListener(OnPlayOrPauseListener playOrPauseListener) {
        this.mOnPlayOrPauseListener = playOrPauseListener;
    }

    /**
     * 设置播放结束
     */
    public void setOnCompletedListener(OnCompletedListener completedListener) {
        this.mOnCompletedListener = completedListener;
    }

    /**
     * 设置播放的类型：正常，全屏，悬浮窗
     */
    public void setOnPlayerTypeListener(OnPlayerTypeListener playerTypeListener) {
        this.mOnPlayerTypeListener = playerTypeListener;
    }

    /**
     * 切换音频播放和视频播放
     */
    public void switchAudioVideo() {
        // Flips between the two modes and refreshes the buttons without notifying any listener.
        playMode = playMode == PLAY_MODE_AUDIO ? PLAY_MODE_VIDEO : PLAY_MODE_AUDIO;
        updateAudioVideoBtn();
    }

    @Override
    protected void longRateTragger() {
        // Only boosts while playing and when not already at the last entry. With four speeds at
        // index 1, oldRateIndex becomes 1 and the index jumps to 3. The boost is neither saved to
        // playCache nor shown in the dialog.
        if (!isPlaying() || mSpeedesIndex >= mSpeedes.size() - 1) {
            return;
        }
        oldRateIndex = mSpeedesIndex;
        mSpeedesIndex = mSpeedes.size() - 1;
        updateRatePlay();
        playRateView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void resumeRateTragger() {

        // The saved index is restored only if a boost actually started, and oldRateIndex goes back
        // to -1 either way.
        if (oldRateIndex >= 0) {
            mSpeedesIndex = oldRateIndex;
            updateRatePlay();
        }
        oldRateIndex = -1;
        playRateView.setVisibility(View.GONE);
    }

    private void updateRatePlay() {
        // Applies the speed at mSpeedesIndex to the player, refreshes the label and restarts the
        // progress timer.
        onVideoPlayerControllerListener.setSpeed(mSpeedes.get(mSpeedesIndex));

        setSpeedValue();
        startUpdateProgressTimer();
    }

    private boolean isPlaying() {
        // Playing is inferred from the center start button being GONE, not from the player itself.
        return mCenterStart.getVisibility() == GONE;
    }

    class ChangeToolVisableRunnable implements Runnable {

        @Override
        public void run() {
            // Flips both the bars and the lock icon from their last stored states, so one tap
            // shows them and the next hides them.
            setTopBottomVisible(!topBottomVisible);
            setLockVisible(!lockVisible);
        }
    }


    /**
     * 速度设置
     */
    private void setSpeedValue() {
        // Updates the inherited speed display from the current index, so mSpeedes must already be
        // set.
        setSpeedVal(mSpeedes.get(mSpeedesIndex));
    }


    /**
     * 获取播放的全部时长
     *
     * @return
     */
    @Override
    public long getDuration() {
        return onMediaPlayerListener.getDurationSum();
    }

    /**
     * @param isShowSwitch 是否显示全屏切换按钮
     */
    @Override
    public void setShowSwitchFull(boolean isShowSwitch) {
        // The same flag also picks the dot-mark layout, with true taken as the portrait layout.
        super.setShowSwitchFull(isShowSwitch);
        //画面信息调整
        updateDotMarkView(isShowSwitch);
    }
}
