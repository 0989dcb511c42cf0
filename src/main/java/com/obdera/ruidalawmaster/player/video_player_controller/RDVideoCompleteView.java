/*
 * Shows the end-of-playback panel as a control component of the player. When the play state
 * reaches completed, it becomes visible, lifts itself above sibling views and offers replay, next,
 * settings and a close or exit-fullscreen button. Button taps go to a ControllerEventListener set
 * by the owner, while full-screen checks go through the ControlWrapper handed over in attach, so
 * attach must run before any button is tapped. Full-screen changes toggle the title and, on cutout
 * screens, move the corner buttons according to the requested orientation.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.player.pipmanager.PipManager;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.study_page.utils.NextBeginTimeUtil;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class RDVideoCompleteView extends FrameLayout implements IControlComponent {

    /**
     * Supplied by attach; the settings and close buttons dereference it on tap, and
     * onPlayerStateChanged reads its cutout data.
     */
    private ControlWrapper controlWrapper;
    private ImageView stopFullscreenView;
    private ImageView settingView;
    private TextView nextPlayView;
    private TextView titleView;
    private LinearLayout completeLayout;
    /**
     * Receives the replay, next and settings actions; when it is null, replay and next taps do
     * nothing at all, not even hide the panel.
     */
    private ControllerEventListener listener;

    public void setListener(ControllerEventListener listener) {
        this.listener = listener;
    }

    /**
     * The three constructors do the same work: inflate the panel into this view, wire the four
     * buttons and set the panel's initial visibility, so a change to one must be mirrored in the
     * other two.
     */
    public RDVideoCompleteView(Context context) {
        super(context);
        // The outer view starts hidden and only onPlayStateChanged reveals it on completion; the
        // inner panel is toggled separately below.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rd_player_complete_view_layout, this, true);
        completeLayout = findViewById(R.id.video_player_complete_layout);
        stopFullscreenView = findViewById(R.id.video_player_complete_stop_fullscreen);
        settingView = findViewById(R.id.video_player_complete_setting_iv);
        TextView repeatPlayView = findViewById(R.id.video_player_complete_repeat_play_tv);
        titleView = findViewById(R.id.video_player_complete_title_tv);
        nextPlayView = findViewById(R.id.video_player_complete_next_play_tv);
        // Hides the panel before asking the listener to replay, so the buttons vanish as playback
        // restarts.
        repeatPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    hideCompleteLayout();
                    listener.onRepeatPlay();
                }
            }
        });
        // Same pattern as replay: hide the panel, then let the listener move on to the next item.
        nextPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    hideCompleteLayout();
                    listener.onNextPlay();
                }
            }
        });
        // Picks the full-screen or the windowed settings callback from the wrapper's current mode;
        // in either case nothing happens without a listener.
        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //settings
                if (controlWrapper.isFullScreen()) {
                    if (listener != null) {
                        listener.onFullScreenSettings();
                    }
                } else {
                    if (listener != null) {
                        listener.onSettings();
                    }
                }
            }
        });
        // In full screen this returns to portrait and leaves full screen; otherwise it closes the
        // hosting Activity, or, when no Activity can be found from the context, tears down the
        // floating player instead.
        stopFullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    // A finishing Activity is left alone, so the tap is ignored while the screen
                    // is closing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controlWrapper.stopFullScreen();
                    }
                } else {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    } else {
                        stopPlaybackAndExit();
                    }
                }
            }
        });
        setClickable(true);
        // With the Wi-Fi-only preference set, the inner panel starts hidden; the outer view stays
        // GONE either way, and onPlayStateChanged calls show or hide on every state change,
        // overriding this start value.
        if (PrefsFacade.isWifiOnly()) {
            hideCompleteLayout();
        } else {
            showCompleteLayout();
        }
    }

    /**
     * Same setup as the single-argument constructor, with attrs passed on to FrameLayout.
     */
    public RDVideoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rd_player_complete_view_layout, this, true);
        completeLayout = findViewById(R.id.video_player_complete_layout);
        stopFullscreenView = findViewById(R.id.video_player_complete_stop_fullscreen);
        settingView = findViewById(R.id.video_player_complete_setting_iv);
        TextView repeatPlayView = findViewById(R.id.video_player_complete_repeat_play_tv);
        titleView = findViewById(R.id.video_player_complete_title_tv);
        nextPlayView = findViewById(R.id.video_player_complete_next_play_tv);
        repeatPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    hideCompleteLayout();
                    listener.onRepeatPlay();
                }
            }
        });
        nextPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    hideCompleteLayout();
                    listener.onNextPlay();
                }
            }
        });
        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //settings
                if (controlWrapper.isFullScreen()) {
                    if (listener != null) {
                        listener.onFullScreenSettings();
                    }
                } else {
                    if (listener != null) {
                        listener.onSettings();
                    }
                }
            }
        });
        stopFullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controlWrapper.stopFullScreen();
                    }
                } else {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    } else {
                        stopPlaybackAndExit();
                    }
                }
            }
        });
        setClickable(true);
        if (PrefsFacade.isWifiOnly()) {
            hideCompleteLayout();
        } else {
            showCompleteLayout();
        }
    }

    /**
     * Same setup again, with attrs and defStyleAttr passed on to FrameLayout.
     */
    public RDVideoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rd_player_complete_view_layout, this, true);
        completeLayout = findViewById(R.id.video_player_complete_layout);
        stopFullscreenView = findViewById(R.id.video_player_complete_stop_fullscreen);
        settingView = findViewById(R.id.video_player_complete_setting_iv);
        TextView repeatPlayView = findViewById(R.id.video_player_complete_repeat_play_tv);
        titleView = findViewById(R.id.video_player_complete_title_tv);
        nextPlayView = findViewById(R.id.video_player_complete_next_play_tv);
        repeatPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    hideCompleteLayout();
                    listener.onRepeatPlay();
                }
            }
        });
        nextPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    hideCompleteLayout();
                    listener.onNextPlay();
                }
            }
        });
        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //settings
                if (controlWrapper.isFullScreen()) {
                    if (listener != null) {
                        listener.onFullScreenSettings();
                    }
                } else {
                    if (listener != null) {
                        listener.onSettings();
                    }
                }
            }
        });
        stopFullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controlWrapper.stopFullScreen();
                    }
                } else {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    } else {
                        stopPlaybackAndExit();
                    }
                }
            }
        });
        setClickable(true);
        if (PrefsFacade.isWifiOnly()) {
            hideCompleteLayout();
        } else {
            showCompleteLayout();
        }
    }

    /**
     * 停止悬浮播放并释放相关资源
     */
    public void stopPlaybackAndExit() {
        // Reached from the close button when no Activity is reachable: hides the floating player
        // window, releases its video, then releases the NextBeginTimeUtil singleton.
        PipManager.getInstance().hideFloat();
        PipManager.getInstance().releaseFloatVideo();
        NextBeginTimeUtil.getInstance().release();
    }

    /**
     * 隐藏settingView
     */
    public void hideSettingView() {
        if (settingView != null) {
            settingView.setVisibility(GONE);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Only stores the wrapper for later clicks and cutout queries; no UI is touched here.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Completion shows both the outer view and the inner panel, so the panel appears even when
        // the constructor hid it.
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            showCompleteLayout();
            // The listener decides whether there is a next item; when it reports it hidden, the
            // next button is removed from the panel.
            if (listener != null && listener.isNextHidden()) {
                nextPlayView.setVisibility(GONE);
            }
            // Raises this view above the other components in the same parent so its buttons
            // receive the taps.
            bringToFront();
        } else {
            // Any other state, such as playback starting again after replay, hides the view and
            // the panel together.
            setVisibility(GONE);
            hideCompleteLayout();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // The title shows only in full screen; any player state other than full screen and normal
        // leaves its visibility unchanged.
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            titleView.setVisibility(VISIBLE);
        } else if (playerState == VideoView.PLAYER_NORMAL) {
            titleView.setVisibility(GONE);
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Margins are adjusted only on devices with a display cutout; without one the layout's own
        // margins stay.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            // Both buttons must sit directly in a RelativeLayout, or these casts throw
            // ClassCastException.
            RelativeLayout.LayoutParams stopLayoutParams = (RelativeLayout.LayoutParams) stopFullscreenView.getLayoutParams();
            RelativeLayout.LayoutParams settingLayoutParams = (RelativeLayout.LayoutParams) settingView.getLayoutParams();
            // Uses the requested orientation, not the measured one: landscape sets both buttons 50
            // dp in from the sides, while portrait sets 6 dp and 4 dp; any other requested value,
            // such as a sensor-based one, leaves the margins untouched.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                stopLayoutParams.setMarginStart(DensityUtil2.dpToPx(getContext(), 6.0F));
                settingLayoutParams.setMarginEnd(DensityUtil2.dpToPx(getContext(), 4.0F));
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                stopLayoutParams.setMarginStart(DensityUtil2.dpToPx(getContext(), 50.0F));
                settingLayoutParams.setMarginEnd(DensityUtil2.dpToPx(getContext(), 50.0F));
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                // Reverse landscape zeroes every margin of the close button only; the settings
                // button keeps whatever margin it had.
                stopLayoutParams.setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    public void showCompleteLayout() {
        // Guarded so the call does nothing if findViewById returned null because the layout lacks
        // the panel id.
        if (completeLayout == null) {
            return;
        }
        completeLayout.setVisibility(VISIBLE);
    }

    public void hideCompleteLayout() {
        if (completeLayout == null) {
            return;
        }
        completeLayout.setVisibility(GONE);
    }

    /**
     * 播放completeView设置标题
     */
    public void setCompleteTitle(String title) {
        // The text is seen only in full screen, since onPlayerStateChanged hides the title in
        // normal mode.
        titleView.setText(title);
    }
}
