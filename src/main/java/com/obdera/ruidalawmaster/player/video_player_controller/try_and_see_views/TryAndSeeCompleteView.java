/*
 * Shows an overlay over the player when playback completes and hides it in every other play state.
 * Every constructor inflates the layout through initView, which starts the component hidden with
 * the setting and next-play views off. The player library calls attach to hand over the
 * ControlWrapper, which onPlayerStateChanged later uses for cutout data. That same callback shows
 * the title only in fullscreen and sets button margins from the requested screen orientation. The
 * replay button hides the overlay and defers to the ControllerEventListener. The stop button
 * finishes the host Activity, or calls exitFullscreen when the context yields none.
 */
package com.obdera.ruidalawmaster.player.video_player_controller.try_and_see_views;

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

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 试看完成
 */
public class TryAndSeeCompleteView extends FrameLayout implements IControlComponent {
    /**
     * Inner container toggled by show/hideCompleteLayout, separately from this view's own
     * visibility.
     */
    private LinearLayout completeLayout;
    private ImageView stopFullscreenView;
    private TextView titleView;
    private TextView nextPlayView;
    /**
     * Set by attach; onPlayerStateChanged queries it for cutout data, so attach must come before
     * any player-state callback.
     */
    private ControlWrapper controlWrapper;
    /**
     * Optional; without it the replay button does nothing.
     */
    private ControllerEventListener listener;
    private ImageView settingView;

    public TryAndSeeCompleteView(Context context) {
        super(context);
        initView();
    }

    public TryAndSeeCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TryAndSeeCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors; the view stays hidden until a completion state arrives.
     */
    private void initView() {
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rd_player_complete_view_layout, this, true);
        completeLayout = findViewById(R.id.video_player_complete_layout);
        stopFullscreenView = findViewById(R.id.video_player_complete_stop_fullscreen);
        settingView = findViewById(R.id.video_player_complete_setting_iv);
        settingView.setVisibility(GONE);
        TextView repeatPlayView = findViewById(R.id.video_player_complete_repeat_play_tv);
        titleView = findViewById(R.id.video_player_complete_title_tv);
        nextPlayView = findViewById(R.id.video_player_complete_next_play_tv);
        nextPlayView.setVisibility(GONE);

        // Hides the overlay before asking the listener to replay; with no listener the click is
        // ignored and the overlay stays up.
        repeatPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    hideCompleteLayout();
                    listener.onReplay();
                }
            }
        });

        stopFullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the Activity is the normal exit; exitFullscreen is used only when the
                // context has no Activity.
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null) {
                    activity.finish();
                } else {
                    exitFullscreen();
                }
            }
        });

        // Clickable so that touches on the overlay are consumed instead of reaching the player
        // views beneath it.
        setClickable(true);
    }

    public void setListener(ControllerEventListener listener) {
        this.listener = listener;
    }

    public void hideSettingView() {
        if (settingView != null) {
            settingView.setVisibility(GONE);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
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
    public void onPlayerStateChanged(int playerState) {
        // 11：全屏，10：普通
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            titleView.setVisibility(VISIBLE);
        } else if (playerState == VideoView.PLAYER_NORMAL) {
            titleView.setVisibility(GONE);
        }

        // 刘海屏时按屏幕方向调整按钮边距
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Margins change only on cutout screens and follow the orientation the Activity requested;
        // any other requested orientation, such as unspecified, leaves them untouched.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            // These casts require both buttons to sit directly in a RelativeLayout within the
            // inflated layout.
            RelativeLayout.LayoutParams stopLp = (RelativeLayout.LayoutParams) stopFullscreenView.getLayoutParams();
            RelativeLayout.LayoutParams settingLp = (RelativeLayout.LayoutParams) settingView.getLayoutParams();
            // In reverse landscape only the stop button margins are cleared.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                stopLp.setMarginStart(DensityUtil2.dpToPx(getContext(), 6.0F));
                settingLp.setMarginEnd(DensityUtil2.dpToPx(getContext(), 4.0F));
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Landscape insets both buttons by 50 dp on their outer edges, compared with 6 dp
                // and 4 dp in portrait.
                stopLp.setMarginStart(DensityUtil2.dpToPx(getContext(), 50.0F));
                settingLp.setMarginEnd(DensityUtil2.dpToPx(getContext(), 50.0F));
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                stopLp.setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 播放完成时显示，其他状态隐藏
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // Shows both the component and its inner layout, then raises it above sibling
            // components so it covers the player.
            setVisibility(VISIBLE);
            showCompleteLayout();
            // Next-play is hidden again whenever the listener asks for it.
            if (listener != null && listener.shouldHideNextPlay()) {
                nextPlayView.setVisibility(GONE);
            }
            bringToFront();
        } else {
            // Any other state, including the restart after a replay, hides the overlay and its
            // layout.
            setVisibility(GONE);
            hideCompleteLayout();
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * 锁住会回调此方法，true 已锁定， false 未锁定
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public void exitFullscreen() {
    }

    public void showCompleteLayout() {
        if (completeLayout == null) return;
        completeLayout.setVisibility(VISIBLE);
    }

    public void hideCompleteLayout() {
        if (completeLayout == null) return;
        completeLayout.setVisibility(GONE);
    }

    public void setCompleteTitle(String title) {
        // The text is set even in normal mode, but the title becomes visible only in fullscreen.
        titleView.setText(title);
    }

}
