/*
 * Bottom control bar for on-demand video in the small player. It plugs into a video controller as
 * a control component and gets a ControlWrapper through attach. From then on it turns player
 * callbacks into UI (play button state, seek bar, time labels, visibility). It turns user input
 * (play toggle, 15-second skips, seek-bar drags, fullscreen, speed choice) into ControlWrapper
 * calls. Portrait and landscape place the same views differently; the layout is switched on
 * configuration changes and once 500 ms after construction. The chosen speed is saved with
 * PrefsFacade.setFontScale and read back with getFontScale to preselect a speed button, and the
 * seeking flag stops progress updates while the user drags the bar.
 */
package com.obdera.ruidalawmaster.player.smallcontroller;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播底部控制条
 */
public class RDSmallPorTraitVodControlView extends FrameLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IControlComponent {

    /**
     * Set only by attach; click, seek and play-state handlers use it without a null check, so
     * attach must come before any of them.
     */
    protected ControlWrapper controlWrapper;
    private ImageView playButton;//播放暂停按钮
    private SeekBar seekBar;//进度条
    private TextView totalTimeView;//总时间
    private TextView currTimeView;//当前进度时间
    private LinearLayout videoTimeLayout;//显示时间的layout
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, setProgress returns at
     * once so player ticks do not move the thumb under the user's finger.
     */
    private boolean seeking;
    /**
     * Shown and hidden together with the bottom, middle and speed views in onVisibilityChanged.
     */
    private View maskView;//遮罩view 跟随显示
    private ImageView fullscreenButton;//全屏按钮
    private LinearLayout middleContainer;//中间布局
    private RelativeLayout bottomContainer;//底部布局
    private RadioGroup speedRadioGroup;//播放速度的布局
    private ImageView doubleSpeedView;//倍速按钮
    /**
     * Read only in the STATE_PLAYING branch of onPlayStateChanged; when false, the bottom
     * container stays hidden even while the controller is showing.
     */
    private boolean bottomVisible = true;//底部布局是否可见

    /**
     * The view starts GONE and only becomes visible when onPlayStateChanged reports STATE_PLAYING.
     * The inflated layout must contain every id looked up below, or the listener setup throws a
     * NullPointerException.
     */
    public RDSmallPorTraitVodControlView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullscreenButton = findViewById(R.id.small_portrait_fullscreen_iv);
        fullscreenButton.setOnClickListener(this);
        middleContainer = findViewById(R.id.middle_container_layout);
        bottomContainer = findViewById(R.id.small_bottom_container_layout);
        speedRadioGroup = findViewById(R.id.video_player_setting_play_speed_radiogroup);
        maskView = findViewById(R.id.small_player_mask);
        doubleSpeedView = findViewById(R.id.small_player_double_speed);
        ImageView back15View = findViewById(R.id.small_player_back_iv);
        ImageView forward15View = findViewById(R.id.small_player_forward_iv);
        speedRadioGroup.setOnClickListener(this);
        doubleSpeedView.setOnClickListener(this);
        back15View.setOnClickListener(this);
        forward15View.setOnClickListener(this);

        seekBar = findViewById(R.id.small_portrait_seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.small_portrait_total_time_tv);
        currTimeView = findViewById(R.id.small_portrait_curr_time_tv);
        playButton = findViewById(R.id.small_portrait_play_iv);
        playButton.setOnClickListener(this);
        videoTimeLayout = findViewById(R.id.small_portrait_video_time_layout);

