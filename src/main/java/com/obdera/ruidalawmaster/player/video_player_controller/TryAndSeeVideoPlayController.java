/*
 * Drives an on-screen video player as a gesture-aware overlay: it starts a URL in full screen,
 * shows a lock button and a loading indicator as the player's state changes, and opens
 * chapter-selection and playback-settings popups. The base class creates the views through
 * getLayoutId and initView and then reports lock, visibility, player-mode and play-state changes
 * to the overridden hooks. The controller shares videoView with the player and reads
 * mControlWrapper from the base class, which stays null until the controller is attached to a
 * player. Settings chosen in the popups go straight to PrefsFacade and to the running player.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.player.CourseVideoPlayerActivity;
import com.obdera.ruidalawmaster.player.adapter.CoursePlayerHorizontalRecyclerViewAdapter;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.player.video_player_controller.try_and_see_views.TryAndSeeCompleteView;
import com.obdera.ruidalawmaster.player.video_player_controller.try_and_see_views.TryAndSeePlayingView;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 类描述： 试听：播放控制器
 */
public class TryAndSeeVideoPlayController extends GestureVideoController implements View.OnClickListener {

    /**
     * Views looked up from the inflated layout in initView; rootView also anchors and sizes every
     * popup.
     */
    protected FrameLayout rootView;
    protected ImageView lockButton;
    protected ProgressBar loadingProgressBar;
    protected LinearLayout loadingLayout;

    /**
     * Frame around the lock button; its background is darkened while locked and cleared when
     * unlocked.
     */
    private FrameLayout lockLayout;
    private TryAndSeePlayingView playingView;
    private RDVideoPlayerGestureView gestureView;
    private TryAndSeeCompleteView completeView;
    private RDVideoPlayErrorView errorView;

    /**
     * Created fresh by each showChapterPopup call and null before the first one, so
     * setAdapterRefreshPlayState has nothing to update until a chapter popup has been shown.
     */
    private CoursePlayerHorizontalRecyclerViewAdapter chapterAdapter;
    /**
     * Assigned only by the three-argument constructor and set to null by releasePlayer and
     * releaseVideoView; startPlay and releasePlayer use it without a null check.
     */
    private RDVideoView videoView;
    private ControllerEventListener eventListener;

    /**
     * Relies on initView having already run inside super(context), because completeView and
     * errorView are only assigned there and are used right after the super call.
     */
    public TryAndSeeVideoPlayController(Context context, RDVideoView videoView, ControllerEventListener listener) {
        super(context);
        this.videoView = videoView;
        this.eventListener = listener;
        completeView.setListener(listener);
        errorView.setListener(listener);
    }

