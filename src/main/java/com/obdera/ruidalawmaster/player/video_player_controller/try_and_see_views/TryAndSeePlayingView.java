/*
 * Builds a video-player control overlay that plugs into a controller as an IControlComponent. It
 * inflates its own layout and hides several buttons. It repositions the play button, chapter text,
 * seek bar and time labels in code, then reacts to ControlWrapper callbacks. Play-state changes
 * decide when the whole view is visible, visibility changes swap the full controls for a thin
 * bottom progress bar, and setProgress updates the bars and time labels and shows a message five
 * seconds before the end. Clicks and seek-bar drags go back to the ControlWrapper or to a
 * ControllerEventListener. Most callbacks dereference controlWrapper without a check, so attach
 * has to run before any play-state, player-state, progress or click callback.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.try_and_see_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.PlayerControlListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The same instance is registered as the click listener for every button and as the seek bar's
 * change listener, so onClick and the three seek-bar callbacks receive events from all of them.
 */
public class TryAndSeePlayingView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IControlComponent {

    /**
     * Assigned only by attach and stays null until then. toggleControls checks for null, but the
     * other callbacks that use it do not.
     */
    protected ControlWrapper controlWrapper;
    private RelativeLayout titleContainer;
    private ImageView backButton;
    private TextView titleText;
    private ImageView cutPlayTypeButton;;
    private ImageView playSettingButton;;

    private RelativeLayout bottomContainer;
    private LinearLayout middleContainer;
    private View coverView;
    private ProgressBar bottomProgress;
    private LinearLayout timeLayout;
    private TextView playedTimeText;

    private ImageView fullscreenButton;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currTimeText;
    private ImageView playButton;
    private TextView toastText;
    private TextView chapterText;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch or seekRelative. While it is true,
     * setProgress returns at once so that playback ticks do not pull the thumb away from the
     * user's finger.
     */
    private boolean isTouching;

    /**
     * When true, the thin bottomProgress bar stands in for the controls while they are hidden.
     * When false, onVisibilityChanged leaves bottomProgress alone and the PLAYING state keeps both
     * containers hidden.
     */
    private boolean progressEnabled = true;

    private ImageView switchAudioButton;

    private TextView cutPlaySpeedText;
    /**
     * Seek-bar progress captured at the moment a drag begins.
     */
    private long touchStartProgress;

    /**
     * Receives play() when the speed text is tapped. If it is null, the tap does nothing.
     */
    private PlayerControlListener speedSelector;

    /**
     * Starts as GONE and inflates the layout into itself. The view becomes visible only when
     * onPlayStateChanged sees STATE_PLAYING, or when full screen is entered while the controls are
     * showing.
     */
    public TryAndSeePlayingView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        titleContainer = findViewById(R.id.video_player_title_container_layout);
        backButton = findViewById(R.id.video_player_back_iv);
        titleText = findViewById(R.id.video_player_title_tv);

        TextView screenShotTv = findViewById(R.id.player_screen_shot_tv);
        // INVISIBLE rather than GONE, so the hidden views still take up their space in the
        // inflated layout.
        screenShotTv.setVisibility(INVISIBLE);

        switchAudioButton = findViewById(R.id.video_player_switch_audio_iv);
        switchAudioButton.setVisibility(INVISIBLE);

        cutPlayTypeButton = findViewById(R.id.video_player_cut_play_type_iv);
        playSettingButton = findViewById(R.id.video_player_play_setting_iv);
        playSettingButton.setVisibility(INVISIBLE);
        cutPlaySpeedText = findViewById(R.id.video_player_cut_play_speed_tv);

        switchAudioButton.setOnClickListener(this);
        cutPlaySpeedText.setOnClickListener(this);
        playSettingButton.setOnClickListener(this);
        cutPlayTypeButton.setOnClickListener(this);

