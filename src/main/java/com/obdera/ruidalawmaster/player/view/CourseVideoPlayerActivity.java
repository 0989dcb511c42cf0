/*
 * Plays a recorded course and lets the user switch the same item between video and audio playback.
 * On creation it reads the intent extras and hands the player view and a LifecycleRegistry to the
 * presenter. It then registers with EventBus and the global player manager and builds the chapter
 * and detail tabs. Chapters come from local storage in download mode, which also forces landscape,
 * or from a presenter request online. The static mediaType steers the switch, item selection,
 * every ChapterRepository lookup and download handling. The chapter list is re-marked against the
 * playing item on selection or on EventBus tags, and download events become statuses that trigger
 * another refresh.
 */
package com.obdera.ruidalawmaster.player.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.titlebar.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorHelper;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.ColorTransitionBuilder;
import com.obdera.core.CapturePayload;
import com.obdera.dlplayer.BizVideoPlayerManager;
import com.obdera.dlplayer.PlayerConfig;
import com.obdera.dlplayer.base.video.VideoListener;
import com.obdera.dlplayer.base.video.VideoPlayerView;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.util.DisplayUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.util.ImageLoader;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.download.DownloadEvent;
import com.obdera.ruidalawmaster.download.enity.Video;
import com.obdera.ruidalawmaster.download.manager.VideoDownloadManager;
import com.obdera.ruidalawmaster.player.adapter.FragmentAdapter;
import com.obdera.ruidalawmaster.player.bean.ChapterBean;
import com.obdera.ruidalawmaster.player.data.ChapterRepository;
import com.obdera.ruidalawmaster.player.fragment.CourseDetailFragment;
import com.obdera.ruidalawmaster.player.fragment.ChapterFragment;
import com.obdera.ruidalawmaster.player.event.VideoEventFactory;
import com.obdera.ruidalawmaster.player.presenter.CoursePlayerPresenter;
import com.obdera.ruidalawmaster.player.setup.PlayerInitializer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能：课程播放界面，支持视频/音频切换 <br>
 * 描述：底部展示章节和详情页, 录播课程
 */
public class CourseVideoPlayerActivity extends BaseActivity2 implements View.OnClickListener, VideoListener, CourseVideoView {

    /**
     * 播放器.
     */
    protected VideoPlayerView playerView;

    /**
     * 视频/音频切换.
     */
    protected CheckBox videoAudioSwitch;

    /**
     * 播放器占位布局.
     */
    private FrameLayout playerFrameLayout;

    /**
     * Speed buttons; bound in setupSpeedControls and handled in onClick, which asks the presenter
     * to step the speed and then redraws speedValueView.
     */
    private ImageView speedAddView, speedSubView;

    private TextView speedValueView;

    /**
     * Speed panel; the switch listener makes it visible when audio is chosen and hides it again
     * for video.
     */
    private LinearLayout speedLayout;

    /**
     * Layout that shows the course cover as its background; its close button hides it and shows
     * the player's own cover image instead.
     */
    private RelativeLayout centerRecordLayout;

    private ImageView closeRecordView;

    /**
     * Title label looked up inside centerRecordLayout, not the whole screen; showTitle makes it
     * visible and sets its text.
     */
    private TextView titleView;

    /**
     * 课程ID.
     */
    String cwareId;

    /**
     * 课程封面
     */
    String coverUrl;

