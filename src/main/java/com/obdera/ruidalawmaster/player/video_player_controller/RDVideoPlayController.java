/*
 * A video controller built on the gesture controller from xyz.doikki.videoplayer. initView creates
 * the child components and attaches them to the player. The player, play-state, lock and
 * visibility callbacks then drive the lock button, the loading indicator and the cutout margins.
 * Playback runs on the RDVideoView passed to the third constructor, through playEntity or playUrl,
 * and releasePlayer tears it down and clears the shared PlayerGlobalParams entity that the
 * last-position hint and the chapter popup read. A long press plays at double speed until the
 * finger lifts. The chapter, settings and bottom-sheet popups read PrefsFacade and write the
 * user's choices back to it, so later playback reads the same values.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.download.database.NextBeginTime;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.player.CourseVideoPlayerActivity;
import com.obdera.ruidalawmaster.player.adapter.CoursePlayerHorizontalRecyclerViewAdapter;
import com.obdera.ruidalawmaster.player.model.entity.LastPlayTime;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.obdera.ruidalawmaster.study_page.utils.NextBeginTimeUtil;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class RDVideoPlayController extends GestureVideoController implements View.OnClickListener {
  protected    ImageView                                       lockButton;
  protected    FrameLayout                                     rootView;
  /**
   * Bound to the listener and the video view in the third constructor; playEntity gives it the
   * seek position and saves the last position under the user token, courseware id and video id.
   */
  private      StudyTraceComponent                             bottomView;
  private      RDPlayerPlayingView                             playingView;
  private      RDVideoPlayerPrepareView                        prepareView;
  private      RDVideoCompleteView                             completeView;
  /**
   * Created anew each time playVideo opens the chapter popup, so it is null until that popup has
   * been shown once.
   */
  private      CoursePlayerHorizontalRecyclerViewAdapter       chapterAdapter;
  private      RDVideoPlayErrorView                            errorView;
  private      RDVideoView                                     videoView;
  private      ControllerEventListener                         eventListener;
  protected    ProgressBar                                     loadingProgressBar;
  private      FrameLayout                                     lockContainer;
  protected    LinearLayout                                    loadingLayout;
  private      RDVideoPlayerGestureView                        gestureView;
  /**
   * Set from outside through setVideoPlaySourceState; only the value 2 changes behaviour, by
   * turning off the network warning.
   */
  private      int                                             playSourceState;
  /**
   * Replaced on each long press; restoreSpeed dismisses only the most recent popup.
   */
  private      EasyPopup                                             speedPopup;
  /**
   * Java runs field initializers after the super constructor returns. This false is harmless, but
   * a component field given an initializer here would overwrite what initView assigned during
   * super(context).
   */
  private      boolean                                         isFastPlaying           = false;

  /**
   * The XML constructors leave videoView and eventListener null, so playEntity, playUrl,
   * replayVideo and releasePlayer do nothing, and the child components get no listener.
   */
  public RDVideoPlayController(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RDVideoPlayController(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public RDVideoPlayController(Context context, RDVideoView videoView, ControllerEventListener eventListener) {
    super(context);
    this.videoView = videoView;
    this.eventListener = eventListener;
    LogUtils.logError("player", "RDVideoPlayController: 构造这是");
    // The components are assigned only in initView, so they are non-null here only because
    // initView already ran inside super(context).
    playingView.setListener(eventListener);
    gestureView.setListener(eventListener);
    prepareView.setListener(eventListener);
    completeView.setListener(eventListener);
    errorView.setListener(eventListener);
    bottomView.bindPlayer(eventListener, videoView);
  }

  /**
   * 播放
   *
   * @param entity 当前播放的视频信息
   */
  public void playEntity(PlayerEntity entity, int position) {
    // Returns without doing anything when the controller came from an XML constructor or after
    // releasePlayer has set videoView to null.
    if (videoView == null) return;
    // Releases the previous stream before the new URL is set. The controller is attached again
    // before start, so its components follow the new playback from its first state.
    videoView.release();
    // The position argument is used only here, handed to bottomView before playback starts.
    bottomView.setSeekPosition(position);
    playingView.setTitle(entity.getPlayTitle());
    completeView.setCompleteTitle(entity.getPlayTitle());
    videoView.setVideoController(this);
    videoView.setUrl(entity.getPlayUrl());
    videoView.start();
    bottomView.bindPlayerService();
    toggleControls();
    // Saves under the same token, courseware id and video id that showLastPlayHint uses for its
    // lookup.
    bottomView.saveLastPosition(PrefsFacade.getUserToken(),
                                PlayerGlobalParams.getInstance().getCwareId(),
                                entity.getVideoId());
    // Called after saveLastPosition; the hint reads the record for the current player entity,
    // which must already be set in PlayerGlobalParams or no hint is shown.
    showLastPlayHint();
  }

  public void setPlayerTitle(String title) {
    if (playingView != null) playingView.setTitle(title);
    if (completeView != null) completeView.setCompleteTitle(title);
  }

  /**
   * 上次播放时间提示
   */
  private void showLastPlayHint() {
    // Two stages: the scheduler task runs the database lookup, and View.postDelayed then waits
    // 3000 ms and shows the toast on the UI thread. The entity is read when the task runs, not
    // when playEntity calls this method.
    TaskScheduler2.getInstance().schedule(new Runnable() {
      @Override
      public void run() {

        PlayerEntity playerEntity = PlayerGlobalParams.getInstance().getPlayerEntity();
        if (null == playerEntity) return;
        NextBeginTime nextBeginTime = PlayerDataBase.getInstance()
            .getPlayerRecordDao()
            .getNextBeginTime(PrefsFacade.getUserToken(),
                              PlayerGlobalParams.getInstance().getCwareId(),
                              playerEntity.getVideoId());
        // No hint is shown when there is no record or the stored begin time is zero.
        if (null == nextBeginTime) return;
        if (0 == nextBeginTime.getNextBeginTime()) return;
        postDelayed(new Runnable() {
          @Override
          public void run() {
            // The toast goes 50 px below the top of the playing view's bottom container; for
            // example, a container top of 600 gives 650. If that sum is 0 or the container is
            // missing, it falls back to 135 dp.
            int showY = 0;
            if (playingView != null && playingView.getBottomContainer() != null)
              showY = playingView.getBottomContainer().getTop() + 50;
            if (showY == 0) {
              showY = DensityUtil2.dp2px(getContext(), 135);
            }
            // The text is the fixed prefix followed by the stored begin time as formatted by
            // PlayerUtils2.formatTime.
            PlayerUtils2.showToast(getContext(),
                                       TextBuilder.create()
                                           .append("上次观看至")
                                           .append(PlayerUtils2.formatTime(nextBeginTime.getNextBeginTime()))
                                           .build(),
                                       true,
                                       showY);
          }
        }, 3000);
      }
    }, 0);
  }

  public void setLastPlayTimeView(LastPlayTime lastPlayTime) {
    prepareView.setLastPlayTimeInfo(lastPlayTime);
  }

  public void setLastPlayPercent(String progress) {
    prepareView.setLastPlayPercent(progress);
  }

  /**
   * Swaps only the stream; unlike playEntity it sets no titles, saves no last position and shows
   * no hint.
   */
  public void playUrl(String url) {
    if (videoView != null) {
      videoView.release();
      videoView.setUrl(url);
      videoView.start();
    }
  }

  public boolean isVideoPlaying() {
    if (videoView == null) return false;
    return videoView.isPlaying();
  }

  public void replayVideo() {
    if (videoView != null) {
      videoView.replay(true);
    }
  }

  /**
   * After this, videoView stays null for the life of the controller, because only the third
   * constructor assigns it; later play calls return at their null checks.
   */
  public void releasePlayer() {
    if (videoView != null) {
      videoView.pause();
      videoView.release();
      videoView = null;
    }
    NextBeginTimeUtil.getInstance().release();
    // Clears the shared entity, so any pending showLastPlayHint task that runs afterwards shows
    // no hint.
    PlayerGlobalParams.getInstance().setPlayerEntity(null);
  }

  /**
   * 控制控制器显示和隐藏
   */
  public void toggleControls() {
    // mControlWrapper can be null before the controller is attached to a player, and the call is
    // then skipped.
    if (mControlWrapper == null) return;
    mControlWrapper.toggleShowState();
  }

  @Override
  protected void initView() {
    // The base initView inflates the layout from getLayoutId, so it must run before the
    // findViewById calls below.
    super.initView();
    LogUtils.logError("player", "initView: 初始化这是");
    rootView = findViewById(R.id.player_controller_rootView);
    lockButton = findViewById(R.id.rd_player_controller_lock_iv);
    lockContainer = findViewById(R.id.rd_player_controller_lock_fl);
    loadingProgressBar = findViewById(R.id.rd_player_controller_loading_progressBar);
    loadingLayout = findViewById(R.id.rd_player_controller_loading_linearlayout);
    lockButton.setOnClickListener(this);
    playingView = new RDPlayerPlayingView(getContext());
    gestureView = new RDVideoPlayerGestureView(getContext());
    bottomView = new StudyTraceComponent();
    prepareView = new RDVideoPlayerPrepareView(getContext());
    completeView = new RDVideoCompleteView(getContext());
    errorView = new RDVideoPlayErrorView(getContext());
    // Lets the gesture handling of the base class work outside full screen as well.
    setEnableInNormal(true);
    addControlComponent(completeView, errorView, prepareView, gestureView, playingView, bottomView);
  }


  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Only the lock icon is routed here; the base class toggles the lock and then calls
    // onLockStateChanged.
    if (id == R.id.rd_player_controller_lock_iv) {
      if (mControlWrapper == null) return;
      mControlWrapper.toggleLockState();
    }
  }

  @Override
  protected void onLockStateChanged(boolean isLocked) {
    // The selected state switches the lock icon, and the container gets a translucent background
    // while locked and a transparent one when unlocked.
    if (isLocked) {
      lockButton.setSelected(true);
      lockContainer.setBackgroundColor(getContext().getColor(R.color.color_66000000));
      ToastUtil.showToast(getContext(), "已锁定");
    } else {
      lockButton.setSelected(false);
      lockContainer.setBackgroundColor(getContext().getColor(R.color.color_00000000));
      ToastUtil.showToast(getContext(), "已解锁");
    }
  }

  @Override
  protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    if (mControlWrapper == null) return;
    // The lock container is handled only in full screen; outside it onPlayerStateChanged keeps the
    // container hidden.
    if (mControlWrapper.isFullScreen()) {
      if (isVisible) {
        // Animates in only when the container is currently GONE, so repeated show callbacks do not
        // restart the animation.
        if (lockContainer.getVisibility() == GONE) {
          lockContainer.setVisibility(VISIBLE);
          if (anim != null) {
            lockContainer.startAnimation(anim);
          }
        }
      } else {
        lockContainer.setVisibility(GONE);
        if (anim != null) {
          lockContainer.startAnimation(anim);
        }
      }
    }
  }

  @Override
  protected void onPlayerStateChanged(int playerState) {
    super.onPlayerStateChanged(playerState);
    switch (playerState) {
      case VideoView.PLAYER_NORMAL:
        // On leaving full screen the controller fills its parent again and the lock is hidden,
        // since it is only offered in full screen.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lockContainer.setVisibility(GONE);
        break;
      case VideoView.PLAYER_FULL_SCREEN:
        // On entering full screen the lock follows the current visibility of the controls.
        if (isShowing()) {
          lockContainer.setVisibility(VISIBLE);
        } else {
          lockContainer.setVisibility(GONE);
        }
        break;
    }
    // 刘海屏时调整锁屏按钮边距
    if (mActivity != null && hasCutout()) {
      // Only landscape adds the cutout height to the lock margins. For example, at 3x density 24
      // dp is 72 px, and with an 80 px cutout both side margins become 152 px. Portrait and
      // reverse landscape use 24 dp alone.
      int orientation = mActivity.getRequestedOrientation();
      int dp24 = PlayerUtils.dp2px(getContext(), 24);
      int cutoutHeight = getCutoutHeight();
      if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
        lp.setMargins(dp24, 0, dp24, 0);
      } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
        lp.setMargins(dp24 + cutoutHeight, 0, dp24 + cutoutHeight, 0);
      } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
        lp.setMargins(dp24, 0, dp24, 0);
      }
    }
  }

  @Override
  protected void onPlayStateChanged(int playState) {
    super.onPlayStateChanged(playState);
    switch (playState) {
      // Idle and playback-completed both clear the selected look of the lock button; completion
      // also hides the lock container.
      case VideoView.STATE_IDLE:
        lockButton.setSelected(false);
        loadingLayout.setVisibility(GONE);
        break;
      case VideoView.STATE_ERROR:
      case VideoView.STATE_PREPARED:
      case VideoView.STATE_PLAYING:
      case VideoView.STATE_PAUSED:
      case VideoView.STATE_BUFFERED:
        loadingLayout.setVisibility(GONE);
        break;
      // The loading layout is visible only while preparing or buffering; every other listed state
      // hides it.
      case VideoView.STATE_PREPARING:
      case VideoView.STATE_BUFFERING:
        loadingLayout.setVisibility(VISIBLE);
        break;
      case VideoView.STATE_PLAYBACK_COMPLETED:
        loadingLayout.setVisibility(GONE);
        lockContainer.setVisibility(GONE);
        lockButton.setSelected(false);
        break;
    }
  }


  @Override
  public void onLongPress(MotionEvent event) {
    // Speed-up happens only when a player is attached, the screen is unlocked and the video is
    // playing; otherwise the flag stays false and lifting the finger changes nothing.
    super.onLongPress(event);
    if (mControlWrapper == null) return;
    if (isLocked()) return;
    if (!mControlWrapper.isPlaying()) return;
    showSpeedUpPopup();
    isFastPlaying = true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The flag makes sure the speed is restored only after a long press that actually sped
    // playback up. It is checked on UP and CANCEL before the event goes to the base class.
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      if (isFastPlaying) {
        isFastPlaying = false;
        restoreSpeed();
      }
    }
    return super.onTouchEvent(event);
  }

  private void showSpeedUpPopup() {
    // Vibrates, builds a new non-focusable popup without dimming, and starts its frame animation,
    // which the dismiss listener stops.
    CommonUtils.vibrate(getContext(), 100L, 55);
    View speedUpPopView = View.inflate(getContext(), R.layout.video_player_2_speed_play_layout_pop, null);
    ImageView pops_iv = speedUpPopView.findViewById(R.id.video_player_2_speed_play_iv);
    // The cast requires the background of this image in the popup layout to be an
    // AnimationDrawable.
    AnimationDrawable background = (AnimationDrawable) pops_iv.getBackground();
    background.start();
    speedPopup = (EasyPopup) EasyPopup.create()
        .setContentView(speedUpPopView)
        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setFocusAndOutsideEnable(false)
        .setBackgroundDimEnable(false)
        .apply();
    speedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        background.stop();
      }
    });
    // The speed-up is always 2x, whatever speed the user has stored.
    if (mControlWrapper != null) mControlWrapper.setSpeed(2f);
    speedPopup.showAtLocation(rootView, Gravity.TOP, 0, DensityUtil2.dp2px(getContext(), 10));
  }

  /**
   * 恢复播放速度
   */
  public void restoreSpeed() {
    // Restores the speed that the settings radio groups store through PrefsFacade.setFontScale,
    // not the speed the wrapper had before the press. For example, after choosing 1.5 in settings,
    // releasing a long press returns to 1.5.
    CommonUtils.vibrate(getContext(), 100L, 55);
    if (mControlWrapper != null) {
      mControlWrapper.setSpeed(PrefsFacade.getFontScale());
    }
    if (speedPopup != null) {
      speedPopup.dismiss();
    }
  }

  @Override
  public boolean onBackPressed() {
    // While locked, back is consumed: the controls are shown and the user is told to unlock first.
    if (isLocked()) {
      show();
      ToastUtil.showToast(getContext(), "请先解锁屏幕！");
      return true;
    }
    // In full screen, back toggles the controls and leaves full screen; the result of
    // stopFullScreen decides whether the press counts as handled.
    if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
      toggleControls();
      return stopFullScreen();
    }
    return super.onBackPressed();
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    return super.onDoubleTap(e);
  }

  /**
   * 显示章节
   *
   * @param list 列表
   */
  public void playVideo(List<CourseCwareChapterBean> list) {
    // Needs an attached player; it toggles the controls and then opens a chapter list half as wide
    // as rootView and as tall as it, both passed through DensityUtil2.scaleSize.
    if (mControlWrapper == null) return;
    mControlWrapper.toggleShowState();
    int width = rootView.getWidth() / 2;
    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.video_player_pop_window_screen_chapter_layout, rootView, false);
    int measuredHeight = rootView.getHeight();
    int scaleWidth = (int) DensityUtil2.scaleSize(getContext(), width);
    int scaleHeight = (int) DensityUtil2.scaleSize(getContext(), measuredHeight);
    RecyclerView recyclerView = inflate.findViewById(R.id.video_player_chapter_pop_recyclerView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
    recyclerView.setLayoutManager(layoutManager);
    // The expandable item manager starts without saved state and wraps the chapter adapter, so
    // groups are chapters and children are their videos.
    RecyclerViewExpandableItemManager defaultItemManager = new RecyclerViewExpandableItemManager(null);
    chapterAdapter = new CoursePlayerHorizontalRecyclerViewAdapter();
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    recyclerView.setAdapter(defaultItemManager.createWrappedAdapter(chapterAdapter));
    defaultItemManager.attachRecyclerView(recyclerView);
    chapterAdapter.setChapters(list);

    CustomPopupWindow customPopupWindow = new CustomPopupWindow(inflate, scaleWidth, scaleHeight);
    customPopupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT, 0, 0);

    // The current video is highlighted and its chapter expanded only when PlayerGlobalParams holds
    // an entity. With a null list, the method returns here, before the click listener below is
    // set.
    if (PlayerGlobalParams.getInstance().getPlayerEntity() != null) {
      chapterAdapter.setSelectedVideoId(String.valueOf(PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId()));
      if (list == null) return;
      int section = 0, position = 0;

      // The whole list is scanned, so if a video id appears more than once the last match wins.
      // When nothing matches, section and position stay 0 and the first chapter is expanded.
      for (int i = 0; i < list.size(); i++) {
        List<CourseWareVideoListBean> videoList = list.get(i).getVideoList();
        for (int j = 0; j < videoList.size(); j++) {
          CourseWareVideoListBean videoListBean = videoList.get(j);
          if (PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId() == videoListBean.getVideoID()) {
            section = i;
            position = j;
          }
        }
      }
      //展开 并移动位置
      defaultItemManager.expandGroup(section);
      int finalPosition = position;
      // Positions 0 to 2 need no extra scroll. For example, position 5 gives an offset of 4, and
      // the header is then pushed 4 rows of 68 dp above the top of the list.
      int offset = finalPosition > 2 ? finalPosition - 1 : 0;
      int finalSection = section;
      postDelayed(new Runnable() {
        @Override
        public void run() {
          // Runs 200 ms later so the expanded group has been laid out before the scroll. A
          // negative offset in scrollToPositionWithOffset places the header above the visible top
          // edge.
          layoutManager.scrollToPositionWithOffset(finalSection, -(offset * DensityUtil2.dp2px(getContext(), 68)));
        }
      }, 200);
    }

    chapterAdapter.setListener(new ProgressListener() {
      @Override
      public void onProgress(int section, int position) {
        // A tapped video is played and the popup closed only when the host activity is
        // CourseVideoPlayerActivity; otherwise the tap does nothing and the popup stays open.
        if (mActivity instanceof CourseVideoPlayerActivity) {
          ((CourseVideoPlayerActivity) mActivity).playVideo(section, position);
          customPopupWindow.dismiss();
        }
      }
    });

  }

  /**
   * 刷新列表中的播放状态
   *
   * @param currSection 当前播放的视频id
   */
  public void setAdapterRefreshPlayState(int currSection) {
    // Although the parameter is named currSection, it is passed to the adapter as the selected
    // video id, turned into a String. Nothing happens until playVideo has created the adapter.
    if (chapterAdapter != null) chapterAdapter.setSelectedVideoId(String.valueOf(currSection));
  }


  /**
   * 设置播放源类型
   */
  public void setVideoPlaySourceState(int videoPlaySource) {
    playSourceState = videoPlaySource;
  }

  @Override
  public boolean showNetWarning() {
    // Source state 2 never shows the network warning; every other value defers to the base class.
    if (playSourceState == 2) return false;
    return super.showNetWarning();
  }

  /**
   * 设置界面
   */
  public void showSettingsPopup() {
    if (mControlWrapper == null) return;
    mControlWrapper.toggleShowState();

    // The popup takes a third of the root width, or half of it in full screen.
    int popWindowSetWidth = rootView.getWidth() / 3;
    if (mControlWrapper.isFullScreen()) popWindowSetWidth = rootView.getWidth() / 2;
    View settingLand = LayoutInflater.from(getContext()).inflate(R.layout.video_player_pop_window_play_setting_landscape_layout, rootView, false);

    RadioGroup playSpeedRadioGroup = settingLand.findViewById(R.id.video_player_setting_play_speed_radiogroup);
    RadioGroup screenSizeRadioGroup = settingLand.findViewById(R.id.video_player_setting_screen_size_radiogroup);
    RadioButton screenSizeDefaultRadio = settingLand.findViewById(R.id.video_player_setting_screen_size_default_radio);
    RadioButton screenSizeFullRadio = settingLand.findViewById(R.id.video_player_setting_screen_size_full_radio);
    SwitchCompat autoPlaySwitchCompat = settingLand.findViewById(R.id.video_player_setting_auto_play_switchcompat);
    SwitchCompat playNextSwitchCompat = settingLand.findViewById(R.id.video_player_setting_play_next_switchompat);
    SwitchCompat playBackgroundSwitchCompat = settingLand.findViewById(R.id.video_player_setting_play_background_switchompat);
    SwitchCompat quitPageSwitchCompat = settingLand.findViewById(R.id.video_player_setting_quit_page_play_switchompat);

    // Each switch reads and later writes its own PrefsFacade flag: quit-page uses
    // isVibrateEnabled, auto-play isSubtitleEnabled, play-next isWifiOnly and background
    // isNotificationShown.
    quitPageSwitchCompat.setChecked(PrefsFacade.isVibrateEnabled());
    autoPlaySwitchCompat.setChecked(PrefsFacade.isSubtitleEnabled());
    playNextSwitchCompat.setChecked(PrefsFacade.isWifiOnly());
    playBackgroundSwitchCompat.setChecked(PrefsFacade.isNotificationShown());
    int scaleWidth = (int) DensityUtil2.scaleSize(getContext(), popWindowSetWidth);
    CustomPopupWindow customPopupWindow = new CustomPopupWindow(settingLand, scaleWidth, true);
    customPopupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT, 0, 0);
    //选中当前播放速度
    float fontScale = PrefsFacade.getFontScale();
    // Radio tags are compared with String.valueOf of the stored speed. For example, 1.25f matches
    // the tag "1.25", while 1f only matches "1.0". This runs before the group listener is
    // attached, so it does not fire the handler that toasts, dismisses and rewrites the
    // preference.
    for (int i = 0; i < playSpeedRadioGroup.getChildCount(); i++) {
      RadioButton radioButton = (RadioButton) playSpeedRadioGroup.getChildAt(i);
      String tag = (String) radioButton.getTag();
      if (String.valueOf(fontScale).equals(tag)) {
        radioButton.setChecked(true);
      }
    }


    //屏幕大小
    int playRate = PrefsFacade.getPlayRate();
    // Each radio button is set on its own, so a stored value that is neither scale type leaves
    // both unchecked.
    if (playRate == VideoView.SCREEN_SCALE_CENTER_CROP) {
      screenSizeFullRadio.setChecked(true);
    } else {
      screenSizeFullRadio.setChecked(false);
    }

    if (playRate == VideoView.SCREEN_SCALE_DEFAULT) {
      screenSizeDefaultRadio.setChecked(true);
    } else {
      screenSizeDefaultRadio.setChecked(false);
    }

    //自动播放
    autoPlaySwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setSubtitleEnabled(b);
      }
    });

    playNextSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setWifiOnly(b);
      }
    });

    playBackgroundSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setNotificationShown(b);
      }
    });
    quitPageSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setVibrateEnabled(b);
      }
    });

    playSpeedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids fall back to 1f. For example, the 1.75 button sets the wrapper to 1.75,
        // shows a toast with the speed read back from the wrapper, closes the popup and stores
        // 1.75 for restoreSpeed.
        float f = 1f;
        switch (checkedId) {
          case R.id.video_player_setting_play_speed_radio1_5:
            f = 1.5f;
            break;
          case R.id.video_player_setting_play_speed_radio1_25:
            f = 1.25f;
            break;
          case R.id.video_player_setting_play_speed_radio1_75:
            f = 1.75f;
            break;
          case R.id.video_player_setting_play_speed_radio2_0:
            f = 2f;
            break;
        }
        mControlWrapper.setSpeed(f);
        String toastString = "已切换为" + mControlWrapper.getSpeed() + "倍速播放";
        ToastUtil.showToast(getContext(), toastString);
        customPopupWindow.dismiss();
        PrefsFacade.setFontScale(f);
      }
    });

    screenSizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        String toastString = "原始大小";
        // An unmatched id applies scale type 0 with the default toast text; the chosen type is
        // applied to the player and stored with PrefsFacade.setPlayRate.
        int screenScaleType = 0;
        switch (checkedId) {
          case R.id.video_player_setting_screen_size_default_radio:
            screenScaleType = VideoView.SCREEN_SCALE_DEFAULT;
            toastString = "原始大小";
            break;
          case R.id.video_player_setting_screen_size_full_radio:
            screenScaleType = VideoView.SCREEN_SCALE_CENTER_CROP;
            toastString = "已放大到填满整个屏幕";
            break;
        }
        mControlWrapper.setScreenScaleType(screenScaleType);
        PrefsFacade.setPlayRate(screenScaleType);
        customPopupWindow.dismiss();
        ToastUtil.showToast(getContext(), toastString);
      }
    });
  }

  public void showBottomSheet() {
    // A portrait variant of the settings: a full-width sheet shown at the bottom of rootView,
    // dimmed to 0.5 and animated in. It has the same speed and switch handling as
    // showSettingsPopup but no screen-size group.
    View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_sheet_video_player_activity, rootView, false);
    RadioGroup playSpeedRadioGroup = content.findViewById(R.id.video_player_setting_play_speed_radiogroup);
    SwitchCompat autoPlaySwitchCompat = content.findViewById(R.id.video_player_setting_auto_play_switchcompat);
    SwitchCompat playNextSwitchCompat = content.findViewById(R.id.video_player_setting_auto_play_next_switchcompat);
    SwitchCompat playBackgroundSwitchCompat = content.findViewById(R.id.video_player_setting_play_background_switchcompat);
    SwitchCompat playWhenExitSwitchCompat = content.findViewById(R.id.video_player_setting_play_when_exit_switchcompat);
    TextView cancelTv = content.findViewById(R.id.video_player_setting_portrait_cancel_tv);
    EasyPopup sheetBuilder = (EasyPopup) EasyPopup.create()
        .setContentView(content)
        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setFocusAndOutsideEnable(true)
        .setBackgroundDimEnable(true)
        .setDimValue(0.5f)
        .setAnimationStyle(R.style.AnimBottomIn)
        .setDimColor(ContextCompat.getColor(getContext(), R.color.color_000000))
        .apply();

    sheetBuilder.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    // The switches are set before their listeners are attached below, so showing the stored values
    // writes nothing back.
    autoPlaySwitchCompat.setChecked(PrefsFacade.isSubtitleEnabled());
    playNextSwitchCompat.setChecked(PrefsFacade.isWifiOnly());
    playBackgroundSwitchCompat.setChecked(PrefsFacade.isNotificationShown());
    playWhenExitSwitchCompat.setChecked(PrefsFacade.isVibrateEnabled());


    // Each time the sheet is dismissed, DensityUtil2.setWindowBrightness is called with 1, whether
    // the sheet closed by cancel, by a speed choice or by an outside touch.
    sheetBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        DensityUtil2.setWindowBrightness(getContext(), 1);
      }
    });

    //选中当前播放速度
    float fontScale = PrefsFacade.getFontScale();
    // The stored speed's button is checked and coloured white and the rest grey. This colouring is
    // done only on opening; any speed choice closes the sheet anyway.
    for (int i = 0; i < playSpeedRadioGroup.getChildCount(); i++) {
      RadioButton radioButton = (RadioButton) playSpeedRadioGroup.getChildAt(i);
      String tag = (String) radioButton.getTag();
      if (String.valueOf(fontScale).equals(tag)) {
        radioButton.setChecked(true);
        radioButton.setTextColor(getResources().getColor(R.color.color_ffffff));
      } else {
        radioButton.setTextColor(getResources().getColor(R.color.color_C8C9CC));
      }
    }


    //自动播放
    autoPlaySwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setSubtitleEnabled(b);
      }
    });

    playNextSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setWifiOnly(b);
      }
    });

    playBackgroundSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setNotificationShown(b);
      }
    });
    playWhenExitSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsFacade.setVibrateEnabled(b);
      }
    });

    // Same mapping as in showSettingsPopup: unknown ids give 1f, and the chosen speed is applied,
    // announced, stored with setFontScale, and the sheet dismissed.
    playSpeedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        float f = 1f;
        switch (checkedId) {
          case R.id.video_player_setting_play_speed_radio1_5:
            f = 1.5f;
            break;
          case R.id.video_player_setting_play_speed_radio1_25:
            f = 1.25f;
            break;
          case R.id.video_player_setting_play_speed_radio1_75:
            f = 1.75f;
            break;
          case R.id.video_player_setting_play_speed_radio2_0:
            f = 2f;
            break;
        }
        mControlWrapper.setSpeed(f);
        String toastString = "已切换为" + mControlWrapper.getSpeed() + "倍速播放";
        ToastUtil.showToast(getContext(), toastString);
        sheetBuilder.dismiss();
        PrefsFacade.setFontScale(f);
      }
    });

    // Cancel only dismisses; the switches have already written their changes through their
    // listeners.
    cancelTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        sheetBuilder.dismiss();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ruida_video_player_controller_layout;
  }
}