        fullscreenButton = findViewById(R.id.portrait_fullscreen_iv);
        fullscreenButton.setVisibility(INVISIBLE);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container_layout);
        middleContainer = findViewById(R.id.middle_container_layout);
        ImageView backTvBtn = findViewById(R.id.player_back_iv);
        ImageView forwardTvBtn = findViewById(R.id.player_forward_iv);
        coverView = findViewById(R.id.video_player_cover_view);

        seekBar = findViewById(R.id.portrait_seekBar);
        toastText = findViewById(R.id.custom_toast_msg_tv);
        toastText.setVisibility(INVISIBLE);
        seekBar.setOnSeekBarChangeListener(this);

        totalTimeText = findViewById(R.id.portrait_total_time_tv);
        currTimeText = findViewById(R.id.portrait_curr_time_tv);

        playButton = findViewById(R.id.portrait_play_iv);
        playButton.setOnClickListener(this);
        backTvBtn.setOnClickListener(this);
        forwardTvBtn.setOnClickListener(this);
        bottomProgress = findViewById(R.id.portrait_bottom_progress);
        timeLayout = findViewById(R.id.portrait_video_time_layout);
        playedTimeText = findViewById(R.id.portrait_played_time_tv);


        chapterText = findViewById(R.id.screen_chapter_tv);
        chapterText.setOnClickListener(this);
        chapterText.setVisibility(INVISIBLE);

        // 在 API 22 及以下让进度条高度自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Finishes the Activity found by walking up the view's context. If the context does not
        // lead to an Activity, the tap does nothing.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });


        // Runs last because it uses fields that are assigned above. controlWrapper is still null
        // at this point, so its toggleControls call does nothing here.
        adjustLayout();
    }


    /**
     * The listener handles chapter, play-type, setting and audio clicks, and setProgress consults
     * it for the end-of-video message. With no listener set, all of these are skipped.
     */
    public void setListener(ControllerEventListener controllerEvent) {
        this.listener = controllerEvent;
    }

    /**
     * Runs the same steps as the single-argument constructor. Any change to the view setup has to
     * be made in all three constructors.
     */
    public TryAndSeePlayingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        //标题相关
        titleContainer = findViewById(R.id.video_player_title_container_layout);
        backButton = findViewById(R.id.video_player_back_iv);
        titleText = findViewById(R.id.video_player_title_tv);

        TextView screenShotTv = findViewById(R.id.player_screen_shot_tv);
        screenShotTv.setVisibility(INVISIBLE);

        switchAudioButton = findViewById(R.id.video_player_switch_audio_iv);
        switchAudioButton.setVisibility(INVISIBLE);

        cutPlayTypeButton = findViewById(R.id.video_player_cut_play_type_iv);
        playSettingButton = findViewById(R.id.video_player_play_setting_iv);
        playSettingButton.setVisibility(INVISIBLE);
        cutPlaySpeedText = findViewById(R.id.video_player_cut_play_speed_tv);

        switchAudioButton.setOnClickListener(this);
        cutPlaySpeedText.setOnClickListener(this);
        playSettingButton.setOnClickListener(this);
        cutPlayTypeButton.setOnClickListener(this);

        //底部相关
        fullscreenButton = findViewById(R.id.portrait_fullscreen_iv);
        fullscreenButton.setVisibility(INVISIBLE);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container_layout);
        middleContainer = findViewById(R.id.middle_container_layout);
        ImageView backTvBtn = findViewById(R.id.player_back_iv);
        ImageView forwardTvBtn = findViewById(R.id.player_forward_iv);

        coverView = findViewById(R.id.video_player_cover_view);
        seekBar = findViewById(R.id.portrait_seekBar);
        toastText = findViewById(R.id.custom_toast_msg_tv);
        toastText.setVisibility(INVISIBLE);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeText = findViewById(R.id.portrait_total_time_tv);
        currTimeText = findViewById(R.id.portrait_curr_time_tv);
        playButton = findViewById(R.id.portrait_play_iv);
        playButton.setOnClickListener(this);
        backTvBtn.setOnClickListener(this);
        forwardTvBtn.setOnClickListener(this);
        bottomProgress = findViewById(R.id.portrait_bottom_progress);
        timeLayout = findViewById(R.id.portrait_video_time_layout);
        playedTimeText = findViewById(R.id.portrait_played_time_tv);


        chapterText = findViewById(R.id.screen_chapter_tv);
        chapterText.setOnClickListener(this);
        chapterText.setVisibility(INVISIBLE);

        // 在 API 22 及以下让进度条高度自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });


        adjustLayout();
    }

    /**
     * Third copy of the same setup; keep it in step with the other two constructors.
     */
    public TryAndSeePlayingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        titleContainer = findViewById(R.id.video_player_title_container_layout);
        backButton = findViewById(R.id.video_player_back_iv);
        titleText = findViewById(R.id.video_player_title_tv);

        TextView screenShotTv = findViewById(R.id.player_screen_shot_tv);
        screenShotTv.setVisibility(INVISIBLE);

        switchAudioButton = findViewById(R.id.video_player_switch_audio_iv);
        switchAudioButton.setVisibility(INVISIBLE);

        cutPlayTypeButton = findViewById(R.id.video_player_cut_play_type_iv);
        playSettingButton = findViewById(R.id.video_player_play_setting_iv);
        playSettingButton.setVisibility(INVISIBLE);
        cutPlaySpeedText = findViewById(R.id.video_player_cut_play_speed_tv);

        switchAudioButton.setOnClickListener(this);
        cutPlaySpeedText.setOnClickListener(this);
        playSettingButton.setOnClickListener(this);
        cutPlayTypeButton.setOnClickListener(this);

        fullscreenButton = findViewById(R.id.portrait_fullscreen_iv);
        fullscreenButton.setVisibility(INVISIBLE);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container_layout);
        middleContainer = findViewById(R.id.middle_container_layout);
        ImageView backTvBtn = findViewById(R.id.player_back_iv);
        ImageView forwardTvBtn = findViewById(R.id.player_forward_iv);

        coverView = findViewById(R.id.video_player_cover_view);
        seekBar = findViewById(R.id.portrait_seekBar);
        toastText = findViewById(R.id.custom_toast_msg_tv);
        toastText.setVisibility(INVISIBLE);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeText = findViewById(R.id.portrait_total_time_tv);
        currTimeText = findViewById(R.id.portrait_curr_time_tv);
        playButton = findViewById(R.id.portrait_play_iv);
        playButton.setOnClickListener(this);
        backTvBtn.setOnClickListener(this);
        forwardTvBtn.setOnClickListener(this);
        bottomProgress = findViewById(R.id.portrait_bottom_progress);
        timeLayout = findViewById(R.id.portrait_video_time_layout);
        playedTimeText = findViewById(R.id.portrait_played_time_tv);


        chapterText = findViewById(R.id.screen_chapter_tv);
        chapterText.setOnClickListener(this);
        chapterText.setVisibility(INVISIBLE);

        // 在 API 22 及以下让进度条高度自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });


        adjustLayout();
    }

    /**
     * 调整布局
     */
    public void adjustLayout() {
        // Hiding playedTimeText here is what makes setProgress take its first branch, which shows
        // the current time followed by "/  total".
        playedTimeText.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);

        RelativeLayout.LayoutParams playButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // All margins are given in dp and converted to pixels with DensityUtil2. Here that is 34
        // dp from the bottom and 60 dp from the left.
        playButtonLayoutParams.bottomMargin = DensityUtil2.dpToPx(getContext(), 34);
        playButtonLayoutParams.leftMargin = DensityUtil2.dpToPx(getContext(), 60);
        playButton.setLayoutParams(playButtonLayoutParams);

        // INVISIBLE keeps the chapter text laid out at the bottom right, and the seek bar's right
        // edge is aligned to it below.
        chapterText.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams chapterViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chapterViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chapterViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        chapterViewLayoutParams.bottomMargin = DensityUtil2.dpToPx(getContext(), 34);
        chapterViewLayoutParams.rightMargin = DensityUtil2.dpToPx(getContext(), 60);
        chapterText.setLayoutParams(chapterViewLayoutParams);

        // The seek bar runs from the play button's left edge to the chapter text's right edge and
        // sits 22 dp above the play button.
        RelativeLayout.LayoutParams seekBarLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.bottomMargin = DensityUtil2.dpToPx(getContext(), 22);
        seekBarLayoutParams.addRule(RelativeLayout.ABOVE, R.id.portrait_play_iv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.portrait_play_iv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.screen_chapter_tv);
        seekBar.setLayoutParams(seekBarLayoutParams);

        // Places the time labels just to the right of the play button, 16 dp away, with their top
        // 2 dp below the button's top.
        RelativeLayout.LayoutParams timeLayoutLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeLayoutLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.portrait_play_iv);
        timeLayoutLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.portrait_play_iv);
        timeLayoutLayoutParams.topMargin = DensityUtil2.dpToPx(getContext(), 2);
        timeLayoutLayoutParams.leftMargin = DensityUtil2.dpToPx(getContext(), 16);
        timeLayout.setLayoutParams(timeLayoutLayoutParams);

        // This has an effect only when adjustLayout is called again after attach. When called from
        // a constructor, toggleControls returns early.
        toggleControls();
    }


    /**
     * Flips the controller's shown or hidden state through the wrapper. Before attach, this does
     * nothing.
     */
    public void toggleControls() {
        if (controlWrapper == null) {
            return;
        }
        controlWrapper.toggleShowState();
    }


    /**
     * The new value is used only by later visibility and play-state callbacks; the bars currently
     * shown are not changed.
     */
    public void setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            middleContainer.setVisibility(VISIBLE);

            coverView.setVisibility(VISIBLE);
            titleContainer.setVisibility(VISIBLE);

            if (anim != null) {
                coverView.startAnimation(anim);
                bottomContainer.startAnimation(anim);
                middleContainer.startAnimation(anim);
                titleContainer.startAnimation(anim);
            }
            if (progressEnabled) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            titleContainer.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
            middleContainer.setVisibility(GONE);
            coverView.setVisibility(GONE);
            if (anim != null) {
                titleContainer.startAnimation(anim);
                coverView.startAnimation(anim);
                middleContainer.startAnimation(anim);
                bottomContainer.startAnimation(anim);
            }
            if (progressEnabled) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }


    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // IDLE and PLAYBACK_COMPLETED also reset both bars' primary and secondary progress
                // to 0, so the next video starts from an empty bar.
                this.setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                // The selected state on the play button marks playback as running; PAUSED clears
                // it and buffering copies the real playing state.
                playButton.setSelected(true);
                if (progressEnabled) {
                    // Chooses between the full controls and the thin bar according to whether the
                    // controller is currently showing, so entering PLAYING matches whatever state
                    // the controller is already in.
                    if (controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                        middleContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                        middleContainer.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                    middleContainer.setVisibility(GONE);
                }

                setVisibility(VISIBLE);
                // Starts the wrapper's progress updates once the view is visible.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                titleText.setSelected(false);
                titleText.setVisibility(GONE);
                RelativeLayout.LayoutParams settingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                settingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                settingLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                settingLayoutParams.rightMargin = DensityUtil2.dpToPx(getContext(), 16);
                playSettingButton.setLayoutParams(settingLayoutParams);
                RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                backLayoutParams.leftMargin = DensityUtil2.dpToPx(getContext(), 16);
                backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setLayoutParams(backLayoutParams);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                // In full screen, the whole view is made visible only when the controls are
                // showing and not locked. This can show it even before PLAYING has arrived.
                if (controlWrapper.isShowing() && !controlWrapper.isLocked()) {
                    setVisibility(VISIBLE);
                }

                titleText.setVisibility(VISIBLE);
                titleText.setSelected(true);
                RelativeLayout.LayoutParams fullScreenSettingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fullScreenSettingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                fullScreenSettingLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                fullScreenSettingLayoutParams.rightMargin = DensityUtil2.dpToPx(getContext(), 60);
                playSettingButton.setLayoutParams(fullScreenSettingLayoutParams);
                RelativeLayout.LayoutParams fullScreenBackLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fullScreenBackLayoutParams.leftMargin = DensityUtil2.dpToPx(getContext(), 50);
                fullScreenBackLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setLayoutParams(fullScreenBackLayoutParams);
                break;
        }

        // Runs after either player state. On a device with a cutout, it pads the bottom container
        // and the thin bar on the side where the cutout sits. This uses the requested orientation,
        // so any orientation other than the three matched here keeps its previous padding.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (isTouching) {
            return;
        }
        if (seekBar!=null){
            // A duration of 0 or less disables the seek bar and leaves both bars' primary progress
            // as they were.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Uses double arithmetic because position / duration in int would be 0 until the
                // very end. For example, with a max of 1000, position 30000 and duration 120000
                // give 0.25 × 1000 = 250.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            // At 95 percent buffered or more, the secondary bars are filled to their own max.
            // Below that, the percent is multiplied by ten, so 42 percent becomes 420.
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        // After adjustLayout, playedTimeText is GONE, so this branch shows the current time plus a
        // dimmer "/  total". The other branch shows only the total, in white.
        if (playedTimeText != null && playedTimeText.getVisibility() == GONE) {
            totalTimeText.setVisibility(VISIBLE);
            currTimeText.setVisibility(VISIBLE);
            currTimeText.setText(DateUtils.formatTime(position / 1000));
            totalTimeText.setTextColor(getResources().getColor(R.color.color_60FFF));
            totalTimeText.setText("/  " + DateUtils.formatTime(duration / 1000));
        } else {
            totalTimeText.setVisibility(VISIBLE);
            currTimeText.setVisibility(GONE);
            totalTimeText.setTextColor(getResources().getColor(R.color.color_ffffff));
            totalTimeText.setText(DateUtils.formatTime(duration / 1000));
        }

        if (playedTimeText != null) {
            playedTimeText.setText(DateUtils.formatTime(position / 1000));
        }

        // 播放结束前 5 秒显示提示
        int s = duration / 1000;
        if (position / 1000 + 5 == s) {
            if (controlWrapper.isFullScreen()) {
                // Changes the toast's existing layout params in place. In full screen it sits 78
                // dp from the left and 101 dp from the bottom; otherwise 15 dp and 44 dp.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastText.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = DensityUtil2.dpToPx(getContext(), 78);
                layoutParams.bottomMargin = DensityUtil2.dpToPx(getContext(), 101);
                toastText.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastText.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = DensityUtil2.dpToPx(getContext(), 15);
                layoutParams.bottomMargin = DensityUtil2.dpToPx(getContext(), 44);
                toastText.setLayoutParams(layoutParams);
            }

            // With a listener, the last video gets a course-completed message. Any other video
            // gets the next-video message only when PrefsFacade.isWifiOnly() returns true;
            // otherwise no message is shown.
            if (listener != null) {
                if (listener.isLastVideo()) {
                    toastText.setVisibility(VISIBLE);
                    // Alpha is reset to 1 because the previous fade leaves the toast VISIBLE but
                    // at alpha 0.
                    toastText.setAlpha(1.0f);
                    toastText.setText("恭喜学完本课程");
                    // The message stays for 4000 ms, then fades to alpha 0 over 1500 ms. Its
                    // visibility is left as VISIBLE.
                    toastText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastText.animate()
                                    .alpha(0)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(1500)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                        }
                                    })
                                    .start();
                        }
                    }, 4000);
                } else if (PrefsFacade.isWifiOnly()){
                    toastText.setVisibility(VISIBLE);
                    toastText.setAlpha(1.0f);
                    toastText.setText("即将播放下一个视频");
                    toastText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastText.animate()
                                    .alpha(0)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(1500)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                        }
                                    })
                                    .start();
                        }
                    }, 4000);
                }
            }

        }

    }


    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }


    /**
     * Called from every constructor before any field is assigned. A subclass override runs before
     * the subclass's own field initializers, so it must not read those fields.
     */
    protected int getLayoutId() {
        return R.layout.rdplayer_playing_view_layout;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.portrait_fullscreen_iv) {
            toggleFullScreen();
        } else if (i == R.id.portrait_play_iv) {
            controlWrapper.togglePlay();
        } else if (i == R.id.screen_chapter_tv) {
            if (listener != null) {
                listener.onChapterClick();
            }

        } else if (i == R.id.player_back_iv) {
            seekRelative(true);

        } else if (i == R.id.player_forward_iv) {
            seekRelative(false);

        } else if (i == R.id.video_player_cut_play_speed_tv) {
            if (speedSelector != null) {
                speedSelector.play();
            }
        } else if (i == R.id.video_player_cut_play_type_iv) {
            // Leaves full screen first, if the player is in it, and only then tells the listener
            // to switch the play type.
            if (controlWrapper.isFullScreen()) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                controlWrapper.toggleFullScreen(activity);
            }
            if (listener != null) {
                listener.onSwitchPlayType();
            }
        } else if (i == R.id.video_player_play_setting_iv) {
            // The same setting button reports a different listener callback in full screen than in
            // portrait.
            if (controlWrapper.isFullScreen()) {
                if (listener != null) {
                    listener.onFullScreenSettingClick();
                }
            } else {
                if (listener != null) {
                    listener.onPortraitSettingClick();
                }
            }
        } else if (i == R.id.video_player_switch_audio_iv) {
            if (listener != null) {
                listener.onSwitchAudioClick();
            }
        }
    }

    /**
     * Set through setListener. Every use of it is null-checked.
     */
    private ControllerEventListener listener;


    /**
     * The Activity comes from walking up the context and is handed to the wrapper even if it is
     * null.
     */
    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouching = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
        touchStartProgress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long newPosition = controlWrapper.getDuration() * seekBar.getProgress() / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // isTouching is cleared only after the seek, so the restarted progress updates work from
        // the new position.
        isTouching = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long newPosition = controlWrapper.getDuration() * progress / this.seekBar.getMax();
        if (playedTimeText != null) {
            playedTimeText.setText(DateUtils.formatTime((int) newPosition / 1000));
        }

    }

    /**
     * Does nothing if the title view was not found.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 快进或者快退
     *
     * @param isGoBack 快退
     */
    private void seekRelative(boolean isGoBack) {
        long currentPosition = controlWrapper.getCurrentPosition();
        long newPosition = controlWrapper.getDuration();
        if (isGoBack) {
            newPosition = currentPosition - 15 * 1000;
            if (newPosition <= 0) {
                newPosition = 0;
            }
        } else {
            long forwardPosition = currentPosition + 15 * 1000;
            if (forwardPosition < newPosition) {
                newPosition = forwardPosition;
            }
        }
        controlWrapper.seekTo((int) newPosition);
        // Ends the same way as a finished drag: it clears isTouching, restarts progress updates
        // and restarts the auto-hide timer.
        isTouching = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    /**
     * Returns the container that onPlayerStateChanged pads for cutouts.
     */
    public RelativeLayout getBottomContainer() {
        return bottomContainer;
    }


}