    /**
     * 正在播放的视频ID
     */
    String videoId;
    /**
     * 判断下载模式还是播放模式 true下载模式
     */
    boolean isDownLoad = false;
    /**
     * 视频类型
     */
    public static int mediaType = 0;
    /**
     * Bottom area under the player; handed to the player view with every configuration change so
     * it can be adjusted along with the player.
     */
    private RelativeLayout bottomLayout;
    private ViewPager bottomViewPager;
    /**
     * Ties the tab strip to bottomViewPager and holds the fragment adapter; created in
     * setupBottomTabs.
     */
    private IndicatorHelper indicatorHelper;
    /**
     * Kept so both refresh handlers can push re-marked chapter lists; they check it for null
     * before using it.
     */
    private ChapterFragment chapterFragment;
    /**
     * Last orientation reported to onConfigurationChanged, starting as portrait; refreshData shows
     * the switch only while this is portrait.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Lifecycle owned by this screen: getLifecycle returns it, and initContentView passes it to
     * the presenter together with the player view.
     */
    protected LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Delegates to the protected createPresenter so a subclass can supply its own presenter; every
     * presenter cast in this class expects a CoursePlayerPresenter.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }
    protected CoursePlayerPresenter createPresenter() {
        return new CoursePlayerPresenter<>();
    }

    /**
     * Returns null, so this screen offers no TitleBar.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * 以动画形式启动课程播放Activity
     *
     * @param from     Activity
     * @param cwareId  课程id
     * @param coverUrl 课程封面
     */
    public static void startWithCover(Context from, String cwareId, String coverUrl) {
        // Uses the same extra keys that readIntentExtras reads; no videoId or isDownLoad is set,
        // so the screen opens in online mode. Launch exceptions are caught and only printed.
        try {
            Intent intent = new Intent(from, CourseVideoPlayerActivity.class);
            intent.putExtra("cwareId", cwareId);
            intent.putExtra("coverUrl", coverUrl);
            ActivityLauncher.launch(from, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动Activity
     *
     * @param from       Activity
     * @param cwareId    课程id
     * @param videoId    视频id
     * @param isDownLoad 是否是下载界面(true下载播放界面)
     */
    public static void start(Context from, String cwareId, String videoId, boolean isDownLoad) {
        // No coverUrl is set, so it is null on the new screen. isDownLoad true selects local
        // chapter data and landscape; false requests data online.
        try {
            Intent intent = new Intent(from, CourseVideoPlayerActivity.class);
            intent.putExtra("cwareId", cwareId);
            intent.putExtra("videoId", videoId);
            intent.putExtra("isDownLoad", isDownLoad);
            ActivityLauncher.launch(from, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void initContentView() {
        // 初始化播放器
        PlayerInitializer.init();
        setContentView(R.layout.player_video_layout);
        // Extras must be read before setupCoverImage and setupBottomTabs, which use coverUrl and
        // cwareId.
        readIntentExtras();
        // Registered here and unregistered in onDestroy; the @Subscriber methods below receive the
        // refresh and download tags.
        EventBus.getDefault().register(this);
        playerView = (VideoPlayerView) findViewById(R.id.player_view);
        videoAudioSwitch = (CheckBox) findViewById(R.id.dlplayer_video_top_switch_video_audio);
        //播放器占位布局
        playerFrameLayout = (FrameLayout) findViewById(R.id.player_video_frame_layout);
        centerRecordLayout = (RelativeLayout) findViewById(R.id.dlplayer_video_center_record_bg);
        closeRecordView = (ImageView) findViewById(R.id.dlplayer_video_center_record_close);
        titleView = (TextView) centerRecordLayout.findViewById(R.id.dlplayer_video_top_title);
        closeRecordView.setOnClickListener(this);
        ((CoursePlayerPresenter) presenter).attachPlayer(lifecycleRegistry, playerView);
        // Makes this activity the global manager's listener, so VideoListener callbacks reach it.
        BizVideoPlayerManager.getInstance().setListener(this);
        setupCoverImage();
        bottomLayout = (RelativeLayout) findViewById(R.id.player_bottom_layout);
        // Found before setupBottomTabs, because the IndicatorHelper built there takes this pager.
        bottomViewPager = (ViewPager) findViewById(R.id.player_bottom_content);
        setupBottomTabs();
        // Must run before the switch listener below, which uses speedLayout.
        setupSpeedControls();
        //下载播放模式读取本地数据（根据cwareId）
        if (isDownLoad) {
            // Download mode forces landscape and loads the chapters for this course and video in
            // the current mediaType without a request.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((CoursePlayerPresenter) presenter).loadLocalData(ChapterRepository.getChaptersForVideo(cwareId, videoId, mediaType));
        } else {//在线播放请求接口
            ((CoursePlayerPresenter) presenter).requestData();
        }
        // Checked means audio: mediaType becomes 1, the presenter replays the current player's
        // item as audio, the speed panel appears and setRoateScreen(false) is called. Unchecked
        // restores 0, replays as video for cwareId, hides the speed panel and passes true.
        videoAudioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mediaType = 1;
                    ((CoursePlayerPresenter) presenter).playAudio(BizVideoPlayerManager.getInstance().getCurrentPlayer().getPlayerItem());
                    speedLayout.setVisibility(View.VISIBLE);
                    BizVideoPlayerManager.getInstance().getCurrentPlayer().setRoateScreen(false);
                } else {
                    mediaType = 0;
                    ((CoursePlayerPresenter) presenter).playVideo(BizVideoPlayerManager.getInstance().getCurrentPlayer().getPlayerItem(), cwareId);
                    speedLayout.setVisibility(View.GONE);
                    BizVideoPlayerManager.getInstance().getCurrentPlayer().setRoateScreen(true);
                }
            }
        });

    }

    /**
     * 显示封面图片.
     */
    public void setupCoverImage() {
        // Stretches the player's cover image to full width with FIT_XY. It then loads coverUrl
        // into it and into the record layout background, each with the same placeholder drawable.
        ImageView imageView = (ImageView) playerView.findViewById(R.id.dlplayer_video_cover);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(this, imageView, coverUrl, R.drawable.dlplayer_video_cover);

        //录播中间试听图片
        ImageLoader.loadBackground(coverUrl, centerRecordLayout, R.drawable.dlplayer_video_cover);
    }

    @Override
    public void showTitle(String s) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(s);
    }

    /**
     * 设置倍速控件
     */
    public void setupSpeedControls() {
        speedLayout = (LinearLayout) findViewById(R.id.player_video_audio_speed_layout);
        speedSubView = (ImageView) findViewById(R.id.player_video_speed_sub);
        speedAddView = (ImageView) findViewById(R.id.player_audio_speed_add);
        speedValueView = (TextView) findViewById(R.id.player_video_speed_value);
        float speed = BizVideoPlayerManager.getInstance().getCurrentPlayer().getSpeed();
        // A speed of 0 reported by the player is shown as 1.0; a speed of 1.5 would be shown as
        // 1.5 through the same resource format.
        speedValueView.setText(String.format(getResources().getString(R.string.player_audio_speed_value), speed == 0 ? 1.0 : speed));
        speedSubView.setOnClickListener(this);
        speedAddView.setOnClickListener(this);
    }

    /**
     * 读取数据
     */
    public void readIntentExtras() {
        // Absent extras leave the strings null and isDownLoad false.
        Intent intent = getIntent();
        cwareId = intent.getStringExtra("cwareId");
        coverUrl = intent.getStringExtra("coverUrl");
        videoId = intent.getStringExtra("videoId");
        isDownLoad = intent.getBooleanExtra("isDownLoad", false);
    }


    /**
     * 设置底部的TabtItem和ViewPage
     */
    public void setupBottomTabs() {
        FixedIndicatorView bottomTab = (FixedIndicatorView) findViewById(R.id.player_bottom_tab);
        // The indicator bar uses main_color with a 2dp value and a 24dp width. Selected tabs use
        // main_color at size 16, the others gray at size 14.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.main_color), DisplayUtils.dip2px(this, 2.0F));
        colorBar.setWidth(DisplayUtils.dip2px(this, 24.0F));
        bottomTab.setScrollBar(colorBar);
        int selectColor = getResources().getColor(R.color.main_color);
        int unSelectColor = getResources().getColor(R.color.gray_757575);
        bottomTab.setOnTransitionListener(new ColorTransitionBuilder()
                .setColor(selectColor, unSelectColor)
                .setSize(16.0F, 14.0F));
        indicatorHelper = new IndicatorHelper(bottomTab, bottomViewPager);

        // 设置fragment
        Bundle bundle = new Bundle();
        bundle.putString("cwareId", cwareId);
        chapterFragment = ChapterFragment.newInstance(bundle);
        fragments.add(chapterFragment);
        CourseDetailFragment detailFragment = CourseDetailFragment.newInstance(bundle);
        fragments.add(detailFragment);
        indicatorHelper.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this, fragments));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape makes the player fill both dimensions and hides the switch; portrait keeps the
        // full width, wraps the height and shows the switch.
        ViewGroup.LayoutParams params = playerFrameLayout.getLayoutParams();
        // Stored for refreshData's portrait check.
        orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置播放器宽和高
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setCheckBoxVisibility(View.GONE);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置播放器宽和高
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setCheckBoxVisibility(View.VISIBLE);
        }
        playerFrameLayout.setLayoutParams(params);
        // Lets the player view also rearrange itself and the bottom layout for the new
        // configuration.
        if (playerView != null) {
            playerView.onConfigChanged(newConfig, playerView, bottomLayout);
        }
    }

    public void setCheckBoxVisibility(int visibility) {
            videoAudioSwitch.setVisibility(visibility);
    }


    @Override
    public String getCwareId() {
        return cwareId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, then resets the static mediaType to 0 and the global speed to 1.
        // Both outlive this instance, so the next screen starts in video mode at normal speed.
        // Unregistering matches the registration in initContentView.
        if (playerView != null) {
            playerView.releasePlayer();
        }
        mediaType = 0;
        PlayerConfig.getInstance().setSpeed(1f);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 截图
     */
    @Override
    public void onScreenCapture() {
        // Acts only when a current player exists: it prepares that player for capture and then
        // opens ScreenCaptureActivity with the current time, which that screen checks for
        // freshness.
        if (BizVideoPlayerManager.getInstance().getCurrentPlayer() != null) {
            BizVideoPlayerManager.getInstance().getCurrentPlayer().prepareCapture();
            ScreenCaptureActivity.start(this, System.currentTimeMillis());
        }
    }



    /**
     * 播放选中的视频. 切换选中视频同时刷新数据
     *
     * @param playerItem 视频信息
     */
    @Override
    public void onPlayerItemSelected(PlayerItem playerItem) {
        // Plays the item as video when mediaType is 0 and as audio otherwise, then re-marks the
        // chapter list.
        if (presenter != null) {
            if (mediaType == 0) {
                ((CoursePlayerPresenter) presenter).playVideo(playerItem, cwareId);
            } else {
                ((CoursePlayerPresenter) presenter).playAudio(playerItem);
            }
        }
        // 刷新
        refreshData(playerItem);
    }

    /**
     * 刷新在线播放和点击视频切换刷新播放
     *
     * @param playerItem 当前播放项
     */
    @Subscriber(tag = "refreshChapterVideo")
    public void refreshData(PlayerItem playerItem) {
        ((CoursePlayerPresenter) presenter).prepareRefresh();
        // Rebuilds the list from ChapterRepository for the current mediaType. Every video whose
        // course id and video id both equal the item's is checked and all others are unchecked.
        // For example, an item with course A and video 7 checks only entries carrying A and 7.
        List<ChapterBean> chapterBeen = ChapterRepository.getChapters(cwareId, mediaType);
        for (int i = 0; i < chapterBeen.size(); i++) {
            for (int j = 0; j < chapterBeen.get(i).getVideos().size(); j++) {
                Video video = chapterBeen.get(i).getVideos().get(j);
                if (video.getCwID().equals(playerItem.getCwareId()) && video.getVideoID().equals(playerItem.getVideoId())) {
                    video.setChecked(true);
                } else {
                    video.setChecked(false);
                }
            }
        }
        if (chapterFragment != null) {
            chapterFragment.updateChapters(chapterBeen);
        }

        // The switch shows only in portrait while the presenter reports video mode; any other
        // combination hides it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && ((CoursePlayerPresenter) presenter).isVideoMode()) {
            setCheckBoxVisibility(View.VISIBLE); // 只有当前播放的模式为video模式的时候才显示切换
        } else {
            setCheckBoxVisibility(View.GONE);
        }
        // Refreshes the current player only if one exists.
        if (BizVideoPlayerManager.getInstance().getCurrentPlayer() != null) {
            BizVideoPlayerManager.getInstance().getCurrentPlayer().refresh();
        }
    }

    /**
     * 下载状态变化后刷新数据
     *
     */
    @Subscriber(tag = "refreshDownLoadChapterVideo")
    public void refreshDownLoadData(int status) {
        ((CoursePlayerPresenter) presenter).prepareRefresh();
        // Same marking as refreshData, but against the current player's item and with no switch
        // update. When there is no player or item, nothing is marked or pushed.
        List<ChapterBean> chapterBeen = ChapterRepository.getChapters(cwareId, mediaType);
        if (BizVideoPlayerManager.getInstance().getCurrentPlayer() != null && BizVideoPlayerManager.getInstance().getCurrentPlayer().getPlayerItem() != null) {
            PlayerItem item = BizVideoPlayerManager.getInstance().getCurrentPlayer().getPlayerItem();
            for (int i = 0; i < chapterBeen.size(); i++) {
                for (int j = 0; j < chapterBeen.get(i).getVideos().size(); j++) {
                    Video video = chapterBeen.get(i).getVideos().get(j);
                    if (video.getCwID().equals(item.getCwareId()) && video.getVideoID().equals(item.getVideoId())) {
                        video.setChecked(true);
                    } else {
                        video.setChecked(false);
                    }
                }
            }
            if (chapterFragment != null) {
                chapterFragment.updateChapters(chapterBeen);
            }
            if (BizVideoPlayerManager.getInstance().getCurrentPlayer() != null) {
                BizVideoPlayerManager.getInstance().getCurrentPlayer().refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close hides the record layout and shows the player's cover. The speed buttons ask the
        // presenter to step down (0) or up (1), then show the player's new speed.
        switch (v.getId()) {
            case R.id.dlplayer_video_center_record_close:
                centerRecordLayout.setVisibility(View.GONE);
                BizVideoPlayerManager.getInstance().getCurrentPlayer().getCoverImageView().setVisibility(View.VISIBLE);
                break;
            case R.id.player_video_speed_sub: //减速
                ((CoursePlayerPresenter) presenter).changeSpeed(0);
                speedValueView.setText(String.format(getResources().getString(R.string.player_audio_speed_value), BizVideoPlayerManager.getInstance().getCurrentPlayer().getSpeed()));
                break;
            case R.id.player_audio_speed_add: //加速
                ((CoursePlayerPresenter) presenter).changeSpeed(1);
                speedValueView.setText(String.format(getResources().getString(R.string.player_audio_speed_value), BizVideoPlayerManager.getInstance().getCurrentPlayer().getSpeed()));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Subscriber(tag = "1")
    public void onEventMainThread(DownloadEvent event) {
        // Null events are ignored.
        if (event == null) {
            return;
        }
        Video targetVideo = null;
        // A non-zero state needs a download index that maps to a video in the current chapters
        // with the same mediaType; otherwise the event is dropped. State 0 skips this check and
        // reaches the default branch.
        if (event.state != 0) {

            if (event.item == null || event.item.getDownloadIndex() == null) {
                return;
            }

            // 当前下载item所关联的video(视频数据)

            targetVideo = VideoDownloadManager.findVideo(ChapterRepository.getChapters(cwareId, mediaType), event.item.getDownloadIndex());

            if (targetVideo == null) {
                return;
            }

            if (targetVideo.getMediaType() != mediaType) {
                return;
            }
        }
        // State -1 sets download status 5, state 4 sets 4 and state 8 sets 1. Each then posts a
        // VideoEventFactory event, flagged true when the video's mediaType is 0, under the tag
        // refreshDownLoadData subscribes to. Other states change nothing.
        switch (event.state) {
            case -1:
                targetVideo.setDownloadStatus(5);
                EventBus.getDefault().post(VideoEventFactory.create(targetVideo.getMediaType() == 0 ? true : false, targetVideo), "refreshDownLoadChapterVideo");
                break;
            case 4:
                targetVideo.setDownloadStatus(4);
                EventBus.getDefault().post(VideoEventFactory.create(targetVideo.getMediaType() == 0 ? true : false, targetVideo), "refreshDownLoadChapterVideo");
                break;
            case 8:
                targetVideo.setDownloadStatus(1);
                EventBus.getDefault().post(VideoEventFactory.create(targetVideo.getMediaType() == 0 ? true : false, targetVideo), "refreshDownLoadChapterVideo");
                break;
            default:
                break;
        }
    }

    @Override
    public void handlePayload(CapturePayload capturePayload) {
    }

    @Override
    public void onPlayerItemPrepared(PlayerItem playerItem) {
    }

    @Override
    public void onPlayerItemStart(PlayerItem playerItem) {
    }

    @Override
    public void onPlayerItemPause(PlayerItem playerItem) {
    }

    @Override
    public void onPlayerItemComplete(PlayerItem playerItem) {
    }

}
