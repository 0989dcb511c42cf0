/*
 * Maps player states to which overlay controls are visible and to a full or normal screen layout.
 * initViews looks up the views once and gathers them into controlViews, a base-class list.
 * onPlayStateChanged picks views for each state, calls applyScreenMode for playing, paused and
 * ended, resets the paper overlay in normal screen and refreshes the control icons. The seek,
 * volume and brightness popups are created on first use, reused, then dismissed and dropped in
 * releasePlayer. The orientation helpers size an external video view to fill its parent in
 * landscape or to a 16:9 strip in portrait.
 */
package com.obdera.dlplayer.base.video;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.dlplayer.PlayerSetting;
import com.obdera.dlplayer.R;
import com.obdera.dlplayer.base.BasePlayerView;
import com.obdera.dlplayer.base.video.popup.BrightnessPopup;
import com.obdera.dlplayer.base.video.popup.SeekPopup;
import com.obdera.dlplayer.base.video.popup.VolumePopup;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.util.DisplayUtils;
import com.obdera.dlplayer.util.TimeUtils;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * video player view
 */
public class VideoPlayerView extends BasePlayerView implements View.OnSystemUiVisibilityChangeListener {

    private ViewGroup topLayout;
    private ViewGroup bottomLayout;
    private ViewGroup loadingContainer;
    private ImageView coverImage;
    private TextView playEndText;

    //试卷覆盖层
    public RelativeLayout paperRoot;
    public RelativeLayout paperLayout;

    /**
     * The three popups below start null, are built on their first show and are set back to null in
     * releasePlayer.
     */
    private SeekPopup seekPopup;

    private VolumePopup volumePopup;

    private BrightnessPopup brightnessPopup;


    public VideoPlayerView(Context context) {
        this(context, null);
        initViews();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initViews();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlplayer_video_layout;
    }

    private void initViews() {
        topLayout = findViewById(R.id.dlplayer_video_top_layout);
        bottomLayout = findViewById(R.id.dlplayer_video_bottom_layout);
        loadingContainer = findViewById(R.id.dlplayer_video_loading_container);

        coverImage = findViewById(R.id.dlplayer_video_cover);
        playEndText = findViewById(R.id.dlplayer_video_play_end);

        paperRoot = findViewById(R.id.dlplayer_paper_root);
        paperLayout = findViewById(R.id.dlplayer_paper_layout);

        // Collects this class's views together with inherited ones such as lockButton, tipLayout
        // and netTipLayout into controlViews.
        controlViews = new ArrayList<>();
        Collections.addAll(controlViews, topLayout, bottomLayout, loadingContainer,
                centerStartView, coverImage, playEndText, lastRecordLayout, replayView, netTipLayout,
                lockButton, sideMenuLayout, progressLayout, tipLayout);

        // Puts the view into the idle state for the current screenMode before any media is
        // prepared.
        setPlayState(STATE_IDLE, screenMode);
        // Registers for system UI changes so onSystemUiVisibilityChange can reapply the top bar
        // margin.
        setOnSystemUiVisibilityChangeListener(this);

    }

    @Override
    protected void onPlayStateChanged(int playState, int fullType) {
        switch (playState) {
            case STATE_IDLE:
                showViews(coverImage, topLayout);
                // Returning here skips the paper reset and the icon update at the end of this
                // method, not just the listener call.
                if(screenListener == null) return;
                // Only SCREEN_FULL is treated as full screen throughout this class; any other value goes
                // through the normal-screen path.
                if (fullType == SCREEN_FULL) {
                    screenListener.onFullScreen();
                } else {
                    screenListener.onNormalScreen();
                }


                break;
            // For the error state this method only sets the message text and changes no
            // visibility, apart from the normal-screen paper reset below.
            case STATE_ERROR:
                //播发错误
                TextView error = findViewById(R.id.dlplayer_video_error_msg);
                if (error != null) {
                    error.setText(R.string.dlplayer_video_failure);
                }
                break;
            case STATE_PREPARING:
                //准备中
                showViews(loadingContainer, topLayout);

                if(screenListener == null) return;
                if (fullType == SCREEN_FULL) {
                    screenListener.onFullScreen();
                } else {
                    screenListener.onNormalScreen();
                }

                break;
            // Playing falls through to the paused and ended case, so all three share
            // applyScreenMode.
            case STATE_PLAYING:

            case STATE_PAUSED:
            case STATE_ENDED:
                // The end text applies only when playback ended and no next item follows, either
                // because auto-play is off or because this is the last item. If playback ended
                // with auto-play on and more items left, this gives false and playEndText is left
                // out.
                boolean playerEnd = (playState == STATE_ENDED) && (!PlayerSetting.getInstance().isAutoPlayNext() || isLastItem);
                applyScreenMode(playerEnd);
                break;

            default:
                break;
        }

        // Normal screen always closes the paper overlay and resets its button label.
        if (fullType == SCREEN_NORMAL) {
            if (paperButton != null && paperRoot != null) {
                paperButton.setText(R.string.dlplayer_video_paper);
                paperRoot.setVisibility(GONE);
            }
        }


        // Runs for every state that does not return early, so the icons follow each state change.
        updateControlIcons(playState, fullType);
    }