    /**
     * These inflation constructors leave videoView and eventListener unset, so the null-checking
     * playback methods below do nothing for such an instance.
     */
    public TryAndSeeVideoPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TryAndSeeVideoPlayController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, and initView then looks up its view ids.
        return R.layout.ruida_video_player_controller_layout;
    }


    /**
     * Releases any previous session first so the new URL starts clean, and attaches this
     * controller before start() so the state callbacks below reach it. It then toggles the
     * controls and enters full screen. playerEntity and videoView must be non-null.
     */
    public void startPlay(PlayerEntity playerEntity) {
        videoView.release();
        playingView.setTitle(playerEntity.getPlayTitle());
        completeView.setCompleteTitle(playerEntity.getPlayTitle());
        videoView.setVideoController(this);
        videoView.setUrl(playerEntity.getPlayUrl());
        videoView.start();
        toggleControlsVisibility();
        videoView.startFullScreen();//直接全屏播放
    }

    /**
     * Detaches the view from a FrameLayout parent, stops and releases playback, unhooks this
     * controller and drops the reference. After this, only the null-checked methods are usable,
     * because nothing here assigns videoView again.
     */
    public void releasePlayer() {
        removeFromParent(videoView);
        videoView.pause();
        videoView.release();
        videoView.setVideoController(null);
        videoView = null;
    }

    /**
     * 从父容器中移除VideoView
     */
    public void removeFromParent(View view) {
        // A null view is ignored, and a parent that is not a FrameLayout leaves the view attached.
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }


    /**
     * 播放视频
     */
    public void playUrl(String playUrl) {
        // Release comes before setUrl so the new source replaces the old session rather than
        // joining it; this does nothing once videoView has been released.
        if (videoView != null) {
            videoView.release();
            videoView.setUrl(playUrl);
            videoView.start();
        }
    }

    /**
     * 判断是否在播放
     */
    public boolean isVideoPlaying() {
        // Reports false after release instead of asking a missing player.
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
    }

    public void replayVideo() {
        if (videoView != null) {
            videoView.replay(true);
        }
    }

    /**
     * Unlike releasePlayer, this leaves the view in its parent and the controller attached; it
     * only stops playback and drops the reference.
     */
    public void releaseVideoView() {
        if (videoView != null) {
            videoView.pause();
            videoView.release();
            videoView = null;
        }
    }

    /**
     * 显示或者隐藏控制器
     */
    public void toggleControlsVisibility() {
        // mControlWrapper belongs to the base class and is null until a player is attached, so the
        // call is skipped until then.
        if (mControlWrapper == null) {
            return;
        }
        mControlWrapper.toggleShowState();
    }

    @Override
    protected void initView() {
        super.initView();
        LogUtils.logError("player", "initView: 初始化这是");
        rootView = findViewById(R.id.player_controller_rootView);
        lockButton = findViewById(R.id.rd_player_controller_lock_iv);
        lockLayout = findViewById(R.id.rd_player_controller_lock_fl);

        loadingProgressBar = findViewById(R.id.rd_player_controller_loading_progressBar);
        loadingLayout = findViewById(R.id.rd_player_controller_loading_linearlayout);

        lockButton.setOnClickListener(this);

        // The overlay components are built in code and registered below, so each one receives the
        // base class's state callbacks.
        playingView = new TryAndSeePlayingView(getContext());
        gestureView = new RDVideoPlayerGestureView(getContext());
        completeView = new TryAndSeeCompleteView(getContext());
        errorView = new RDVideoPlayErrorView(getContext());

        // Lets gestures work outside full screen as well.
        setEnableInNormal(true);
        addControlComponent(completeView, errorView, gestureView, playingView);
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        // Only the lock icon is routed here; other ids fall through with no effect.
        switch (v.getId()) {
            //锁屏
            case R.id.rd_player_controller_lock_iv:
                if (mControlWrapper == null) {
                    return;
                }
                mControlWrapper.toggleLockState();
                break;
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // The selected flag switches the lock icon's state, and the two colors dim or clear the
        // frame behind it; a toast confirms the new state.
        if (isLocked) {
            lockButton.setSelected(true);
            lockLayout.setBackgroundColor(getContext().getColor(R.color.color_66000000));
            ToastUtil.showToast(getContext(), getContext().getString(R.string.dkplayer_locked));
        } else {
            lockButton.setSelected(false);
            lockLayout.setBackgroundColor(getContext().getColor(R.color.color_00000000));
            ToastUtil.showToast(getContext(), getContext().getString(R.string.dkplayer_unlocked));
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The lock frame is managed only in full screen; outside it this hook leaves the frame
        // alone, and onPlayerStateChanged keeps it hidden. On show, the animation starts only when
        // the frame was GONE, so a frame that is already visible is not animated again. The same
        // anim is used for showing and for hiding.
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            if (isVisible) {
                if (lockLayout.getVisibility() == GONE) {
                    lockLayout.setVisibility(VISIBLE);
                    if (anim != null) {
                        lockLayout.startAnimation(anim);
                    }
                }
            } else {
                lockLayout.setVisibility(GONE);
                if (anim != null) {
                    lockLayout.startAnimation(anim);
                }
            }
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        // super runs first so the base class updates its own state before the lock frame is
        // adjusted.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // The lock is always hidden outside full screen.
                setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                lockLayout.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                // On entering full screen the lock frame copies the current visibility of the
                // controls.
                if (isShowing()) {
                    lockLayout.setVisibility(VISIBLE);
                } else {
                    lockLayout.setVisibility(GONE);
                }
                break;
        }

        // On screens with a cutout, the lock button gets 24dp side margins, plus the cutout height
        // in plain landscape. At density 3 with an 80px cutout, that is 72 + 80 = 152px on each
        // side in landscape and 72px in portrait and reverse landscape. Other requested
        // orientations leave the margins as they were.
        if (mActivity != null && hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int dp24 = PlayerUtils.dp2px(getContext(), 24);
            int cutoutHeight = getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ((LayoutParams) lockButton.getLayoutParams()).setMargins(dp24, 0, dp24, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                LayoutParams lblp = (LayoutParams) lockButton.getLayoutParams();
                lblp.setMargins(dp24 + cutoutHeight, 0, dp24 + cutoutHeight, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                LayoutParams lblp = (LayoutParams) lockButton.getLayoutParams();
                lblp.setMargins(dp24, 0, dp24, 0);
            }
        }
    }


    @Override
    protected void onPlayStateChanged(int playState) {
        // The loading layout is visible only while preparing or buffering; every other listed
        // state hides it.
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_IDLE:
                // Back in idle the lock icon returns to its unselected look.
                lockButton.setSelected(false);
                loadingLayout.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERED:
                loadingLayout.setVisibility(GONE);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_PREPARING:
                loadingLayout.setVisibility(VISIBLE);
                break;
            // When playback completes, the lock frame is hidden and the icon reset, as nothing is
            // left to lock.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                loadingLayout.setVisibility(GONE);
                lockLayout.setVisibility(GONE);
                lockButton.setSelected(false);
                break;
        }
    }

    /**
     * Back is consumed in three steps: while locked it only shows the controls and a hint; in full
     * screen it toggles the controls and leaves full screen, returning stopFullScreen's result;
     * otherwise the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        //如果处于锁定状态，则优先处理锁定事件
        if (isLocked()) {
            //显示控制器
            show();
            ToastUtil.showToast(getContext(), getContext().getString(R.string.dkplayer_lock_tip));
            return true;
        }
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            toggleControlsVisibility();
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Delegates unchanged to the gesture base class.
        return super.onDoubleTap(e);
    }

    /**
     * 显示选择章节弹框
     */
    public void showChapterPopup(List<CourseCwareChapterBean> result) {
        // Needs an attached player; toggleShowState flips the current visibility rather than
        // forcing it hidden.
        if (mControlWrapper == null) {
            return;
        }
        mControlWrapper.toggleShowState();//先隐藏当前控制器
        // The popup takes half the root width and its full height, converted to dp before being
        // passed on. For example, 2400×1080px at density 3 gives 1200px → 400 wide and 1080px →
        // 360 high.
        int screenWidth = rootView.getWidth();
        int screenHeight = rootView.getHeight();
        int hwidth = screenWidth / 2;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View popView = inflater.inflate(R.layout.video_player_pop_window_screen_chapter_layout, rootView, false);

        int vHeight = screenHeight;
        int vWidth = hwidth;
        vHeight = DensityUtil2.px2dp(getContext(), vHeight);
        vWidth = DensityUtil2.px2dp(getContext(), vWidth);

        RecyclerView chapterRecyclerView = popView.findViewById(R.id.video_player_chapter_pop_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        chapterRecyclerView.setLayoutManager(layoutManager);
        // A new expandable manager is created with no saved state for each popup and wraps the
        // chapter adapter.
        RecyclerViewExpandableItemManager expMgr = new RecyclerViewExpandableItemManager(null);
        chapterAdapter = new CoursePlayerHorizontalRecyclerViewAdapter();
        ((SimpleItemAnimator) chapterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        chapterRecyclerView.setAdapter(expMgr.createWrappedAdapter(chapterAdapter));
        expMgr.attachRecyclerView(chapterRecyclerView);
        chapterAdapter.setChapters(result);

        //显示
        final CustomPopupWindow popupWindow = new CustomPopupWindow(popView, vWidth, vHeight);
        popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT, 0, 0);

        // The entry currently in play is highlighted by matching its video id, passed as a String.
        if (PlayerGlobalParams.getInstance().getPlayerEntity() != null) {
            chapterAdapter.setSelectedVideoId(String.valueOf(PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId()));
            //查找在第几章第几节
            if (result == null) {
                return;
            }

            // Every chapter and video is scanned; the last match wins, and with no match the
            // position stays at chapter 0, video 0.
            int currentGroupPos = 0;
            int currentChildPos = 0;
            for (int i = 0; i < result.size(); i++) {
                CourseCwareChapterBean chapterVBean = result.get(i);
                List<CourseWareVideoListBean> videoList = chapterVBean.getVideoList();
                for (int j = 0; j < videoList.size(); j++) {
                    CourseWareVideoListBean videoEntity = videoList.get(j);
                    if (PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId() == videoEntity.getVideoID()) {
                        currentGroupPos = i;
                        currentChildPos = j;
                    }
                }
            }
            expMgr.expandGroup(currentGroupPos);


            // Videos at index 0 to 2 leave the group header at the top; beyond that the list is
            // shifted up by (index − 1) rows of 68dp each. For index 5 at density 3 that is 4 ×
            // 204 = −816px.
            int topPos = 0;
            if (currentChildPos > 2) {
                topPos = currentChildPos - 1;
            }
            int finalTopPos = topPos;
            int finalCurrentGroupPos = currentGroupPos;
            // Posted 200 ms later so that the scroll runs after the group expansion has been laid
            // out.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutManager.scrollToPositionWithOffset(finalCurrentGroupPos, -finalTopPos * DensityUtil2.dp2px(getContext(), 68));
                }
            }, 200);
        }

        // A picked item is handed to the host activity only when it is a
        // CourseVideoPlayerActivity; in that case playback switches to that chapter and video and
        // the popup closes. Otherwise the tap does nothing.
        chapterAdapter.setListener(new ProgressListener() {
            @Override
            public void onProgress(int positionA, int positionB) {
                if (mActivity instanceof CourseVideoPlayerActivity) {
                    ((CourseVideoPlayerActivity) mActivity).playVideo(positionA, positionB);
                    popupWindow.dismiss();
                }
            }
        });
    }

    //更新播放状态
    public void setAdapterRefreshPlayState(int videoId) {
        if (chapterAdapter != null) {
            chapterAdapter.setSelectedVideoId(String.valueOf(videoId));
        }
    }

    @Override
    public boolean showNetWarning() {
        // Delegates unchanged to the base class.
        return super.showNetWarning();
    }

    /**
     * 横屏显示播放相关设置
     */
    public void showPlaySettingsPopup() {
        // Needs an attached player; the speed and scale listeners below then use mControlWrapper
        // without another check.
        if (mControlWrapper == null) {
            return;
        }
        mControlWrapper.toggleShowState();//先隐藏当前控制器
        int screenWidth = rootView.getWidth();

        // A third of the root width, or half in full screen, converted to dp. For example, 2400px
        // at density 3 in full screen gives 1200px → 400.
        int hWidth = screenWidth / 3;
        //如果在全屏：取全屏的一半作为宽度
        if (mControlWrapper.isFullScreen()) {
            hWidth = screenWidth / 2;
        }
        hWidth = DensityUtil2.px2dp(getContext(), hWidth);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View popView = inflater.inflate(R.layout.video_player_pop_window_play_setting_landscape_layout, rootView, false);
        RadioGroup speedRadioGroup = popView.findViewById(R.id.video_player_setting_play_speed_radiogroup);
        RadioGroup screenSizeRadioGroup = popView.findViewById(R.id.video_player_setting_screen_size_radiogroup);
        RadioButton screenSizeRB = popView.findViewById(R.id.video_player_setting_screen_size_default_radio);
        RadioButton wholeScreenSizeRB = popView.findViewById(R.id.video_player_setting_screen_size_full_radio);
        SwitchCompat autoPlaySwitch = popView.findViewById(R.id.video_player_setting_auto_play_switchcompat);
        SwitchCompat playNextSwitch = popView.findViewById(R.id.video_player_setting_play_next_switchompat);
        SwitchCompat playBackgroundSwitch = popView.findViewById(R.id.video_player_setting_play_background_switchompat);
        SwitchCompat playWhenExitSwitch = popView.findViewById(R.id.video_player_setting_quit_page_play_switchompat);
        // Every switch and radio button is set from saved preferences before its listener is
        // attached, so this setup neither writes the values back nor closes the popup.
        playWhenExitSwitch.setChecked(PrefsFacade.isPlayWhenExit());

        //读取之前的值初始化
        autoPlaySwitch.setChecked(PrefsFacade.isAutoPlay());
        playNextSwitch.setChecked(PrefsFacade.isAutoPlayNext());
        playBackgroundSwitch.setChecked(PrefsFacade.isPlayInBackground());

        //显示
        final CustomPopupWindow popupWindow = new CustomPopupWindow(popView, hWidth, true);
        popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT, 0, 0);
        // A speed radio button is matched when its tag equals String.valueOf of the saved float,
        // such as "1.5" or "1.0", so tags must use that form. If no tag matches, none is checked.
        float playSpeed = PrefsFacade.getPlaySpeed();
        for (int i = 0; i < speedRadioGroup.getChildCount(); i++) {
            RadioButton tempRadioButton = (RadioButton) speedRadioGroup.getChildAt(i);
            String tag = (String) tempRadioButton.getTag();
            if (String.valueOf(playSpeed).equals(tag)) {
                tempRadioButton.setChecked(true);
            }
        }

        //显示当前画面大小的选中状态（5：填满屏幕，0：原始大小）
        int screenScaleType = PrefsFacade.getScreenScaleType();
        // Saved values other than 5 and 0 leave both size buttons unchecked.
        wholeScreenSizeRB.setChecked(screenScaleType == 5);
        screenSizeRB.setChecked(screenScaleType == 0);

        autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setAutoPlay(isChecked);
            }
        });
        playNextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setAutoPlayNext(isChecked);
            }
        });

        playBackgroundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setPlayInBackground(isChecked);
            }
        });
        playWhenExitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setPlayWhenExit(isChecked);
            }
        });
        speedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed, such as a normal-speed button, fall back to 1×. The toast reads
                // the speed back from the player; the popup closes, and then the choice is saved.
                float selectedSpeed = 1f;
                switch (checkedId) {
                    case R.id.video_player_setting_play_speed_radio2_0:
                        selectedSpeed = 2f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_75:
                        selectedSpeed = 1.75f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_5:
                        selectedSpeed = 1.5f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_25:
                        selectedSpeed = 1.25f;
                        break;

                }
                mControlWrapper.setSpeed(selectedSpeed);//改变播放倍速
                String toastHint = "已切换为" + mControlWrapper.getSpeed() + "倍速播放";
                ToastUtil.showToast(getContext(), toastHint);
                popupWindow.dismiss();
                PrefsFacade.setPlaySpeed(selectedSpeed);
            }
        });

        screenSizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any choice other than the fill button means original size (0); the scale type is
                // applied, saved, and confirmed after the popup closes.
                String toastHint = "原始大小";
                int screenScaleType = 0;
                if (checkedId == R.id.video_player_setting_screen_size_full_radio) {
                    toastHint = "已放大到填满整个屏幕";
                    screenScaleType = 5;
                }
                mControlWrapper.setScreenScaleType(screenScaleType);
                PrefsFacade.setScreenScaleType(screenScaleType);
                popupWindow.dismiss();
                ToastUtil.showToast(getContext(), toastHint);
            }
        });
    }


    /**
     * 竖屏时显示底部弹框
     */
    public void showPlaySettingsSheet() {
        // The portrait version shows the same switches and speed choices in a dimmed bottom sheet;
        // unlike showPlaySettingsPopup it has no mControlWrapper check at the start, and its speed
        // listener still uses it.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.dialog_bottom_sheet_video_player_activity, rootView, false);

        RadioGroup speedRadioGroup = contentView.findViewById(R.id.video_player_setting_play_speed_radiogroup);
        SwitchCompat autoPlaySwitch = contentView.findViewById(R.id.video_player_setting_auto_play_switchcompat);
        SwitchCompat playNextSwitch = contentView.findViewById(R.id.video_player_setting_auto_play_next_switchcompat);
        SwitchCompat playBackgroundSwitch = contentView.findViewById(R.id.video_player_setting_play_background_switchcompat);
        SwitchCompat playWhenExitSwitch = contentView.findViewById(R.id.video_player_setting_play_when_exit_switchcompat);
        TextView cancelTV = contentView.findViewById(R.id.video_player_setting_portrait_cancel_tv);

        //显示弹框
        final EasyPopup bottomSheetDialog = EasyPopup.create()
                .setContentView(contentView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(getContext(), R.color.color_000000))
                .apply();
        // Shown before its controls are initialized; the listeners are attached after the saved
        // values are applied, so initialization does not trigger them.
        bottomSheetDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        //读取之前的值初始化
        autoPlaySwitch.setChecked(PrefsFacade.isAutoPlay());
        playNextSwitch.setChecked(PrefsFacade.isAutoPlayNext());
        playBackgroundSwitch.setChecked(PrefsFacade.isPlayInBackground());
        playWhenExitSwitch.setChecked(PrefsFacade.isPlayWhenExit());

        bottomSheetDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing, by any path, resets the window background alpha to fully opaque
                // through the helper.
                DensityUtil2.setBackgroundAlpha(getContext(), 1f);//恢复透明度
            }
        });
        float playSpeed = PrefsFacade.getPlaySpeed();
        // The saved speed's button is checked and colored white, and every other button blue. The
        // colors are set only here, which is enough because choosing a speed closes the sheet.
        for (int i = 0; i < speedRadioGroup.getChildCount(); i++) {
            RadioButton tempRadioButton = (RadioButton) speedRadioGroup.getChildAt(i);
            String tag = (String) tempRadioButton.getTag();
            if (String.valueOf(playSpeed).equals(tag)) {
                tempRadioButton.setChecked(true);
                tempRadioButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else {
                tempRadioButton.setTextColor(getResources().getColor(R.color.color_2F6AFF));
            }
        }
        autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setAutoPlay(isChecked);
            }
        });
        playNextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setAutoPlayNext(isChecked);
            }
        });
        playBackgroundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setPlayInBackground(isChecked);
            }
        });
        playWhenExitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setPlayWhenExit(isChecked);
            }
        });
        // Mirrors the landscape speed handler: unlisted ids mean 1×; the speed is applied,
        // confirmed, the sheet closes, and the choice is saved.
        speedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                float selectedSpeed = 1f;
                switch (checkedId) {
                    case R.id.video_player_setting_play_speed_radio2_0:
                        selectedSpeed = 2f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_75:
                        selectedSpeed = 1.75f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_5:
                        selectedSpeed = 1.5f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_25:
                        selectedSpeed = 1.25f;
                        break;

                }
                mControlWrapper.setSpeed(selectedSpeed);//改变播放倍速
                String toastHint = "已切换为" + mControlWrapper.getSpeed() + "倍速播放";
                ToastUtil.showToast(getContext(), toastHint);
                bottomSheetDialog.dismiss();
                PrefsFacade.setPlaySpeed(selectedSpeed);
            }
        });

        // Cancel only closes the sheet; the switches have already saved their changes as they were
        // toggled.
        cancelTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
    }


}
