/*
 * Draws the small player's title bar, a back button and a title, which is meant to be visible only
 * while the player is in full screen. onPlayerStateChanged switches between a full-screen layout
 * and a hidden normal layout, then pads the bar away from any display cutout. onVisibilityChanged
 * and onLockStateChanged follow the controller's show/hide and lock events, and onPlayStateChanged
 * hides the bar around loading, completion and failures. Most of these read the ControlWrapper set
 * in attach, so attach must come before player callbacks or back-button taps. Each constructor
 * also posts a delayed toggleShowState to the controller.
 */
package com.obdera.ruidalawmaster.player.smallcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class RDSmallPlayerTitleView extends FrameLayout implements View.OnClickListener, IControlComponent {

    /**
     * Null until attach; the back button, onVisibilityChanged and onPlayerStateChanged dereference
     * it without a check, unlike the delayed toggle posted by the constructors.
     */
    private ControlWrapper controlWrapper;
    private RelativeLayout titleContainer;
    private ImageView backButton;
    private TextView titleText;

    /**
     * All three constructors repeat the same setup (start hidden, inflate, wire the back button,
     * post the delayed toggle), so keep them in sync.
     */
    public RDSmallPlayerTitleView(@NonNull Context context) {
        super(context);
        // Starts hidden; it becomes visible through the full-screen branch of
        // onPlayerStateChanged, through onVisibilityChanged in full screen, or through an unlock.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_layout_small_video_title_view, this, true);
        titleContainer = findViewById(R.id.small_video_player_title_container_layout);
        backButton = findViewById(R.id.small_video_player_back_iv);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                // In full screen the back arrow forces portrait and leaves full screen instead of
                // closing the screen; outside full screen it finishes the hosting Activity. If no
                // Activity is found from the context, nothing happens.
                if (activity != null && controlWrapper.isFullScreen()) {
                    //横屏下显示竖屏箭头
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controlWrapper.stopFullScreen();
                } else if (activity != null) {
                    //竖屏下显示返回箭头
                    activity.finish();
                }
            }
        });
        titleText = findViewById(R.id.small_video_player_title_tv);

        //延迟切换一次控制器的显示状态
        titleContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers the case where attach has not run within the 500 ms delay.
                if (controlWrapper != null) {
                    controlWrapper.toggleShowState();
                }
            }
        }, 500);
    }

    public RDSmallPlayerTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_layout_small_video_title_view, this, true);
        titleContainer = findViewById(R.id.small_video_player_title_container_layout);
        backButton = findViewById(R.id.small_video_player_back_iv);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && controlWrapper.isFullScreen()) {
                    //横屏下显示竖屏箭头
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controlWrapper.stopFullScreen();
                } else if (activity != null) {
                    //竖屏下显示返回箭头
                    activity.finish();
                }
            }
        });
        titleText = findViewById(R.id.small_video_player_title_tv);

        //延迟切换一次控制器的显示状态
        titleContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (controlWrapper != null) {
                    controlWrapper.toggleShowState();
                }
            }
        }, 500);
    }

    public RDSmallPlayerTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_layout_small_video_title_view, this, true);
        titleContainer = findViewById(R.id.small_video_player_title_container_layout);
        backButton = findViewById(R.id.small_video_player_back_iv);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && controlWrapper.isFullScreen()) {
                    //横屏下显示竖屏箭头
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controlWrapper.stopFullScreen();
                } else if (activity != null) {
                    //竖屏下显示返回箭头
                    activity.finish();
                }
            }
        });
        titleText = findViewById(R.id.small_video_player_title_tv);

        //延迟切换一次控制器的显示状态
        titleContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (controlWrapper != null) {
                    controlWrapper.toggleShowState();
                }
            }
        }, 500);
    }


    /**
     * Can be called any time after construction; full-screen switches do not reset the text.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        v.getId();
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
        // Outside full screen the controller's show/hide events are ignored, so the bar stays as
        // onPlayerStateChanged left it, which is hidden.
        if (!controlWrapper.isFullScreen()) {
            return;
        }
        if (isVisible) {
            // Checking the current visibility first means the animation runs only on an actual
            // change, not on repeated show or hide events.
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) {
                    this.startAnimation(anim);
                }
            }
        } else {
            if (this.getVisibility() == VISIBLE) {
                setVisibility(GONE);
                if (anim != null) {
                    this.startAnimation(anim);
                }
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // These states all hide the bar; other states such as PLAYING, PAUSED and BUFFERING leave
        // it as it is, so it can stay visible during full-screen playback.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                // Entering full screen shows the bar only if the controller is currently showing
                // and not locked, matching what onVisibilityChanged and onLockStateChanged would
                // have done.
                if (controlWrapper.isShowing() && !controlWrapper.isLocked()) {
                    setVisibility(VISIBLE);
                }
                // A TextView needs to be selected to run a marquee when its layout asks for one;
                // the selection is cleared again when leaving full screen.
                titleText.setSelected(true);
                // A fresh params object replaces the back button's layout params, giving a 50 dp
                // left margin in full screen against 16 dp in the normal layout; both keep it
                // vertically centred.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DensityUtil2.dip2px(getContext(), 50);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setLayoutParams(lp);
                break;
            default:
                // Any non-full-screen player state hides the bar and resets the title and back
                // button to the normal layout.
                setVisibility(GONE);
                titleText.setSelected(false);
                RelativeLayout.LayoutParams normalLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                normalLp.leftMargin = DensityUtil2.dip2px(getContext(), 16);
                normalLp.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setLayoutParams(normalLp);
                break;
        }
        //适配刘海屏
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int requestedOrientation = orientation;
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                titleContainer.setPadding(0, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                titleContainer.setPadding(cutoutHeight,0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                titleContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar; unlocking shows it without checking full-screen state, so outside
        // full screen it stays visible until a later callback hides it.
        if (isLocked) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