        // On API level 22 and below, the seek bar's height is forced to wrap its content.
        if (Build.VERSION.SDK_INT <= 22) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        //延迟500ms设置竖屏布局
        bottomContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs half a second after construction; the toggleShowState at its end does
                // nothing if attach has not happened by then.
                setPortraitLayout();
            }
        }, 500);


        //初始化点播速度设置的布局, 获取播放速度进行默认选择
        float speed = PrefsFacade.getFontScale();
        // A button is preselected only when its String tag equals String.valueOf of the stored
        // float. For example, 1.25f gives "1.25" and 2.0f gives "2.0", so the tags must use that
        // form; if no tag matches, nothing is checked.
        for (int i = 0; i < speedRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) speedRadioGroup.getChildAt(i);
            String textSpeed = (String) radioButton.getTag();
            String currentSp = String.valueOf(speed);
            if (currentSp.equals(textSpeed)) {
                radioButton.setChecked(true);
            }
        }

        // This listener is attached only after the preselection above, so checking the saved speed
        // during construction does not fire it, and controlWrapper is still null at that point.
        speedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                float playSpeed = 1.0f;

                // Any checked id other than the four listed falls through to the default 1.0f, so
                // a normal-speed button needs no case of its own.
                switch (checkedId) {
                    case R.id.video_player_setting_play_speed_radio1_25:
                        playSpeed = 1.25f;

                        break;

                    case R.id.video_player_setting_play_speed_radio1_5:
                        playSpeed = 1.5f;

                        break;

                    case R.id.video_player_setting_play_speed_radio1_75:
                        playSpeed = 1.75f;

                        break;

                    case R.id.video_player_setting_play_speed_radio2_0:
                        playSpeed = 2.0f;

                        break;
                    default:
                        break;
                }
                controlWrapper.setSpeed(playSpeed);
                // The message is built from the speed read back from the player, not from
                // playSpeed, so it shows what the player actually applied.
                String speedStr = "已切换为" + controlWrapper.getSpeed() + "倍速播放";
                ToastUtil.showText(getContext(), speedStr);
                // Saved so the next construction preselects this button and the container
                // reapplies it when a video is prepared.
                PrefsFacade.setFontScale(playSpeed);
                speedRadioGroup.setVisibility(GONE);
            }
        });
    }

    /**
     * Performs the same setup as the single-argument constructor, including the delayed portrait
     * layout and the speed preselection.
     */
    public RDSmallPorTraitVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullscreenButton = findViewById(R.id.small_portrait_fullscreen_iv);
        fullscreenButton.setOnClickListener(this);
        middleContainer = findViewById(R.id.middle_container_layout);
        bottomContainer = findViewById(R.id.small_bottom_container_layout);
        speedRadioGroup = findViewById(R.id.video_player_setting_play_speed_radiogroup);
        maskView = findViewById(R.id.small_player_mask);
        doubleSpeedView = findViewById(R.id.small_player_double_speed);
        ImageView back15View = findViewById(R.id.small_player_back_iv);
        ImageView forward15View = findViewById(R.id.small_player_forward_iv);
        speedRadioGroup.setOnClickListener(this);
        doubleSpeedView.setOnClickListener(this);
        back15View.setOnClickListener(this);
        forward15View.setOnClickListener(this);

        seekBar = findViewById(R.id.small_portrait_seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.small_portrait_total_time_tv);
        currTimeView = findViewById(R.id.small_portrait_curr_time_tv);
        playButton = findViewById(R.id.small_portrait_play_iv);
        playButton.setOnClickListener(this);
        videoTimeLayout = findViewById(R.id.small_portrait_video_time_layout);

        if (Build.VERSION.SDK_INT <= 22) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        //延迟500ms设置竖屏布局
        bottomContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPortraitLayout();
            }
        }, 500);


        //初始化点播速度设置的布局, 获取播放速度进行默认选择
        float speed = PrefsFacade.getFontScale();
        for (int i = 0; i < speedRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) speedRadioGroup.getChildAt(i);
            String textSpeed = (String) radioButton.getTag();
            String currentSp = String.valueOf(speed);
            if (currentSp.equals(textSpeed)) {
                radioButton.setChecked(true);
            }
        }

        speedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                float playSpeed = 1.0f;

                switch (checkedId) {
                    case R.id.video_player_setting_play_speed_radio1_25:
                        playSpeed = 1.25f;

                        break;

                    case R.id.video_player_setting_play_speed_radio1_5:
                        playSpeed = 1.5f;

                        break;

                    case R.id.video_player_setting_play_speed_radio1_75:
                        playSpeed = 1.75f;

                        break;

                    case R.id.video_player_setting_play_speed_radio2_0:
                        playSpeed = 2.0f;

                        break;
                    default:
                        break;
                }
                controlWrapper.setSpeed(playSpeed);
                String speedStr = "已切换为" + controlWrapper.getSpeed() + "倍速播放";
                ToastUtil.showText(getContext(), speedStr);
                PrefsFacade.setFontScale(playSpeed);
                speedRadioGroup.setVisibility(GONE);
            }
        });
    }

    /**
     * Performs the same setup as the other constructors; defStyleAttr is only passed on to
     * FrameLayout.
     */
    public RDSmallPorTraitVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullscreenButton = findViewById(R.id.small_portrait_fullscreen_iv);
        fullscreenButton.setOnClickListener(this);
        middleContainer = findViewById(R.id.middle_container_layout);
        bottomContainer = findViewById(R.id.small_bottom_container_layout);
        speedRadioGroup = findViewById(R.id.video_player_setting_play_speed_radiogroup);
        maskView = findViewById(R.id.small_player_mask);
        doubleSpeedView = findViewById(R.id.small_player_double_speed);
        ImageView back15View = findViewById(R.id.small_player_back_iv);
        ImageView forward15View = findViewById(R.id.small_player_forward_iv);
        speedRadioGroup.setOnClickListener(this);
        doubleSpeedView.setOnClickListener(this);
        back15View.setOnClickListener(this);
        forward15View.setOnClickListener(this);

        seekBar = findViewById(R.id.small_portrait_seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.small_portrait_total_time_tv);
        currTimeView = findViewById(R.id.small_portrait_curr_time_tv);
        playButton = findViewById(R.id.small_portrait_play_iv);
        playButton.setOnClickListener(this);
        videoTimeLayout = findViewById(R.id.small_portrait_video_time_layout);

        if (Build.VERSION.SDK_INT <= 22) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        //延迟500ms设置竖屏布局
        bottomContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPortraitLayout();
            }
        }, 500);


        //初始化点播速度设置的布局, 获取播放速度进行默认选择
        float speed = PrefsFacade.getFontScale();
        for (int i = 0; i < speedRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) speedRadioGroup.getChildAt(i);
            String textSpeed = (String) radioButton.getTag();
            String currentSp = String.valueOf(speed);
            if (currentSp.equals(textSpeed)) {
                radioButton.setChecked(true);
            }
        }

        speedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                float playSpeed = 1.0f;

                switch (checkedId) {
                    case R.id.video_player_setting_play_speed_radio1_25:
                        playSpeed = 1.25f;

                        break;

                    case R.id.video_player_setting_play_speed_radio1_5:
                        playSpeed = 1.5f;

                        break;

                    case R.id.video_player_setting_play_speed_radio1_75:
                        playSpeed = 1.75f;

                        break;

                    case R.id.video_player_setting_play_speed_radio2_0:
                        playSpeed = 2.0f;

                        break;
                    default:
                        break;
                }
                controlWrapper.setSpeed(playSpeed);
                String speedStr = "已切换为" + controlWrapper.getSpeed() + "倍速播放";
                ToastUtil.showText(getContext(), speedStr);
                PrefsFacade.setFontScale(playSpeed);
                speedRadioGroup.setVisibility(GONE);
            }
        });
    }

    //隐藏全屏按钮
    public void hideFullscreenButton() {
        // INVISIBLE keeps the button's space in the layout, so views laid out against it keep
        // their position; neither layout method makes it visible again.
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置竖屏时候布局
     */
    public void setPortraitLayout() {
        // Portrait shows the separate current/total time labels, and setProgress then fills both
        // of them.
        videoTimeLayout.setVisibility(VISIBLE);
        //设置 暂停播放按钮的相对坐标
        RelativeLayout.LayoutParams playLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        playLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playLayoutParams.bottomMargin = DensityUtil2.dip2px(getContext(), 16.0f);
        playLayoutParams.leftMargin = DensityUtil2.dip2px(getContext(), 16.0f);
        playButton.setLayoutParams(playLayoutParams);

        //设置全屏按钮的相对坐标
        RelativeLayout.LayoutParams fullLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        fullLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fullLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fullLayoutParams.bottomMargin = DensityUtil2.dip2px(getContext(), 16.0f);
        fullLayoutParams.rightMargin = DensityUtil2.dip2px(getContext(), 16.0f);
        fullscreenButton.setLayoutParams(fullLayoutParams);
        // The selected state marks the orientation, false here and true in the landscape layout,
        // so the button's drawable can differ between the two.
        fullscreenButton.setSelected(false);

        //设置倍速按钮的相对坐标
        RelativeLayout.LayoutParams speedLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        speedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        speedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        speedLayoutParams.topMargin = DensityUtil2.dip2px(getContext(), 6.0f);
        speedLayoutParams.rightMargin = DensityUtil2.dip2px(getContext(), 10.0f);
        doubleSpeedView.setLayoutParams(speedLayoutParams);


        //设置进度条的相对坐标
        RelativeLayout.LayoutParams seekBarLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.topMargin = DensityUtil2.dip2px(getContext(), 2.0f);
        seekBarLayoutParams.leftMargin = DensityUtil2.dip2px(getContext(), 10.0f);
        seekBarLayoutParams.rightMargin = DensityUtil2.dip2px(getContext(), 10.0f);
        // In portrait, the bar sits on the play button's row, between the current-time label and
        // the time layout.
        seekBarLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.small_portrait_curr_time_tv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.small_portrait_play_iv);
        seekBarLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.small_portrait_video_time_layout);
        seekBar.setLayoutParams(seekBarLayoutParams);
        // Runs on every layout switch, so a rotation also flips the controller's shown/hidden
        // state.
        toggleShowState();
    }

    /**
     * 设置横屏时候布局
     */
    public void setLandscapeLayout() {
        // With the time layout GONE, setProgress writes the combined "position/duration" text into
        // currTimeView instead.
        videoTimeLayout.setVisibility(GONE);
        //设置 暂停播放按钮的相对坐标
        RelativeLayout.LayoutParams playLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        playLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playLayoutParams.bottomMargin = DensityUtil2.dip2px(getContext(), 22.0f);
        playLayoutParams.leftMargin = DensityUtil2.dip2px(getContext(), 50.0f);
        playButton.setLayoutParams(playLayoutParams);

        //设置全屏按钮的相对坐标
        RelativeLayout.LayoutParams fullLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        fullLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fullLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fullLayoutParams.bottomMargin = DensityUtil2.dip2px(getContext(), 22.0f);
        fullLayoutParams.rightMargin = DensityUtil2.dip2px(getContext(), 50.0f);
        fullscreenButton.setLayoutParams(fullLayoutParams);
        fullscreenButton.setSelected(true);

        //设置进度条的相对坐标
        RelativeLayout.LayoutParams seekBarLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.bottomMargin = DensityUtil2.dip2px(getContext(), 20.0f);
        // In landscape, the bar sits above the play button and spans from its left edge to the
        // fullscreen button's right edge.
        seekBarLayoutParams.addRule(RelativeLayout.ABOVE, R.id.small_portrait_play_iv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.small_portrait_play_iv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.small_portrait_fullscreen_iv);
        seekBar.setLayoutParams(seekBarLayoutParams);

        //设置倍速按钮的相对坐标
        RelativeLayout.LayoutParams speedLayoutParams = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        speedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        speedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        speedLayoutParams.topMargin = DensityUtil2.dip2px(getContext(), 6.0f);
        speedLayoutParams.rightMargin = DensityUtil2.dip2px(getContext(), 50.0f);
        doubleSpeedView.setLayoutParams(speedLayoutParams);

        toggleShowState();
    }

    /**
     * 切换控制面板显示和隐藏
     */
    public void toggleShowState() {
        // Guards the delayed portrait layout call, which can run before attach.
        if (controlWrapper == null) {
            return;
        }
        controlWrapper.toggleShowState();
    }

    /**
     * 改变底部显示view的显示与隐藏
     */
    public void setBottomVisible(boolean bottomVisible) {
        // Only stores the flag; the change takes effect the next time STATE_PLAYING arrives.
        this.bottomVisible = bottomVisible;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Called by the controller when the component is added; it enables every handler that
        // talks to the player.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The same Animation object is started on all four views, so they fade or slide together;
        // a null anim switches them instantly, as onLockStateChanged does.
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            middleContainer.setVisibility(VISIBLE);
            doubleSpeedView.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                middleContainer.startAnimation(anim);
                doubleSpeedView.startAnimation(anim);
                maskView.startAnimation(anim);
            }

        } else {
            bottomContainer.setVisibility(GONE);
            middleContainer.setVisibility(GONE);
            doubleSpeedView.setVisibility(GONE);
            maskView.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                middleContainer.startAnimation(anim);
                doubleSpeedView.startAnimation(anim);
                maskView.startAnimation(anim);
            }

        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape rebuild the layout; any other orientation value leaves the
        // current layout in place.
        int orientation = newConfig.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setPortraitLayout();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setLandscapeLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Error, preparing, prepared and aborted-start states hide the whole bar, so it appears
        // only once playback has actually started.
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // The bottom container follows the controller's showing state only when
                // bottomVisible allows it, otherwise it is hidden.
                if (bottomVisible) {
                    if (controlWrapper.isShowing()) {
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                // Starts the controller's progress updates, which call setProgress below.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the play button reflects whether the player still reports
                // playing, not the buffering state itself.
                playButton.setSelected(controlWrapper.isPlaying());
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                // Idle and completion reset both the primary and the buffered progress, so the
                // next video starts from an empty bar.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Cutout padding is chosen from the activity's requested orientation. Portrait clears it,
        // landscape pads the left, and reverse landscape pads the right by the cutout height;
        // other orientations leave the padding as it was.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int requestedOrientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped entirely during a drag, including the time labels, so the values written by
        // onProgressChanged stay visible.
        if (seeking) return;
        if (seekBar != null) {
            // A zero or negative duration (for example before the length is known) disables
            // dragging instead of dividing by zero.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scales milliseconds to bar units through a double. For example, position 30000
                // of duration 120000 with a max of 1000 gives 250.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // At 95% or more the buffered bar is filled to the max. Below that, the percentage is
            // multiplied by 10, so 40% becomes a secondary progress of 400.
            if (percent >= 95) { //缓冲达到95%时视为已缓冲完
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        // The time layout is visible only in portrait, which uses two labels; landscape uses the
        // single combined label. Positions are divided by 1000 first, so 65000 ms is formatted as
        // 65 seconds.
        if (videoTimeLayout.getVisibility() == VISIBLE) {
            if (currTimeView != null) {
                currTimeView.setText(DateUtils.formatMinutesSeconds(position / 1000));
            }
            if (totalTimeView != null) {
                totalTimeView.setText(DateUtils.formatMinutesSeconds(duration / 1000));
            }
        } else {
            currTimeView.setText(TextBuilder.create()
                    .append(DateUtils.formatMinutesSeconds(position / 1000))
                    .append("/")
                    .append(DateUtils.formatMinutesSeconds(duration / 1000))
                    .build()
            );
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar's views and unlocking shows them, both without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        // Each clickable child is told apart by its view id.
        int id = v.getId();
        if (id == R.id.small_portrait_fullscreen_iv) {
            toggleFullScreen();
        } else if (id == R.id.small_portrait_play_iv) {
            controlWrapper.togglePlay();
        } else if (id == R.id.small_player_back_iv) {
            // true means back 15 seconds and false means forward 15 seconds.
            seekRelative(true);
        } else if (id == R.id.small_player_forward_iv) {
            seekRelative(false);
        } else if (id == R.id.small_player_double_speed) {
            speedRadioGroup.setVisibility(VISIBLE);
            // The speed choices hide themselves after 3 seconds unless a choice or a tap has
            // already hidden them; a repeated tap posts another timer without removing the earlier
            // one.
            speedRadioGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (speedRadioGroup != null && speedRadioGroup.getVisibility() == VISIBLE) {
                        speedRadioGroup.setVisibility(GONE);
                    }
                }
            }, 3000);


        } else if (id == R.id.video_player_setting_play_speed_radiogroup) {
            // Tapping the radio group outside its buttons closes it without changing the speed.
            speedRadioGroup.setVisibility(GONE);
        }
    }

    private void toggleFullScreen() {
        // The host activity is found by walking the view's context; that activity is what the
        // controller switches between fullscreen and normal.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops both progress updates and the auto-hide timer, so the bar neither jumps nor
        // disappears during the drag.
        seeking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Maps bar units back to milliseconds with long arithmetic. For example, duration 200000,
        // progress 500 and max 1000 give 100000; the result is then narrowed to int for seekTo.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // The flag is cleared only after the seek is issued and before progress restarts, so the
        // first tick after the drag already reflects the new position.
        seeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic updates from setProgress are ignored; only user drags preview a time.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // Uses the same bar-to-milliseconds mapping as onStopTrackingTouch, and the result is
        // shown in totalTimeView while dragging.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (totalTimeView != null) {
            totalTimeView.setText(DateUtils.formatMinutesSeconds(((int) newPosition) / 1000));
        }
    }

    private void seekRelative(boolean flag) {
        long time = controlWrapper.getCurrentPosition();
        long duration = controlWrapper.getDuration();
        long newPosition;
        // Going back is clamped at 0, so 10000 ms minus 15000 gives 0 rather than -5000.
        if (flag) {
            newPosition = time - 15000;
            if (newPosition <= 0) {
                newPosition = 0;
            }
        } else {
            newPosition = time + 15000;
            // Going forward is clamped at the duration, so 110000 ms of 120000 becomes 120000
            // rather than 125000.
            if (newPosition >= duration) {
                newPosition = duration;
            }
        }
        controlWrapper.seekTo((int) newPosition);
        // Resets the flag and restarts progress and auto-hide just as ending a drag does, since a
        // button tap is not a drag.
        seeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    protected int getLayoutId() {
        // Called from the constructors, so an override in a subclass runs before that subclass's
        // own fields are initialised.
        return R.layout.rdplayer_small_portrait_vod_control_layout;
    }

    @Override
    public View getView() {
        // The component is its own view, so the controller adds this FrameLayout directly.
        return this;
    }
}
