/*
 * Renders and drives the on-screen controls of a video player: a title bar, a middle row with
 * rewind and forward buttons, a bottom bar with seek bar, play and full-screen buttons, and a thin
 * bottom progress bar that can replace the bars while the controls are hidden. The player library
 * calls it through IControlComponent: attach hands over the ControlWrapper, onPlayStateChanged and
 * onPlayerStateChanged react to playback and full-screen changes, setProgress pushes position
 * updates, and onVisibilityChanged shows or hides the containers. Rotation switches between
 * layoutPortrait and layoutLandscape, which rebuild RelativeLayout params in code. Clicks and
 * drags go back to the ControlWrapper or out to a ControllerEventListener, and the seeking flag
 * keeps progress ticks from moving the bar mid-drag.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
 * Serves as the click listener for every control except the back button, as the seek-bar listener,
 * and as an IControlComponent inside the player's controller.
 */
public class RDPlayerPlayingView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IControlComponent {
    /**
     * Set only by attach; every method except toggleControls dereferences it without a null check,
     * so those paths need attach to have run first.
     */
    protected ControlWrapper controlWrapper;

    private ImageView backButton;
    private TextView titleText;
    private ImageView switchAudioButton;
    private ImageView cutPlayTypeButton;
    private ImageView playSettingButton;

    private TextView cutPlaySpeedText;
    private ImageView fullscreenButton;

    private RelativeLayout bottomContainer;
    private LinearLayout middleContainer;
    private RelativeLayout titleContainer;
    private View coverView;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currTimeText;
    private ImageView playButton;
    private LinearLayout videoTimeLayout;
    private TextView playedTimeText;
    private TextView toastText;

    private TextView chapterButton;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; setProgress returns early while it
     * is set so player ticks don't fight the user's drag.
     */
    private boolean seeking;
    private long seekStartProgress;
    /**
     * When true, the thin bottomProgress bar stands in for the containers whenever the controls
     * hide; when false this class never makes it visible and keeps both containers hidden during
     * playback.
     */
    private boolean showBottomProgress = true;
    private ProgressBar bottomProgress;

    /**
     * Nullable; when null, tapping the speed text falls back to the settings-button click path.
     */
    @Nullable
    private PlayerControlListener speedSelector;
    /**
     * Receives button events; each call site checks for null, so with no listener those buttons do
     * nothing.
     */
    @Nullable
    private ControllerEventListener listener;

    public void setListener(@Nullable ControllerEventListener listener) {
        this.listener = listener;
    }


    /**
     * Inflates getLayoutId() into this view, binds the child views, routes their clicks to onClick
     * and seek-bar events to this class, and starts hidden until playback reaches STATE_PLAYING.
     */
    public RDPlayerPlayingView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        // Inflation must come before the findViewById calls; a subclass overriding getLayoutId
        // must supply every id looked up below, because the results are dereferenced straight
        // away.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        titleContainer = findViewById(R.id.video_player_title_container_layout);
        backButton = findViewById(R.id.video_player_back_iv);
        titleText =  findViewById(R.id.video_player_title_tv);
        switchAudioButton = findViewById(R.id.video_player_switch_audio_iv);
        cutPlayTypeButton = findViewById(R.id.video_player_cut_play_type_iv);
        playSettingButton = findViewById(R.id.video_player_play_setting_iv);

        // Kept only as a local; its clicks are told apart in onClick by id.
        TextView cutPlayVideoSelect = findViewById(R.id.player_screen_shot_tv);

        cutPlaySpeedText = findViewById(R.id.video_player_cut_play_speed_tv);

        cutPlayVideoSelect.setOnClickListener(this);
        switchAudioButton.setOnClickListener(this);
        cutPlaySpeedText.setOnClickListener(this);
        playSettingButton.setOnClickListener(this);
        cutPlayTypeButton.setOnClickListener(this);

