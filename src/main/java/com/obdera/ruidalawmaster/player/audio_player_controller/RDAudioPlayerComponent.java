/*
 * A LinearLayout audio control bar. It inflates play/pause, retry, spinner, previous/next and
 * 15-second skip buttons, two time labels and a seek bar. Seeks and progress ticks go to the
 * ControlWrapper given by setControlWrapper; toggle, retry, restart, next and previous go to a
 * PlayControlListener. updatePlayState maps player states onto a private display code in
 * currentPlayState. setCurrentPlayState uses that code to choose the visible status view, and
 * onClick reads it to pick the listener call. Progress arrives through updateProgress, which is
 * skipped while a drag sets isTracking, so the wrapper must be set before progress, drags, skips
 * or display code 1 occur.
 */
package com.obdera.ruidalawmaster.player.audio_player_controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.study_page.utils.StudyRecordUploader;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 描述：RDAudioPlayerController里相关组件
 */
public class RDAudioPlayerComponent extends LinearLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "RDAudioPlayerComponent";

    private LinearLayout rootLayout;
    // 音频播放已经播放的时间
    private TextView playedTimeView;
    // 音频播放总的时间
    private TextView allTimeView;
    // 音频播放控制SeekBar
    private SeekBar seekBar;
    // 音频播放上一个
    private ImageView previousButton;
    // 音频播放暂停播放
    private ImageView playStatusButton;
    /**
     * Shown in place of the play button for display codes -1 and 3; a tap calls restartPlayback or
     * retryPlayback depending on which code is current.
     */
    private ImageView retryButton;
    // 音频播放下一个
    private ImageView nextButton;
    // 音频播放缓冲状态
    private ProgressBar loadingProgress;

    /**
     * Null until setControlWrapper runs; updateProgress, the seek-bar callbacks, seekRelative,
     * reportPlayProgress and display code 1 all call it without a null check.
     */
    private ControlWrapper controlWrapper;

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, updateProgress returns at
     * once so player ticks do not pull the thumb away from the user's finger.
     */
    private boolean isTracking;

    public RDAudioPlayerComponent(@NonNull Context context) {
        super(context);
        // Attaching to this view lets every findViewById below find the inflated children
        // directly.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ruida_audio_player_controller, this, true);
        rootLayout = findViewById(R.id.activity_course_audio_player_root);
        playedTimeView = findViewById(R.id.activity_course_audio_player_played_time);
        allTimeView = findViewById(R.id.activity_course_audio_player_all_time);
        seekBar = findViewById(R.id.activity_course_audio_player_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        ImageView imageView_back15 = findViewById(R.id.activity_course_audio_player_back_15s_iv);
        ImageView imageView_forward15 = findViewById(R.id.activity_course_audio_player_forward_15s_iv);
        previousButton = findViewById(R.id.activity_course_audio_player_previous_iv);
        playStatusButton = findViewById(R.id.activity_course_audio_player_play_status_iv);
        retryButton = findViewById(R.id.activity_course_audio_player_retry_status_iv);
        nextButton = findViewById(R.id.activity_course_audio_player_next_iv);
        loadingProgress = findViewById(R.id.activity_course_audio_player_play_status_pb);
        // Previous and next start disabled and grey; they are re-evaluated only when a playing or
        // buffered state arrives and a listener is set.
        previousButton.setEnabled(false);
        previousButton.setImageResource(R.mipmap.button_bofangshangyige_grey);
        nextButton.setImageResource(R.mipmap.button_bofangxiayige_grey);
        nextButton.setEnabled(false);
        imageView_back15.setOnClickListener(this);
        imageView_forward15.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playStatusButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Only the field is set here, not the views, so visibility comes from the layout until the
        // first setCurrentPlayState; code 5 makes a first tap on play call togglePlay.
        currentPlayState = 5;
    }

    public RDAudioPlayerComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Same setup as the one-argument constructor; any change to the wiring has to be repeated
        // in all three constructors.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ruida_audio_player_controller, this, true);
        rootLayout = findViewById(R.id.activity_course_audio_player_root);
        playedTimeView = findViewById(R.id.activity_course_audio_player_played_time);
        allTimeView = findViewById(R.id.activity_course_audio_player_all_time);
        seekBar = findViewById(R.id.activity_course_audio_player_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        ImageView imageView_back15 = findViewById(R.id.activity_course_audio_player_back_15s_iv);
        ImageView imageView_forward15 = findViewById(R.id.activity_course_audio_player_forward_15s_iv);
        previousButton = findViewById(R.id.activity_course_audio_player_previous_iv);
        playStatusButton = findViewById(R.id.activity_course_audio_player_play_status_iv);
        retryButton = findViewById(R.id.activity_course_audio_player_retry_status_iv);
        nextButton = findViewById(R.id.activity_course_audio_player_next_iv);
        loadingProgress = findViewById(R.id.activity_course_audio_player_play_status_pb);
        previousButton.setEnabled(false);
        previousButton.setImageResource(R.mipmap.button_bofangshangyige_grey);
        nextButton.setImageResource(R.mipmap.button_bofangxiayige_grey);
        nextButton.setEnabled(false);
        imageView_back15.setOnClickListener(this);
        imageView_forward15.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playStatusButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        currentPlayState = 5;
    }

    public RDAudioPlayerComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same setup again for the three-argument form.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ruida_audio_player_controller, this, true);
        rootLayout = findViewById(R.id.activity_course_audio_player_root);
        playedTimeView = findViewById(R.id.activity_course_audio_player_played_time);
        allTimeView = findViewById(R.id.activity_course_audio_player_all_time);
        seekBar = findViewById(R.id.activity_course_audio_player_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        ImageView imageView_back15 = findViewById(R.id.activity_course_audio_player_back_15s_iv);
        ImageView imageView_forward15 = findViewById(R.id.activity_course_audio_player_forward_15s_iv);
        previousButton = findViewById(R.id.activity_course_audio_player_previous_iv);
        playStatusButton = findViewById(R.id.activity_course_audio_player_play_status_iv);
        retryButton = findViewById(R.id.activity_course_audio_player_retry_status_iv);
        nextButton = findViewById(R.id.activity_course_audio_player_next_iv);
        loadingProgress = findViewById(R.id.activity_course_audio_player_play_status_pb);
        previousButton.setEnabled(false);
        previousButton.setImageResource(R.mipmap.button_bofangshangyige_grey);
        nextButton.setImageResource(R.mipmap.button_bofangxiayige_grey);
        nextButton.setEnabled(false);
        imageView_back15.setOnClickListener(this);
        imageView_forward15.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playStatusButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        currentPlayState = 5;
    }

    /**
     * Dp值转像素值
     *
     * @param dpValue Dp值
     * @return 转化后的像素值
     */
    private int dpToPx(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px, and -3 dp gives
        // -4.5 - 0.5 = -5 px.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children; the dimensions set below then replace only this
        // view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 强制宽高
        int widthModeStart = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModeStart = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST keep the offered width; UNSPECIFIED yields a width of 0.
        widthSize = (widthModeStart == MeasureSpec.EXACTLY || widthModeStart == MeasureSpec.AT_MOST ? widthSize : 0);
        // AT_MOST and UNSPECIFIED both become a fixed 300 dp whatever size the spec carries, e.g.
        // 825 px at density 2.75; only EXACTLY keeps the given height.
        heightSize = (heightModeStart == MeasureSpec.AT_MOST || heightModeStart == MeasureSpec.UNSPECIFIED ? dpToPx(300)
                : heightSize);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setControlWrapper(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /**
     * Swaps the spinner and the play button and always hides retry, but leaves currentPlayState
     * alone, so a tap is still routed by the last display code.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingProgress.setVisibility(VISIBLE);
            playStatusButton.setVisibility(GONE);
        } else {
            loadingProgress.setVisibility(GONE);
            playStatusButton.setVisibility(VISIBLE);
        }
        retryButton.setVisibility(GONE);
    }

    /**
     * Display code read by onClick; updatePlayState sets -1 on error, 1 on playing or buffered, 2
     * on pause, 3 or 2 on completion, 4 on buffering and 5 on idle.
     */
    private int currentPlayState;

    /**
     * 方法：设置播放状态
     */
    public void setCurrentPlayState(int currentPlayState) {
        this.currentPlayState = currentPlayState;
        // Each case sets all three status views so none stays visible from the previous code; an
        // unlisted code is stored but changes no view.
        switch (currentPlayState) {
            case -1: // 错误，显示重试
                playStatusButton.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                retryButton.setVisibility(VISIBLE);
                break;
            case 2:
            case 5: // 显示播放按钮
                playStatusButton.setVisibility(VISIBLE);
                retryButton.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                playStatusButton.setImageResource(R.mipmap.yinpin_icon_play_72);
                break;
            case 3: // 显示重试
                playStatusButton.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                retryButton.setVisibility(VISIBLE);
                break;
            case 4: // 缓冲中
                playStatusButton.setVisibility(GONE);
                retryButton.setVisibility(GONE);
                loadingProgress.setVisibility(VISIBLE);
                // The icon is reset while hidden so the button reappears showing play until code 1
                // checks the real player state.
                playStatusButton.setImageResource(R.mipmap.yinpin_icon_play_72);
                break;
            case 1: // 按播放器实际状态显示播放或暂停按钮
                playStatusButton.setVisibility(VISIBLE);
                retryButton.setVisibility(GONE);
                loadingProgress.setVisibility(GONE);
                // Code 1 serves both playing and buffered, so the icon follows the wrapper's live
                // isPlaying rather than the state that was passed in.
                if (controlWrapper.isPlaying()) {
                    playStatusButton.setImageResource(R.mipmap.yinpin_icon_pause_72);
                } else {
                    playStatusButton.setImageResource(R.mipmap.yinpin_icon_play_72);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Translates player state codes into display states. For example, STATE_START_ABORT and
     * STATE_ERROR become the error state, and STATE_IDLE becomes the idle state.
     */
    public void updatePlayState(int playState) {
        // Every incoming state is logged through LogUtils.logError.
        LogUtils.logError(TAG, "onPlayStateChanged: " + playState);
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_START_ABORT:
                setCurrentPlayState(-1);
                break;
            case VideoView.STATE_IDLE:
                setCurrentPlayState(5);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
                // Preparing and prepared only reset the icon; visibility and currentPlayState keep
                // their previous values.
                playStatusButton.setImageResource(R.mipmap.yinpin_icon_play_72);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERED:
                setCurrentPlayState(1);
                // Next and previous are refreshed on every playing or buffered state; with no
                // listener they keep whatever state they had, which is disabled at first.
                if (listener != null) {
                    if (!listener.hasNext()) {
                        nextButton.setImageResource(R.mipmap.button_bofangxiayige_grey);
                        nextButton.setEnabled(false);
                    } else {
                        nextButton.setEnabled(true);
                        nextButton.setImageResource(R.mipmap.button_bofangxiayige_72);
                    }
                    if (!listener.hasPrevious()) {
                        previousButton.setEnabled(false);
                        previousButton.setImageResource(R.mipmap.button_bofangshangyige_grey);
                    } else {
                        previousButton.setEnabled(true);
                        previousButton.setImageResource(R.mipmap.button_bofangshangyige_72);
                    }
                }
                if (null != controlWrapper) {
                    controlWrapper.startProgress();
                }
                break;
            case VideoView.STATE_PAUSED:
                setCurrentPlayState(2);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // On completion the play button is made visible; only when a listener exists is a
                // display code chosen and the seek bar reset.
                playStatusButton.setVisibility(VISIBLE);
                if (null != listener) {
                    // isWifiOnly false gives code 3 (retry view); true with hasNext true gives
                    // code 2 (play icon); true with hasNext false gives code 3.
                    if (!PrefsFacade.isWifiOnly()) {
                        setCurrentPlayState(3);
                    } else {
                        if (PrefsFacade.isWifiOnly() && !listener.hasNext()) {
                            setCurrentPlayState(3);
                        } else {
                            playStatusButton.setImageResource(R.mipmap.yinpin_icon_play_72);
                            setCurrentPlayState(2);
                        }
                    }
                    seekBar.setProgress(0);
                }
                break;
            case VideoView.STATE_BUFFERING:
                setCurrentPlayState(4);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the controller's setProgress with millisecond values, which the labels divide by
     * 1000.
     */
    public void updateProgress(int duration, int position) {
        // 如果正在拖动滑动条，就不设置滑动条的位置，直接走拖动控制的更新进度方法。
        if (isTracking)
            return;

        if (seekBar != null) {
            // A duration of zero or less disables dragging and leaves the thumb where it was,
            // which also keeps the division below from running with a zero divisor.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Multiplying by 1.0 forces double division; with int division any position below
                // duration would give 0. E.g. 50000 of 200000 ms with max 1000 gives 250.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // 95 percent or more fills the secondary bar to max; otherwise it is percent times 10,
            // so 40 becomes 400.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
        // Integer division drops the remainder, so 65999 ms is shown as 65 seconds.
        playedTimeView.setText(DateUtils.formatTime(position / 1000));
        allTimeView.setText(DateUtils.formatTime(duration / 1000));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_course_audio_player_play_status_iv:
                // 播放暂停切换
                if (null != listener) {
                    // Code -1 restarts, codes 5, 1 and 2 toggle, code 3 retries; code 4 does
                    // nothing, and the button is hidden in that state anyway.
                    switch (currentPlayState) {
                        case -1:
                            listener.restartPlayback();
                            break;
                        case 5:
                        case 1:
                        case 2:
                            listener.togglePlay();
                            break;
                        case 3:
                            listener.retryPlayback();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.activity_course_audio_player_retry_status_iv:
                // 重试
                if (null != listener) {
                    // Only codes -1 and 3, the ones that show the retry view, trigger a call.
                    switch (currentPlayState) {
                        case -1:
                            listener.restartPlayback();
                            break;
                        case 3:
                            listener.retryPlayback();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.activity_course_audio_player_next_iv:
                // 下一个
                if (null != listener) {
                    // hasNext is not checked here; the button is disabled when the listener
                    // reports no next item, and a disabled view receives no clicks.
                    listener.playNext();
                }
                break;
            case R.id.activity_course_audio_player_previous_iv:
                // 上一个
                if (null != listener)
                    listener.playPrevious();
                break;
            case R.id.activity_course_audio_player_back_15s_iv:
                // 快退15s
                seekRelative(true);
                break;
            case R.id.activity_course_audio_player_forward_15s_iv:
                // 快进15s
                seekRelative(false);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls from updateProgress arrive with fromUser false and are
        // ignored, so only a drag changes the label here.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // The product is computed as a long so duration times progress cannot overflow an int;
        // 200000 ms at progress 250 of 1000 gives 50000 ms, shown as 50 s.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (playedTimeView != null) {
            playedTimeView.setText(DateUtils.formatTime((int) newPosition / 1000));
        }
    }

    private long trackingStartProgress;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag is set before ticks stop, so a tick already queued is dropped by updateProgress
        // instead of moving the thumb.
        isTracking = true;

        controlWrapper.stopProgress();
        // Saves a study record at the position from before the drag, ahead of any seek.
        reportPlayProgress();

        trackingStartProgress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Same mapping as onProgressChanged, applied to the final thumb position.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);

        // Cleared only after the seek so the next tick reports the new position.
        isTracking = false;

        controlWrapper.startProgress();
    }

    /**
     * The local named duration holds the current position in ms, clamped to the range 0 to the
     * total duration.
     */
    private void seekRelative(boolean isFastBack) {
        long duration = controlWrapper.getCurrentPosition();
        long end = controlWrapper.getDuration();
        if (isFastBack) {
            duration -= 15000;
            // e.g. 10000 ms minus 15000 gives -5000, clamped to 0.
            if (duration <= 0) {
                duration = 0;
            }

        } else {
            duration += 15000;
            // e.g. 190000 ms plus 15000 gives 205000, clamped to an end of 200000.
            if (duration >= end) {
                duration = end;
            }
        }
        controlWrapper.seekTo((int) duration);
        isTracking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    /**
     * May be null; every call site in onClick and updatePlayState checks it first.
     */
    private PlayControlListener listener;

    public void setOnPlayControlListener(PlayControlListener listener) {
        this.listener = listener;
    }

    /**
     * 播放页面控制监听
     */
    public interface PlayControlListener {
        /**
         * 设置播放暂停切换
         */
        void togglePlay();

        /**
         * 重试播放
         */
        void retryPlayback();

        /**
         * 从头开始播放
         */
        void restartPlayback();

        /**
         * 播放下一个
         */
        void playNext();

        /**
         * 播放上一个
         */
        void playPrevious();

        /**
         * 是否有上一个
         *
         * @return true 有上一个
         */
        boolean hasPrevious();

        /**
         * 是否有下一个
         *
         * @return true 有下一个
         */
        boolean hasNext();
    }

    /**
     * 保存播放进度
     */
    public void reportPlayProgress() {
        // Nothing is saved unless a global audio entity is set; position and duration are
        // converted from ms to whole seconds before being passed with the current speed and
        // courseware id.
        if (PlayerGlobalParams.getInstance().getAudioEntity() == null)
            return;

        int position = (int) (controlWrapper.getCurrentPosition() / 1000);
        int duration = (int) (controlWrapper.getDuration() / 1000);
        String videoId = String.valueOf(PlayerGlobalParams.getInstance().getAudioEntity().getVideoId());
        StudyRecordUploader.getInstance().saveRecord(position, controlWrapper.getSpeed(), duration,
                PlayerGlobalParams.getInstance().getCwareId(), videoId);
    }
}
