/*
 * Wraps a LivingVideoPlayer in a layout that either fills the screen for the main media types or
 * sits as a small draggable window for the others. Callers set the media type through setMediaType
 * or setLivePlayerInfo, which decides the size and whether the audio-only background shows; play,
 * pause and stop then drive the player, show a placeholder background until the first frame
 * renders and toggle the shared loading indicator. Player events go to OnLivePlayerViewListener,
 * while setName and setLiveStatus together choose the text shown when no teacher is present. The
 * buffer and cache getters pass through to the player and return 0 when it is absent.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.ui.LoadingUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.DragUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.StuBigLiveRotateMainActivity;
import com.tortavo.qxcclasslivepluginsdk.view.AudioLiveBGView;
import com.tortavo.xyandroidplayskd.inter.listener.OnLivingVideoPlayerListener;
import com.tortavo.xyandroidplayskd.player.LivingVideoPlayer;

public class LivePlayerView extends BaseRelativeLayout {
    private FrameLayout mainVideoBg;
    private LivingVideoPlayer liveVideoPlayer;
    /**
     * Fallback video size used when setLivePlayerInfo receives 0 for either dimension.
     */
    private int videoW = 320, videoH = 240;
    private DragUtils dragUtils;
    private TextView nameTv;
    /**
     * Drives layout in setLivePlayerInfo, the loading indicator in play and the audio background
     * in updateAudioView.
     */
    private int type = StuBigLiveRotateMainActivity.MEDIA_TYPE_NONE;
    private boolean isTeacherIn = false;
    /**
     * When true, this view neither shows nor closes the loading indicator.
     */
    private boolean isMiniDialog = false;
    private AudioLiveBGView audioLiveBGView;
    /**
     * With 0, setName shows the not-entered text; any other value shows the live-ended text.
     */
    private int liveStatus = 0;
    /**
     * Last name given to setName, kept so setLiveStatus can redraw the text.
     */
    private String teaName = null;
    private RelativeLayout toolView;
    private AppCompatTextView liveTipTV;
    private OnLivePlayerViewListener onLivePlayerViewListener;
    private boolean isOnlyAudio = false;

    public void setOnLivePlayerViewListener(OnLivePlayerViewListener onLivePlayerViewListener) {
        this.onLivePlayerViewListener = onLivePlayerViewListener;
    }

    public LivePlayerView(Context context) {
        super(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMiniDialog(boolean miniDialog) {
        isMiniDialog = miniDialog;
    }

    public void setShowInfo(boolean show) {
    }

    public void setFitScreen(boolean fitScreen) {
    }

    /**
     * dragUtils is created in initView, so this must run after that.
     */
    public void setEnableDrag(boolean enableDrag) {
        dragUtils.setEnable(enableDrag);
    }

    public AudioLiveBGView getAudioLiveBGView() {
        return audioLiveBGView;
    }

    /**
     * Binds child views and registers player callbacks. The listener field is used in these
     * callbacks and in the click handler without a null check, so it must be set before playback
     * starts or the view is tapped.
     */
    @Override
    protected void initView() {
        liveVideoPlayer = (LivingVideoPlayer) bindViewId(R.id.main_video_player);
        nameTv = (TextView) bindViewId(R.id.username_tv);
        mainVideoBg = (FrameLayout) bindViewId(R.id.video_main_bg);
        mainVideoBg.setVisibility(View.VISIBLE);
        toolView = (RelativeLayout) bindViewId(R.id.info_rl);
        liveTipTV = (AppCompatTextView) bindViewId(R.id.live_tip_tv);
        audioLiveBGView = (AudioLiveBGView) bindViewId(R.id.audio_livebg_view);
        liveVideoPlayer.setOnLivingVideoPlayerListener(new OnLivingVideoPlayerListener() {
            @Override
            public void onStuck(boolean stuck) {

            }

            @Override
            public void onPrepared() {
                onLivePlayerViewListener.onSuccess();
                if (!isMiniDialog) {
                    LoadingUtils.close();
                }
            }

            @Override
            public void onFirstRender() {
                // The placeholder background stays visible from each play or stop until the first
                // frame is drawn.
                mainVideoBg.setVisibility(View.GONE);
            }

            @Override
            public void onError(int i, int i1) {
                // Reports the error, then calls start() on the player again, so every error leads
                // to another start attempt.
                onLivePlayerViewListener.onError(i, i1);
                liveVideoPlayer.start();
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });
        // Dragging with scaling starts enabled here; setLivePlayerInfo turns it off for
        // full-screen types.
        dragUtils = new DragUtils(this);
        dragUtils.setScaleEnable(true);
        dragUtils.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onLivePlayerViewListener.onClick();
            }
        });
        // Starts in the no-teacher state until a name is given.
        setName(null);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_liveplayer;
    }

    @Override
    protected void initData() {

    }

    /**
     * A null name means no teacher: the tip view shows and the text reads "老师未进入教室" (teacher has
     * not entered the classroom) when liveStatus is 0, otherwise "直播已结束" (the live has ended). A
     * non-null name is shown as is and hides the tip.
     */
    public void setName(String str) {
        teaName = str;
        if (str == null) {
            isTeacherIn = false;
            liveTipTV.setVisibility(View.VISIBLE);
            if (liveStatus == 0) {
                nameTv.setText("老师未进入教室");
            } else {
                nameTv.setText("直播已结束");
            }
        } else {
            nameTv.setText(str);
            isTeacherIn = true;
            liveTipTV.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes the current source and does nothing if no URL has been set yet.
     */
    public void play() {
        if (liveVideoPlayer.getUrl() != null) {
            liveVideoPlayer.start();
        }

    }

    /**
     * Does not compare against the current URL, unlike the two-argument overload, and resets speed
     * to 1.
     */
    public void play(String url) {
        mainVideoBg.setVisibility(View.VISIBLE);
        liveVideoPlayer.start(url);
        liveVideoPlayer.setSpeed(1);
        if ((type == StuBigLiveRotateMainActivity.MEDIA_TYPE_SHAREDESK || type == StuBigLiveRotateMainActivity.MEDIA_TYPE_BIGCAMERA) && !isMiniDialog) {
            LoadingUtils.show(getContext());
        }

    }

    public void play(String url, boolean audioOnly) {
        // Returns early for the URL already loaded, so a repeated call neither shows the
        // placeholder again nor restarts the player.
        if (liveVideoPlayer.isSameUrl(url)) {
            return;
        }
        mainVideoBg.setVisibility(View.VISIBLE);
        liveVideoPlayer.start(url, audioOnly);
        liveVideoPlayer.setSpeed(1);
        if ((type == StuBigLiveRotateMainActivity.MEDIA_TYPE_SHAREDESK || type == StuBigLiveRotateMainActivity.MEDIA_TYPE_BIGCAMERA) && !isMiniDialog) {
            LoadingUtils.show(getContext());
        }

    }

    /**
     * Shows the placeholder again so the last frame stays covered until the next first render.
     */
    public void stop() {
        liveVideoPlayer.stop();
        mainVideoBg.setVisibility(View.VISIBLE);
        if (!isMiniDialog) {
            LoadingUtils.close();
        }
    }

    public void pause() {
        liveVideoPlayer.pause();
        if (!isMiniDialog) {
            LoadingUtils.close();
        }
    }


    /**
     * Changes only the type and audio background; setLivePlayerInfo is needed to resize as well.
     */
    public void setMediaType(int type) {
        this.type = type;
        updateAudioView();
    }

    /**
     * Full-screen types keep the video ratio inside the screen. Example: a 1920x1080 screen and a
     * 640x480 video give ratio 1.333, below 1.778, so height 1080, width 1440 and rightMargin
     * (1920-1440)/2 = 240. Other types get a fixed 120x90 dp window with topMargin 60 dp and
     * rightMargin 80 dp, and dragging on.
     */
    public void setLivePlayerInfo(int type, int videoW, int videoH) {
        this.type = type;
        this.videoW = videoW == 0 ? 320 : videoW;
        this.videoH = videoH == 0 ? 240 : videoH;
        double videoRatio = (this.videoW * 1.0) / (this.videoH * 1.0);
        // The cast requires the parent to be a RelativeLayout and the view to already have layout
        // params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (type == StuBigLiveRotateMainActivity.MEDIA_TYPE_SHAREDESK || type == StuBigLiveRotateMainActivity.MEDIA_TYPE_BIGCAMERA || type == StuBigLiveRotateMainActivity.MEDIA_TYPE_VERSCREENLIVE) {
            dragUtils.setEnable(false);
            int screeHeight = DensityUtil.getScreenHeight(getContext());
            int screenWidth = DensityUtil.getScreenWidth(getContext());
            if (videoRatio < (screenWidth * 1.0 / (screeHeight * 1.0))) {
                layoutParams.height = screeHeight;
                layoutParams.width = (int) (screeHeight * videoRatio);
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = (screenWidth - layoutParams.width) / 2;
            } else {
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth / videoRatio);
                layoutParams.topMargin = 0;
                // This margin uses the width difference, like the branch above.
                layoutParams.rightMargin = (screenWidth - layoutParams.width) / 2;
            }


        } else {
            dragUtils.setEnable(true);
            layoutParams.height = DensityUtil.dp2px(getContext(), 90);
            layoutParams.width = DensityUtil.dp2px(getContext(), 120);
            layoutParams.topMargin = DensityUtil.dp2px(getContext(), 60);
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 80);
        }

        setLayoutParams(layoutParams);
        updateAudioView();
    }

    /**
     * Each statistics getter returns 0 when the player is null.
     */
    public long getFrameTs() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.getFrameTs();
        }
        return 0;
    }

    public long getVideoBufferDuration() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.getVideoBufferDuration();
        }
        return 0;
    }

    public long getAudioBufferDuration() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.getAudioBufferDuration();
        }
        return 0;
    }

    public long getVideoCachedBytes() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.getVideoCachedBytes();
        }
        return 0;
    }

    public long getAudioCachedBytes() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.getAudioCachedBytes();
        }
        return 0;
    }

    public long getVideoCachedPackets() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.getVideoCachedPackets();
        }
        return 0;
    }

    public long getAudioCachedPackets() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.getAudioCachedPackets();
        }
        return 0;
    }

    public void setSpeed(float speed) {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.setSpeed(speed);
        }
    }

    /**
     * Re-applies the stored name so the no-teacher text follows the new status.
     */
    public void setLiveStatus(int state) {
        this.liveStatus = state;
        setName(teaName);
    }

    public void setOnlyAudio(boolean audioOnly) {
        isOnlyAudio = audioOnly;
        updateAudioView();
    }

    /**
     * The audio background shows only for the three full-screen types with isOnlyAudio set, and
     * loadImage runs each time it is shown that way.
     */
    private void updateAudioView() {
        if (type == StuBigLiveRotateMainActivity.MEDIA_TYPE_SHAREDESK || type == StuBigLiveRotateMainActivity.MEDIA_TYPE_BIGCAMERA || type == StuBigLiveRotateMainActivity.MEDIA_TYPE_VERSCREENLIVE) {
            if (isOnlyAudio) {
                audioLiveBGView.setVisibility(View.VISIBLE);
                audioLiveBGView.loadImage();
            } else {
                audioLiveBGView.setVisibility(View.GONE);
            }

        } else {
            audioLiveBGView.setVisibility(View.GONE);
        }
    }

    public boolean isPlaying() {
        if (liveVideoPlayer != null) {
            return liveVideoPlayer.isPlaying();
        }
        return false;
    }

    public void setRaduis(boolean hasRadius) {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.setRaduis(hasRadius);
        }
    }

    /**
     * onError receives the player's two error ints unchanged; onSuccess fires when the player is
     * prepared, and onClick on a tap handled by dragUtils.
     */
    public interface OnLivePlayerViewListener {
        public void onHasVideo(boolean hasVideo);

        public void onError(int code, int msg);

        public void onSuccess();

        public void onClick();
    }
}