        fullscreenButton = findViewById(R.id.portrait_fullscreen_iv);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container_layout);
        middleContainer = findViewById(R.id.middle_container_layout);
        // Rewind and forward are locals too, matched in onClick by player_back_iv and
        // player_forward_iv.
        ImageView rewindButton = findViewById(R.id.player_back_iv);
        ImageView forwardButton = findViewById(R.id.player_forward_iv);
        coverView = findViewById(R.id.video_player_cover_view);
        seekBar = findViewById(R.id.portrait_seekBar);
        toastText = findViewById(R.id.custom_toast_msg_tv);
        toastText.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeText = findViewById(R.id.portrait_total_time_tv);
        currTimeText = findViewById(R.id.portrait_curr_time_tv);
        playButton = findViewById(R.id.portrait_play_iv);
        playButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.portrait_bottom_progress);
        videoTimeLayout = findViewById(R.id.portrait_video_time_layout);
        playedTimeText = findViewById(R.id.portrait_played_time_tv);

        chapterButton = findViewById(R.id.screen_chapter_tv);
        chapterButton.setOnClickListener(this);
        // The chapter button starts hidden; only layoutLandscape shows it.
        chapterButton.setVisibility(View.GONE);


        //旧系统上SeekBar高度改为自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = -2;
        }

        // Applies the portrait layout after 500 ms. layoutPortrait ends in toggleControls, which
        // returns early if attach has not run by then, so in that case only the layout params
        // change.
        bottomContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutPortrait();
            }
        }, 500);

        //直接全屏之后，点击返回按钮，退出全屏
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen, back forces portrait orientation and leaves full screen;
                // otherwise it finishes the hosting activity. If no activity can be found from the
                // context, nothing happens.
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && controlWrapper.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controlWrapper.stopFullScreen();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Same setup as the single-argument constructor, with the attributes passed on to FrameLayout.
     */
    public RDPlayerPlayingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        titleContainer = findViewById(R.id.video_player_title_container_layout);
        backButton = findViewById(R.id.video_player_back_iv);
        titleText =  findViewById(R.id.video_player_title_tv);
        switchAudioButton = findViewById(R.id.video_player_switch_audio_iv);
        cutPlayTypeButton = findViewById(R.id.video_player_cut_play_type_iv);
        playSettingButton = findViewById(R.id.video_player_play_setting_iv);

        TextView cutPlayVideoSelect = findViewById(R.id.player_screen_shot_tv);

        cutPlaySpeedText = findViewById(R.id.video_player_cut_play_speed_tv);

        cutPlayVideoSelect.setOnClickListener(this);
        switchAudioButton.setOnClickListener(this);
        cutPlaySpeedText.setOnClickListener(this);
        playSettingButton.setOnClickListener(this);
        cutPlayTypeButton.setOnClickListener(this);

        fullscreenButton = findViewById(R.id.portrait_fullscreen_iv);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container_layout);
        middleContainer = findViewById(R.id.middle_container_layout);
        ImageView rewindButton = findViewById(R.id.player_back_iv);
        ImageView forwardButton = findViewById(R.id.player_forward_iv);
        coverView = findViewById(R.id.video_player_cover_view);
        seekBar = findViewById(R.id.portrait_seekBar);
        toastText = findViewById(R.id.custom_toast_msg_tv);
        toastText.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeText = findViewById(R.id.portrait_total_time_tv);
        currTimeText = findViewById(R.id.portrait_curr_time_tv);
        playButton = findViewById(R.id.portrait_play_iv);
        playButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.portrait_bottom_progress);
        videoTimeLayout = findViewById(R.id.portrait_video_time_layout);
        playedTimeText = findViewById(R.id.portrait_played_time_tv);

        chapterButton = findViewById(R.id.screen_chapter_tv);
        chapterButton.setOnClickListener(this);
        chapterButton.setVisibility(View.GONE);


        //旧系统上SeekBar高度改为自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = -2;
        }

        bottomContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutPortrait();
            }
        }, 500);

        //直接全屏之后，点击返回按钮，退出全屏
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && controlWrapper.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controlWrapper.stopFullScreen();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Same setup again, also passing defStyleAttr on to FrameLayout.
     */
    public RDPlayerPlayingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        titleContainer = findViewById(R.id.video_player_title_container_layout);
        backButton = findViewById(R.id.video_player_back_iv);
        titleText =  findViewById(R.id.video_player_title_tv);
        switchAudioButton = findViewById(R.id.video_player_switch_audio_iv);
        cutPlayTypeButton = findViewById(R.id.video_player_cut_play_type_iv);
        playSettingButton = findViewById(R.id.video_player_play_setting_iv);

        TextView cutPlayVideoSelect = findViewById(R.id.player_screen_shot_tv);

        cutPlaySpeedText = findViewById(R.id.video_player_cut_play_speed_tv);

        cutPlayVideoSelect.setOnClickListener(this);
        switchAudioButton.setOnClickListener(this);
        cutPlaySpeedText.setOnClickListener(this);
        playSettingButton.setOnClickListener(this);
        cutPlayTypeButton.setOnClickListener(this);

        fullscreenButton = findViewById(R.id.portrait_fullscreen_iv);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container_layout);
        middleContainer = findViewById(R.id.middle_container_layout);
        ImageView rewindButton = findViewById(R.id.player_back_iv);
        ImageView forwardButton = findViewById(R.id.player_forward_iv);
        coverView = findViewById(R.id.video_player_cover_view);
        seekBar = findViewById(R.id.portrait_seekBar);
        toastText = findViewById(R.id.custom_toast_msg_tv);
        toastText.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeText = findViewById(R.id.portrait_total_time_tv);
        currTimeText = findViewById(R.id.portrait_curr_time_tv);
        playButton = findViewById(R.id.portrait_play_iv);
        playButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.portrait_bottom_progress);
        videoTimeLayout = findViewById(R.id.portrait_video_time_layout);
        playedTimeText = findViewById(R.id.portrait_played_time_tv);

        chapterButton = findViewById(R.id.screen_chapter_tv);
        chapterButton.setOnClickListener(this);
        chapterButton.setVisibility(View.GONE);


        //旧系统上SeekBar高度改为自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = -2;
        }

        bottomContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutPortrait();
            }
        }, 500);

        //直接全屏之后，点击返回按钮，退出全屏
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && controlWrapper.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controlWrapper.stopFullScreen();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
    }


    /**
     * Rebuilds the bottom bar for portrait: play button bottom-left and full-screen button
     * bottom-right with 16dp margins, the time layout left of the full-screen button, and the seek
     * bar between the played-time text and the time layout. Runs on rotation to portrait and once
     * 500 ms after construction.
     */
    public void layoutPortrait() {
        chapterButton.setVisibility(View.GONE);
        playedTimeText.setVisibility(VISIBLE);
        fullscreenButton.setVisibility(VISIBLE);

        // Fresh params objects are built each time rather than edited, so rules set by
        // layoutLandscape, such as ABOVE on the seek bar, do not carry over.
        RelativeLayout.LayoutParams playLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playLayoutParams.bottomMargin = DensityUtil2.dip2px(this.getContext(),16);
        playLayoutParams.leftMargin = DensityUtil2.dip2px(this.getContext(),16);
        playButton.setLayoutParams(playLayoutParams);



        RelativeLayout.LayoutParams fullscreenLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fullscreenLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fullscreenLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fullscreenLayoutParams.bottomMargin =DensityUtil2.dip2px(this.getContext(),16);
        fullscreenLayoutParams.rightMargin = DensityUtil2.dip2px(this.getContext(),16);
        fullscreenButton.setLayoutParams(fullscreenLayoutParams);

        // Resets the full-screen button's selected state each time the portrait layout is applied.
        fullscreenButton.setSelected(false);


        RelativeLayout.LayoutParams videoTimeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoTimeLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.portrait_fullscreen_iv);
        videoTimeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.portrait_fullscreen_iv);
        videoTimeLayoutParams.topMargin = DensityUtil2.dip2px(this.getContext(),2);
        videoTimeLayoutParams.rightMargin = DensityUtil2.dip2px(this.getContext(),10);
        videoTimeLayout.setLayoutParams(videoTimeLayoutParams);


        // The relative rules name portrait_played_time_tv and portrait_video_time_layout, which
        // must be siblings in the same RelativeLayout; RIGHT_OF and LEFT_OF with MATCH_PARENT
        // width make the seek bar fill the gap between them.
        RelativeLayout.LayoutParams seekBarLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.topMargin =DensityUtil2.dip2px(this.getContext(),1);
        seekBarLayoutParams.leftMargin = DensityUtil2.dip2px(this.getContext(),10);
        seekBarLayoutParams.rightMargin = DensityUtil2.dip2px(this.getContext(),10);
        seekBarLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.portrait_played_time_tv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.portrait_played_time_tv);
        seekBarLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.portrait_video_time_layout);
        seekBar.setLayoutParams(seekBarLayoutParams);
        // Flips the controller's show state, but only once a ControlWrapper is attached.
        toggleControls();

    }

    /**
     * Landscape bottom bar: hides the played-time text and full-screen button, shows the chapter
     * button bottom-right, puts the play button bottom-left with 60dp and 34dp margins, lays the
     * seek bar in a row above them from the play button's left edge to the chapter button's right
     * edge, and puts the time layout right of the play button.
     */
    public void layoutLandscape() {
        // Hiding playedTimeText is what switches setProgress to its combined current-and-total
        // time text.
        playedTimeText.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        RelativeLayout.LayoutParams playLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playLayoutParams.bottomMargin = DensityUtil2.dip2px(this.getContext(),34);
        playLayoutParams.leftMargin = DensityUtil2.dip2px(this.getContext(),60);
        playButton.setLayoutParams(playLayoutParams);
        chapterButton.setVisibility(VISIBLE);


        RelativeLayout.LayoutParams chapterLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chapterLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chapterLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        chapterLayoutParams.bottomMargin  = DensityUtil2.dip2px(this.getContext(),34);
        chapterLayoutParams.rightMargin = DensityUtil2.dip2px(this.getContext(),60);
        chapterButton.setLayoutParams(chapterLayoutParams);



        RelativeLayout.LayoutParams seekBarLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.bottomMargin = DensityUtil2.dip2px(this.getContext(),22);
        seekBarLayoutParams.addRule(RelativeLayout.ABOVE, R.id.portrait_play_iv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.portrait_play_iv);
        seekBarLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.screen_chapter_tv);
        seekBar.setLayoutParams(seekBarLayoutParams);

        RelativeLayout.LayoutParams videoTimeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoTimeLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.portrait_play_iv);
        videoTimeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.portrait_play_iv);
        videoTimeLayoutParams.topMargin = DensityUtil2.dip2px(this.getContext(),2);
        videoTimeLayoutParams.leftMargin  = DensityUtil2.dip2px(this.getContext(),16);
        videoTimeLayout.setLayoutParams(videoTimeLayoutParams);

        // Like layoutPortrait, ends by flipping the controller's show state.
        toggleControls();
    }

    /**
     * Shows or hides the controls through the ControlWrapper; does nothing before attach.
     */
    public void toggleControls() {
        if (this.controlWrapper == null) {
            return;
        }
        this.controlWrapper.toggleShowState();
    }


    /**
     * Gives outside code the bottom bar container; onPlayerStateChanged still resets its padding
     * on cutout devices.
     */
    public RelativeLayout getBottomContainer(){
        return this.bottomContainer;
    }

    /**
     * Layout resource inflated by each constructor; an override must keep every id the
     * constructors and layout methods use.
     */
    protected int getLayoutId() {
        return R.layout.rdplayer_playing_view_layout;
    }

    /**
     * Takes effect on the next visibility or play-state change; it does not show or hide
     * bottomProgress by itself.
     */
    public void setShowBottomProgress(boolean showBottomProgress) {
        this.showBottomProgress = showBottomProgress;
    }




    /**
     * Stores the wrapper every later callback relies on.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /**
     * The controller receives this view itself.
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Called when the controls show or hide: the four containers follow isVisible, and
     * bottomProgress takes the opposite state when showBottomProgress is set. The same Animation
     * object is started on every container; with a null anim the change is immediate.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {

            this.bottomContainer.setVisibility(VISIBLE);
            this.middleContainer.setVisibility(VISIBLE);
            this.coverView.setVisibility(VISIBLE);
            this.titleContainer.setVisibility(VISIBLE);

            if (anim != null) {
                this.coverView.startAnimation(anim);
                this.bottomContainer.startAnimation(anim);
                this.middleContainer.startAnimation(anim);
                this.titleContainer.startAnimation(anim);
            }

            if (this.showBottomProgress) {
                this.bottomProgress.setVisibility(GONE);
            }
        } else {
            this.titleContainer.setVisibility(GONE);
            this.bottomContainer.setVisibility(GONE);
            this.middleContainer.setVisibility(GONE);
            this.coverView.setVisibility(GONE);

            if (anim != null) {
                this.titleContainer.startAnimation(anim);
                this.coverView.startAnimation(anim);
                this.middleContainer.startAnimation(anim);
                this.bottomContainer.startAnimation(anim);
            }
            if (this.showBottomProgress) {
                this.bottomProgress.setVisibility(VISIBLE);
                // When the controls hide, the thin bar fades in from fully transparent over 300
                // ms.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(300);
                this.bottomProgress.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE :
                layoutLandscape();
                break;
            case Configuration.ORIENTATION_PORTRAIT :
                layoutPortrait();
                break;
        }

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the button shows selected only if the wrapper reports playing,
                // so buffering while paused keeps the paused look.
                playButton.setSelected(this.controlWrapper.isPlaying());
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // Playing shows this view and starts progress updates. The containers
                // follow whether the controller is currently showing, and without bottom progress
                // both containers stay hidden.
                if (this.showBottomProgress) {
                    if (this.controlWrapper.isShowing()) {
                        this.bottomProgress.setVisibility(GONE);
                        this.bottomContainer.setVisibility(VISIBLE);
                        this.middleContainer.setVisibility(VISIBLE);
                    } else {
                        this.bottomContainer.setVisibility(GONE);
                        this.middleContainer.setVisibility(GONE);
                        this.bottomProgress.setVisibility(VISIBLE);
                    }
                }else{
                    this.bottomContainer.setVisibility(GONE);
                    this.middleContainer.setVisibility(GONE);

                }
                // The view becomes visible only from STATE_PLAYING; startProgress starts the
                // setProgress callbacks.
                setVisibility(VISIBLE);
                this.controlWrapper.startProgress();
                break;

            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_IDLE:
                // Completion and idle hide the view and zero both bars' progress and secondary
                // progress, so the next video starts from an empty bar.
                setVisibility(GONE);
                this.bottomProgress.setProgress(0);
                this.bottomProgress.setSecondaryProgress(0);
                this.seekBar.setProgress(0);
                this.seekBar.setSecondaryProgress(0);
                break;
            // Pre-play and error states only hide the view, leaving progress as it is; states not
            // listed here change nothing.
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
                setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

        switch (playerState) {
            // Full screen gives the title bar a marquee title and wider side margins.
            // The view is shown again only if the controls are showing and not locked.
            case VideoView.PLAYER_FULL_SCREEN:
                switchAudioButton.setVisibility(GONE);
                titleText.setSelected(true);
                titleText.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams fullScreenSettingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fullScreenSettingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                fullScreenSettingLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                fullScreenSettingLayoutParams.rightMargin = DensityUtil2.dip2px(this.getContext(),60);
                playSettingButton.setLayoutParams(fullScreenSettingLayoutParams);

                RelativeLayout.LayoutParams fullScreenBackLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fullScreenBackLayoutParams.leftMargin = DensityUtil2.dip2px(this.getContext(),50);
                fullScreenBackLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setLayoutParams(fullScreenBackLayoutParams);
                // Locked controls keep the view hidden even after entering full screen.
                if (this.controlWrapper.isShowing() && !this.controlWrapper.isLocked()) {
                    setVisibility(VISIBLE);
                }
                break;
            // The normal state restores the title bar: audio switch visible, title hidden, 16dp
            // margins.
            case VideoView.PLAYER_NORMAL:
                switchAudioButton.setVisibility(VISIBLE);

                titleText.setSelected(false);
                titleText.setVisibility(GONE);
                RelativeLayout.LayoutParams settingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                settingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                settingLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                settingLayoutParams.rightMargin = DensityUtil2.dip2px(this.getContext(),16);
                playSettingButton.setLayoutParams(settingLayoutParams);


                RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                backLayoutParams.leftMargin = DensityUtil2.dip2px(this.getContext(),16);
                backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setLayoutParams(backLayoutParams);
                break;
        }

        // With a display cutout, padding goes on the cutout side, chosen from the activity's
        // requested orientation rather than the current configuration: none in portrait, left in
        // landscape, right in reverse landscape. Other requested orientations, such as
        // sensor-driven ones, leave the padding as it was.
        Activity activity = PlayerUtils.scanForActivity(this.getContext());
        if (activity != null && this.controlWrapper.hasCutout()) {
            int requestedOrientation = activity.getRequestedOrientation();
            int cutoutHeight = this.controlWrapper.getCutoutHeight();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.bottomContainer.setPadding(0, 0, 0, 0);
                this.bottomProgress.setPadding(0, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                this.bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                this.bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                this.bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                this.bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }

    }

    @Override
    public void setProgress(int duration, int position) {
        if (this.seeking) {
            return;
        }

        if (this.seekBar != null) {
            if (duration > 0) {
                this.seekBar.setEnabled(true);
                int pos = (int) ((position * 1.0d) / duration * ((double) this.seekBar.getMax()));
                this.seekBar.setProgress(pos);
                this.bottomProgress.setProgress(pos);
            } else {
                this.seekBar.setEnabled(false);
            }
            // A buffered percentage of 95 or more fills the secondary bar to max; below that it is
            // percent*10, so 40% gives 400, which equals 40% of the bar only when max is 1000.
            int percent = this.controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                this.seekBar.setSecondaryProgress(this.seekBar.getMax());
                this.bottomProgress.setSecondaryProgress(this.bottomProgress.getMax());
            } else {
                this.seekBar.setSecondaryProgress(percent * 10);
                this.bottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        // In the landscape layout playedTimeText is GONE, so the time layout shows the current
        // time plus a slash and the total in a dimmer colour; in portrait the played time sits
        // left of the seek bar and the time layout shows only the total.
        if(playedTimeText!=null&&playedTimeText.getVisibility()==GONE){
            totalTimeText.setVisibility(VISIBLE);
            currTimeText.setVisibility(VISIBLE);
            currTimeText.setText(DateUtils.formatSeconds(position / 1000));
            totalTimeText.setTextColor(getResources().getColor(R.color.color_60FFF));
            totalTimeText.setText("/  " + DateUtils.formatSeconds(duration/1000));

        }else{
            totalTimeText.setVisibility(VISIBLE);
            currTimeText.setVisibility(GONE);
            totalTimeText.setTextColor(getResources().getColor(R.color.color_ffffff));
            totalTimeText.setText(DateUtils.formatSeconds(duration/1000));
        }
        // The played-time text is updated in both layouts, even while hidden.
        if (this.playedTimeText!=null) {
            this.playedTimeText.setText(DateUtils.formatSeconds(position / 1000));
        }

        // Five seconds before the end a notice appears: with duration 125000, s is 125, and the
        // branch matches every position from 120000 to 120999, so it runs on each progress tick
        // landing in that second.
        int s = duration/1000;
        if((position / 1000)+5==s){
            // The notice sits bottom-left, with larger margins in full screen (78dp and 101dp)
            // than in the normal view (15dp and 44dp); both branches edit the existing params
            // rather than replacing them.
            if(controlWrapper.isFullScreen()){
                RelativeLayout.LayoutParams   toastLayoutParam = (RelativeLayout.LayoutParams)toastText.getLayoutParams();
                toastLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                toastLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                toastLayoutParam.leftMargin = DensityUtil2.dip2px(this.getContext(),78);
                toastLayoutParam.bottomMargin = DensityUtil2.dip2px(this.getContext(),101);
                toastText.setLayoutParams(toastLayoutParam);
            }else{
                RelativeLayout.LayoutParams  toastLayoutParam = (RelativeLayout.LayoutParams)toastText.getLayoutParams();
                toastLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                toastLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                toastLayoutParam.leftMargin = DensityUtil2.dip2px(this.getContext(),15);
                toastLayoutParam.bottomMargin = DensityUtil2.dip2px(this.getContext(),44);
                toastText.setLayoutParams(toastLayoutParam);
            }
            // Nothing is shown without a listener. For the last video one fixed message appears;
            // otherwise a different message appears only when PrefsFacade reports auto-play-next
            // as on.
            if(listener!=null){
                if(listener.isLastVideo()){
                    toastText.setVisibility(View.VISIBLE);
                    toastText.setAlpha(1.0f);
                    toastText.setText("恭喜学完本课程");
                    // The notice stays opaque for 4 s, then fades out over 1.5 s. It stays VISIBLE
                    // at alpha 0, which is why alpha is set back to 1 before each showing.
                    toastText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toastText.animate().alpha(0.0f)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(1500)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            super.onAnimationEnd(animator);
                                        }
                                    }).start();
                        }
                    },4000);
                }else {
                    if (PrefsFacade.isAutoPlayNext()) {
                        toastText.setVisibility(View.VISIBLE);
                        toastText.setAlpha(1.0f);
                        toastText.setText("即将播放下一个视频");
                        toastText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastText.animate().alpha(0.0f)
                                        .setInterpolator(new AccelerateDecelerateInterpolator())
                                        .setDuration(1500)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                super.onAnimationEnd(animator);
                                            }
                                        }).start();
                            }
                        },4000);
                    }
                }



            }

        }

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        this.onVisibilityChanged(!isLocked, (Animation) null);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.portrait_fullscreen_iv) {
            this.toggleFullScreen();
        } else if (i == R.id.portrait_play_iv) {
            this.controlWrapper.togglePlay();
        } else if (i == R.id.player_screen_shot_tv) {
            if(listener!=null){
                listener.onScreenShotClick();
            }
        } else if (i == R.id.screen_chapter_tv) {
            if(listener!=null){
                listener.onChapterClick();
            }
        } else if (i == R.id.player_back_iv) {
                // Rewind and forward move 15 seconds through seekByStep.
                seekByStep(true);
        } else if (i == R.id.player_forward_iv) {
            seekByStep(false);
        } else if (i == R.id.video_player_cut_play_speed_tv) {
            if(speedSelector!=null){
                speedSelector.play();
            } else {
                // the speed choices stand in the play settings, which the settings button opens
                onClick(playSettingButton);
            }
        }else if (i == R.id.video_player_cut_play_type_iv) {
            // Leaves full screen first, if the player is in it, then tells the listener.
            if(controlWrapper.isFullScreen()){
                Activity activity = PlayerUtils.scanForActivity(getContext());
                controlWrapper.toggleFullScreen(activity);
            }
            if(listener!=null){
                listener.onCutPlayTypeClick();
            }
        }else if(i == R.id.video_player_play_setting_iv){
            // The settings button calls a different listener method depending on whether the
            // player is in full screen.
            if(controlWrapper.isFullScreen()){
                if(listener!=null){
                    listener.onFullScreenSettingClick();
                }

            }else{
                if(listener!=null){
                    listener.onPortraitSettingClick();
                }
            }
        }else if(i == R.id.video_player_switch_audio_iv){
            if(listener!=null){
                listener.onSwitchAudioClick();
            }
        }

    }


    /**
     * Enters or leaves full screen through the wrapper, using the activity found from this view's
     * context.
     */
    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.seeking = true;
        this.controlWrapper.stopProgress();
        this.controlWrapper.stopFadeOut();
        this.seekStartProgress = (long) seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = this.controlWrapper.getDuration();
        long newPosition = (duration * ((long) seekBar.getProgress())) / ((long) this.seekBar.getMax());
        this.controlWrapper.seekTo((int) newPosition);
        this.seeking = false;
        this.controlWrapper.startProgress();
        this.controlWrapper.startFadeOut();;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = this.controlWrapper.getDuration();
            long newPosition = (duration * ((long) progress)) / ((long) this.seekBar.getMax());
            if (this.playedTimeText != null) {
                this.playedTimeText.setText(DateUtils.formatSeconds(((int) newPosition) / 1000));
            }
        }
    }

    /**
     * Accepts null; the title view is shown only in full screen, per onPlayerStateChanged.
     */
    public void setTitle(@Nullable String title) {
        if (this.titleText != null) {
            this.titleText.setText(title);
        }
    }

    // backward 为 true 时后退15秒，否则前进15秒
    private void seekByStep(boolean backward) {
        // The target is clamped to the range zero to duration. From 10000 a rewind goes to 0, not
        // -5000; from 110000 in a 120000 video a forward step stops at 120000. The result is cast
        // to int for seekTo.
        long currentPosition = this.controlWrapper.getCurrentPosition();
        long duration = this.controlWrapper.getDuration();
        if (backward) {
            currentPosition -= 15 * 1000;
            if (currentPosition <= 0) {
                currentPosition = 0;
            }
        } else {
            currentPosition += 15 * 1000;
            if (currentPosition >= duration) {
                currentPosition = duration;
            }
        }
        this.controlWrapper.seekTo((int) currentPosition);
        // Like the end of a drag, clears seeking and restarts progress updates and the auto-hide
        // timer.
        this.seeking = false;
        this.controlWrapper.startProgress();
        this.controlWrapper.startFadeOut();
    }
}
