/*
 * An overlay control for the floating player with a play toggle, a loading spinner, a close
 * button, and a button that returns to the full player screen. The player controller calls attach
 * and then the state callbacks. Play states decide which of the button, the spinner and the root
 * layout are shown. Every constructor inflates the same layout, wires the clicks and registers on
 * the event bus, so unregisterEventBus must be called when the view is discarded. A logout event
 * closes the float and releases its player.
 */
package com.obdera.ruidalawmaster.player.pipmanager;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.study_page.utils.NextBeginTimeUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class PipControlView extends FrameLayout implements View.OnClickListener, IControlComponent {
    private ImageView startPlayButton;
    private ProgressBar loadingView;
    /**
     * Set by attach. The play toggle and the buffered state both use it, so the view must be
     * attached before those run.
     */
    private ControlWrapper controlWrapper;
    private ImageView closeButton;
    private RelativeLayout rootLayout;

    public PipControlView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_float_controller, this, true);
        rootLayout = findViewById(R.id.pip_controller_root_rl);
        startPlayButton = findViewById(R.id.pip_controller_start_play);
        loadingView = findViewById(R.id.pip_controller_loading);
        closeButton = findViewById(R.id.pip_controller_btn_close);

        closeButton.setOnClickListener(this);
        startPlayButton.setOnClickListener(this);
        findViewById(R.id.pip_controller_btn_skip).setOnClickListener(this);
        registerEventBus(context);
    }

    public PipControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_float_controller, this, true);
        rootLayout = findViewById(R.id.pip_controller_root_rl);
        startPlayButton = findViewById(R.id.pip_controller_start_play);
        loadingView = findViewById(R.id.pip_controller_loading);
        closeButton = findViewById(R.id.pip_controller_btn_close);

        closeButton.setOnClickListener(this);
        startPlayButton.setOnClickListener(this);
        findViewById(R.id.pip_controller_btn_skip).setOnClickListener(this);
        registerEventBus(context);
    }

    public PipControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_float_controller, this, true);
        rootLayout = findViewById(R.id.pip_controller_root_rl);
        startPlayButton = findViewById(R.id.pip_controller_start_play);
        loadingView = findViewById(R.id.pip_controller_loading);
        closeButton = findViewById(R.id.pip_controller_btn_close);


        closeButton.setOnClickListener(this);
        startPlayButton.setOnClickListener(this);
        findViewById(R.id.pip_controller_btn_skip).setOnClickListener(this);
        registerEventBus(context);
    }

    public void registerEventBus(Context context) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pip_controller_btn_close) {
            closePip();
        } else if (id == R.id.pip_controller_start_play) {
            // Play and pause go through the wrapper given in attach, not the video view directly.
            controlWrapper.togglePlay();
        } else if (id == R.id.pip_controller_btn_skip) {
            //跳转回播放界面
            //对于播放列表界面频繁跳转处理
            if (!ClickThrottle.isIntervalPassed(2000)) {
                // Returns early when ClickThrottle.isIntervalPassed(2000) is false, so a repeated
                // press starts no second activity.
                return;
            }
            // Nothing opens when no target activity is set. PipManager clears it on every release.
            Class targetActivity = PipManager.getInstance().getTargetActivity();
            if (targetActivity!= null) {
                Intent intent = new Intent(getContext(), PipManager.getInstance().getTargetActivity());
                // NEW_TASK is needed because this view can be built from the application context,
                // and starting an activity from a non-activity context needs this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * hideFloat must run first, because releaseFloatVideo returns at once while the float is still
     * showing. Closing also releases the study timer helper.
     */
    public void closePip() {
        PipManager.getInstance().hideFloat();
        PipManager.getInstance().releaseFloatVideo();
        //关闭小窗时，清空缓存
        NextBeginTimeUtil.getInstance().release();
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
        // The early returns keep the animation from replaying when the layout is already in the
        // requested state.
        if (isVisible) {
            if (rootLayout.getVisibility() == View.VISIBLE) return;
            rootLayout.setVisibility(VISIBLE);
            rootLayout.startAnimation(anim);
        } else {
            if (rootLayout.getVisibility() == View.GONE) return;
            rootLayout.setVisibility(GONE);
            rootLayout.startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // When idle, the root layout shows with the button unselected and no spinner.
                setVisibility(VISIBLE);
                startPlayButton.setSelected(false);
                rootLayout.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                startPlayButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                startPlayButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
                loadingView.setVisibility(GONE);
                startPlayButton.setVisibility(GONE);
                bringToFront();
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                // The selected state marks playback in progress. The root layout hides while
                // playing.
                startPlayButton.setSelected(true);
                startPlayButton.setVisibility(VISIBLE);
                rootLayout.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                startPlayButton.setSelected(false);
                startPlayButton.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_BUFFERING:
                startPlayButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                startPlayButton.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                // After buffering, the button's selected state follows the wrapper's actual play
                // state.
                startPlayButton.setSelected(controlWrapper.isPlaying());
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // On completion this component hides, leaving the completion view added by the
                // controller to show.
                bringToFront();
                this.setVisibility(GONE);
                break;
            case VideoView.STATE_START_ABORT:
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

    /**
     * Receives events posted under the tag tag_login_and_logout. Null events and login events are
     * ignored. A logout hides the float before releasing the player, because the release does
     * nothing while the float is showing.
     */
    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent result){
        if (result!=null){
            //退出登录的时候，关闭小窗并销毁播放器
            if (!result.isLogin()){
                PipManager.getInstance().hideFloat();
                //释放掉播放器
                PipManager.getInstance().releaseFloatVideo();
            }
        }

    }
    public void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }
}
