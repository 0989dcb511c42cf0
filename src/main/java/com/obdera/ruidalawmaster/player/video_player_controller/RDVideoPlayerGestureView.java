/*
 * Draws the overlay shown while the user drags on the player: a seek bar with elapsed and total
 * time for position drags, and an icon plus a percentage bar for brightness and volume drags. The
 * player's gesture handling calls onStartSlide, then the change callbacks, then onStopSlide. Start
 * makes the overlay fully opaque and stop fades it out. Each change callback switches between the
 * seek container and the center container so only one of them shows, while play-state changes
 * decide whether the whole view may appear at all.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IGestureComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class RDVideoPlayerGestureView extends FrameLayout implements IGestureComponent {

    /**
     * Supplied by attach and used from onStartSlide onward to hide the controller, read times and
     * seek, so attach must come first.
     */
    private ControlWrapper controlWrapper;
    private ControllerEventListener listener;
    private LinearLayout progressContainer;
    private ProgressBar videoProgressBar;
    /**
     * The part faded in and out around a drag; the outer view's visibility is set by the play
     * state alone.
     */
    private FrameLayout rootContainer;
    private ImageView iconView;
    private ProgressBar percentProgressBar;
    private TextView percentText;
    private LinearLayout centerContainer;


    public void setListener(ControllerEventListener listener) {
        this.listener = listener;
    }

    /**
     * All three constructors inflate the same layout and look up the same views; keep them in
     * step.
     */
    public RDVideoPlayerGestureView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.course_video_player_gesture_control_view_layout, this, true);
        progressContainer = findViewById(R.id.video_progress_container);
        videoProgressBar = findViewById(R.id.video_pro_percent);
        rootContainer = findViewById(R.id.root_container);
        iconView = findViewById(R.id.iv_icon);
        percentProgressBar = findViewById(R.id.pro_percent);
        percentText = findViewById(R.id.tv_percent);
        centerContainer = findViewById(R.id.center_container);
    }

    public RDVideoPlayerGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.course_video_player_gesture_control_view_layout, this, true);
        progressContainer = findViewById(R.id.video_progress_container);
        videoProgressBar = findViewById(R.id.video_pro_percent);
        rootContainer = findViewById(R.id.root_container);
        iconView = findViewById(R.id.iv_icon);
        percentProgressBar = findViewById(R.id.pro_percent);
        percentText = findViewById(R.id.tv_percent);
        centerContainer = findViewById(R.id.center_container);
    }

    public RDVideoPlayerGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.course_video_player_gesture_control_view_layout, this, true);
        progressContainer = findViewById(R.id.video_progress_container);
        videoProgressBar = findViewById(R.id.video_pro_percent);
        rootContainer = findViewById(R.id.root_container);
        iconView = findViewById(R.id.iv_icon);
        percentProgressBar = findViewById(R.id.pro_percent);
        percentText = findViewById(R.id.tv_percent);
        centerContainer = findViewById(R.id.center_container);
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

    }


    /**
     * 手势滑动开始
     */
    @Override
    public void onStartSlide() {
        // Hides the regular controller so it does not overlap the overlay during the drag.
        controlWrapper.hide();
        rootContainer.setVisibility(VISIBLE);
        // Resets alpha because the previous onStopSlide fade left it at 0.
        rootContainer.setAlpha(1f);
        updateTimeInfo();
    }

    /**
     * 手势滑动结束
     */
    @Override
    public void onStopSlide() {
        // Fades over 300 ms and only removes the container once the animation ends, so it stays
        // laid out while fading.
        rootContainer.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rootContainer.setVisibility(GONE);
            }
        }).start();

    }

    /**
     * 调节播放进度
     *
     * @param slidePosition
     * @param currentPosition
     * @param duration
     */
    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        centerContainer.setVisibility(GONE);
        progressContainer.setVisibility(VISIBLE);
        // Percentage through the video, truncated by integer division: a slide to 90000 ms of
        // 360000 ms gives 90000*100/360000 = 25.
        int currentPro = slidePosition * 100 / duration;
        videoProgressBar.setProgress(currentPro);
        // Positions arrive in milliseconds and are passed on as whole seconds, so 90000 and 360000
        // become 90 and 360.
        String currentT = DateUtils.formatMinutesSeconds(slidePosition / 1000);
        String totalT = DateUtils.formatMinutesSeconds(duration / 1000);
        String percent = currentT + " / " + totalT;
        percentText.setText(percent);
        // Only a slide to the very start seeks from here; other positions just update the display.
        if (slidePosition == 0) {
            controlWrapper.seekTo(slidePosition);
        }
    }


    /**
     * 滑动调节亮度
     *
     * @param percent
     */
    @Override
    public void onBrightnessChange(int percent) {
        progressContainer.setVisibility(GONE);
        centerContainer.setVisibility(VISIBLE);
        percentProgressBar.setVisibility(VISIBLE);
        // Four icon bands, 0–16, 17–33, 34–49 and 50–100, so 40 shows the third moon icon; a value
        // outside 0–100 keeps the previous icon while the bar still takes the value.
        if (percent >= 0 && percent <= 16) {
            iconView.setImageResource(R.mipmap.shipin_icon_moon1);
        } else if (17 <= percent && percent <= 33) {
            iconView.setImageResource(R.mipmap.shipin_icon_moon2);
        } else if (34 <= percent && percent <= 49) {
            iconView.setImageResource(R.mipmap.shipin_icon_moon3);
        } else if (50 <= percent && percent <= 100) {
            iconView.setImageResource(R.mipmap.video_icon_light_sun);
        }
        percentProgressBar.setProgress(percent);
    }

    /**
     * 滑动调节音量
     *
     * @param percent
     */
    @Override
    public void onVolumeChange(int percent) {
        percentProgressBar.setVisibility(VISIBLE);
        progressContainer.setVisibility(GONE);
        centerContainer.setVisibility(VISIBLE);
        // Zero or below shows the muted icon and anything higher the sound icon; e.g. 35 shows the
        // sound icon with "35%".
        if (percent <= 0) {
            iconView.setImageResource(R.mipmap.shipin_icon_wusheng);
        } else {
            iconView.setImageResource(R.mipmap.shipin_icon_yousheng);
        }
        percentText.setText(percent + "%");
        percentProgressBar.setProgress(percent);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        //设置GestureView的隐藏与显示
        switch (playState) {
            // The overlay may appear only in states not listed here, such as playing; idle, error,
            // preparing, prepared, completed and aborted start keep it hidden.
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
            default:
                setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }


    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public void updateTimeInfo() {
        // Converts the wrapper's millisecond position and duration into whole seconds by
        // truncation, e.g. 125400 ms becomes 125.
        long current = controlWrapper.getCurrentPosition() / 1000;
        long duration = controlWrapper.getDuration() / 1000;
    }
}