    /**
     * 显示上次观看记录
     *
     * @param record
     */
    public void showLastRecord(PlayerItem record) {
        // A null record is logged and leaves every view untouched.
        if (record == null) {
            Logger.error("VideoPlayerView", "showLastRecord is fail");
            return;
        }

        showViews(lastRecordLayout, topLayout);
        lastRecordTitle.setText(record.getPlayTitle());
        // The position is divided by 1000 before formatting, so 90500 becomes 90. A zero or
        // negative position hides the time line completely.
        if (record.getPosition() <= 0) {
            lastRecordTime.setVisibility(View.GONE);
        } else {
            lastRecordTime.setVisibility(View.VISIBLE);
            lastRecordTime.setText("上次学到:" + TimeUtils.formatTime(record.getPosition() / 1000));
        }
    }

    /**
     * 显示重播按钮
     */
    public void showReplayButton() {
        replayView.setVisibility(VISIBLE);
    }

    /**
     * 设置屏幕模式，横竖屏
     *
     * @param playerEnd
     */
    private void applyScreenMode(boolean playerEnd) {

        // Full screen hides the status bar in both branches. While locked, only the lock button is
        // passed to showViews.
        if (screenMode == SCREEN_FULL) {
            if (screenListener != null)
                screenListener.onFullScreen();

            if (isLocked) {
                DisplayUtils.setStatusBarVisible(getContext(), false);
                showViews(lockButton);
            } else {

                // playEndText is included only when playerEnd is true; otherwise null is passed in
                // its place.
                showViews(bottomLayout, topLayout, lockButton, sideMenuLayout, playerEnd ? playEndText : null);
                DisplayUtils.setStatusBarVisible(getContext(), false);
            }
            updateFullScreenUi();
        } else {

            if (screenListener != null)
                screenListener.onNormalScreen();

            showViews(bottomLayout, topLayout, playerEnd ? playEndText : null);
            DisplayUtils.setStatusBarVisible(getContext(), true);
            updateNormalScreenUi();
            // Normal screen resets the top bar's top margin to 0 dp, the same value
            // onSystemUiVisibilityChange sets in full screen.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 0);
            topLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onPlaybackStateChanged(int playState, int fullState) {
        // Status bar visibility follows the stored screenMode, not the fullState argument.
        if (screenMode == SCREEN_FULL) {
            DisplayUtils.setStatusBarVisible(getContext(), false);
        } else {
            DisplayUtils.setStatusBarVisible(getContext(), true);
        }
        // Simple mode hides both bars and shows only the fullscreen button. Otherwise the cover
        // and bottom bar show, and the fullscreen button is removed from layout.
        if (isSimpleMode) {
            bottomLayout.setVisibility(INVISIBLE);
            topLayout.setVisibility(INVISIBLE);
            fullScreenButton.setVisibility(VISIBLE);
        } else {
            coverImage.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
            fullScreenButton.setVisibility(GONE);
        }

        // Keeps the paper close control visible while the paper overlay is open.
        if (paperRoot != null && paperRoot.getVisibility() == VISIBLE) {
            paperCloseView.setVisibility(VISIBLE);
        }
        // The last-record panel is hidden in every state except ended.
        if (playState != STATE_ENDED) {
            lastRecordLayout.setVisibility(INVISIBLE);
        }
        tipLayout.setVisibility(INVISIBLE);
        lockButton.setVisibility(INVISIBLE);
        sideMenuLayout.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
    }


    /**
     * set the loading view visible or hidden
     *
     * @param visible whether the loading view is shown
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (loadingContainer != null) {

            loadingContainer.setVisibility(visible ? VISIBLE : View.GONE);
        }
    }
    private void updateControlIcons(int playState, int fullType) {
        if (startButton != null) {
            // The pause icon shows only while playing; every other state shows the start icon.
            startButton.setImageResource(playState == STATE_PLAYING ? R.drawable.dlplayer_video_bottom_pause :
                    R.drawable.dlplayer_video_bottom_start);
        }
        if (lockButton != null) {
            lockButton.setImageResource(isLocked ? R.drawable.dlplayer_video_lock_selector : R.drawable.dlplayer_video_unlock_selector);
        }
        if (fullScreenButton != null)

        {
            // The icon shows the opposite mode: the fullscreen icon appears in full screen and the
            // small-screen icon otherwise.
            fullScreenButton.setImageResource(fullType == SCREEN_FULL ? R.drawable.dlplayer_video_fullscreen : R.drawable
                    .dlplayer_video_smallscreen);
        }
    }


    //切换显示或者隐藏video paper
    @Override
    public void toggleVideoPaper() {
        // The button text names the view it would switch to: opening the paper sets the video
        // label, and closing restores the paper label.
        if (paperRoot.getVisibility() == VISIBLE) {
            paperButton.setText(R.string.dlplayer_video_paper);
            paperRoot.setVisibility(GONE);
        } else {
            paperButton.setText(R.string.dlplayer_video_video);
            paperRoot.setVisibility(VISIBLE);
            showViews();
        }
    }

    @Override
    protected void hidePaperLayer() {
        if (paperRoot != null && paperRoot.getVisibility() == VISIBLE) {
            paperRoot.setVisibility(GONE);
        }
    }

    public ImageView getCoverImageView() {
        return coverImage;
    }

    @Override
    protected boolean showSeekPopup(int playState, int lastPos, int newPos) {
        if (seekPopup == null) {
            seekPopup = new SeekPopup(getContext());
        }
        seekPopup.show(popupAnchor, duration, playState, lastPos, newPos);
        return true;
    }

    @Override
    protected boolean hideSeekPopup() {
        if (seekPopup != null) {
            seekPopup.dismiss();
        }
        return true;
    }

    @Override
    protected boolean showVolumePopup(int percent, int newVolume) {
        if (volumePopup == null) {
            volumePopup = new VolumePopup(getContext());
        }
        volumePopup.show(percent, newVolume);
        return true;
    }

    @Override
    protected boolean hideVolumePopup() {
        if (volumePopup != null) {
            volumePopup.dismiss();
        }
        return true;
    }

    @Override
    protected boolean showBrightnessPopup(int percent, int newBrightness) {
        if (brightnessPopup == null) {
            brightnessPopup = new BrightnessPopup(getContext());
        }
        brightnessPopup.show(percent, newBrightness);
        return true;
    }

    @Override
    protected boolean hideBrightnessPopup() {
        if (brightnessPopup != null) {
            brightnessPopup.dismiss();
        }
        return true;
    }

    @Override
    public boolean handleBackPress() {
        // Back is consumed only when there is no network and playback is not local. In that case
        // the network tip and top bar are shown and gestureState is reset to 0. Returning false
        // leaves the back press to the caller.
        if (!DisplayUtils.isNetworkAvailable(getContext()) && !PlayerSetting.getInstance().isPlayLocal()) {
            showViews(netTipLayout, topLayout);
            gestureState = 0;
            return true;
        }
        return false;
    }

    @Override
    public void releasePlayer() {
        // Base cleanup runs first. Each popup is then dismissed and nulled, so a later show builds
        // a new one.
        super.releasePlayer();
        Logger.info("VideoPlayerView", "release");
        if (seekPopup != null) {
            seekPopup.dismiss();
            seekPopup = null;
        }
        if (volumePopup != null) {
            volumePopup.dismiss();
            volumePopup = null;
        }

        if (brightnessPopup != null) {
            brightnessPopup.dismiss();
            brightnessPopup = null;
        }

        if(playerHelper != null){
            playerHelper.release();
        }


    }


    @Override
    public void onSystemUiVisibilityChange(int i) {
        // Returns early if called before initViews has found the top bar.
        if (topLayout == null)
            return;
        //顶部间距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        // Only full screen sets the margin, but the params are reapplied in every mode.
        if (screenMode == SCREEN_FULL) {
            if (i == (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) {
                layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 0);
            } else {
                layoutParams.topMargin = DisplayUtils.dip2px(getContext(), 0);
            }
        }
        topLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置小视频模式的参数
     *
     * @param videoView 视频view
     */
    public void setTinyVideoParams(View videoView) {
        if (videoView == null) {
            Logger.warn("VideoPlayerView", "setVideoParams videoView null, return!");
            return;
        }
        // The view must already have layout params; they are edited in place and then set back.
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The multiply comes before the integer division, so a 1080-pixel-wide screen gives 9720 /
        // 16 = 607.
        params.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        videoView.setLayoutParams(params);
    }

    /**
     * 重新设置参数
     *
     * @param config       config
     * @param videoView    视频view
     * @param bottomLayout 底部布局
     */
    public void onConfigChanged(Configuration config, View videoView, View bottomLayout) {
        // Any null argument is logged and the method returns without changing the layout.
        if (config == null || videoView == null || bottomLayout == null) {
            Logger.warn("VideoPlayerView", "onConfigurationChangedVideo videoView null, return!");
            return;
        }
        // Any orientation other than portrait makes the video fill its parent and hides the given
        // bottom layout.
        if (config.orientation != Configuration.ORIENTATION_PORTRAIT) {
            //横屏
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(params);
            bottomLayout.setVisibility(View.GONE);

        } else {
            //竖屏
            setTinyVideoParams(videoView);
            // Portrait returns the video to the 16:9 size and shows the bottom layout passed in,
            // which is the parameter and not the field of the same name.
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

}
