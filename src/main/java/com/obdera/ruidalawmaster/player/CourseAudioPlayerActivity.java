/*
 * Plays course audio through a shared player view, loads the courseware's chapter catalog and
 * resumes each item from stored progress, with a sleep timer. Loading is one chain: initView asks
 * the server for resume times, saveNextBeginTimes merges them into the local database, then
 * loadChapterFromNetwork and parseChapterResponse build chapterList and the flat playList.
 * fillVideoDownloadStates then adds progress and download flags, and loadLastPlayTime picks the
 * item and hands it to applyLastPlayTime. Playing an item goes through playChapterVideo or
 * playAdjacentVideo, which play a downloaded file via playDownloadedVideo or fetch a URL via
 * requestPlayUrl and startPlayback. The fields videoId, chapterIndex, videoIndex, playIndex and
 * startPosition are shared state, written both from TaskScheduler2 background tasks and from the
 * UI thread. When offline, the chain falls back to chapters cached in the database by
 * saveChaptersToDb.
 */
package com.obdera.ruidalawmaster.player;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.download.database.NextBeginTime;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.obdera.ruidalawmaster.player.adapter.ClockTimeListAdapter;
import com.obdera.ruidalawmaster.player.adapter.CourseAudioPlayerCatalogRecyclerViewAdapter;
import com.obdera.ruidalawmaster.player.audio_player_controller.RDAudioPlayerComponent;
import com.obdera.ruidalawmaster.player.audio_player_controller.RDAudioPlayerController;
import com.obdera.ruidalawmaster.player.audio_player_controller.callback.PlayerCallback;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.entity.AudioClockBean;
import com.obdera.ruidalawmaster.player.model.entity.DownloadedVideoClickBackToPlayerEvent;
import com.obdera.ruidalawmaster.player.model.entity.LastPlayTime;
import com.obdera.ruidalawmaster.player.model.entity.NextBeginTimeBean;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.player.pipmanager.PipManager;
import com.obdera.ruidalawmaster.player.pipmanager.AudioPipManager;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.study_page.activity.SelectDownloadCourseActivity;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.CWareVideoInfoBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.obdera.ruidalawmaster.study_page.utils.StudyRecordUploader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zyyoona7.popup.EasyPopup;
import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 音频播放页面
 */
public class CourseAudioPlayerActivity extends ActivityPresenter<AudioPlayerView> implements View.OnClickListener, RDAudioPlayerComponent.PlayControlListener {

    /**
     * Control bar from the layout; it reports user actions back to this activity through the
     * PlayControlListener methods and receives state updates such as STATE_ERROR.
     */
    public RDAudioPlayerComponent audioPlayerComponent;

    /**
     * Player view obtained from PipManager under the key "audio" and re-parented into this screen
     * by initPlayer.
     */
    private RDVideoView videoView;

    /**
     * Binds videoView to audioPlayerComponent; it is released in onDestroy and before leaving
     * through openVideoPage.
     */
    private RDAudioPlayerController playerController;

    private RelativeLayout rootView;

    /**
     * Courseware id from the launching intent; it is used for requests and record lookups together
     * with the id held in PlayerGlobalParams.
     */
    private String cWareId;
    /**
     * Id of the current item, 0 meaning none chosen yet; it is overwritten by loadLastPlayTime,
     * startPlayback, playDownloadedVideo and applyLastPlayTime.
     */
    private int videoId;
    private String playTitle;

    /**
     * Null until the network parse or the database load finishes; fillVideoDownloadStates and
     * refreshDownloadState later change its beans in place.
     */
    private List<CourseCwareChapterBean> chapterList;
    /**
     * Together with videoIndex, this is only set by locateVideoIndex, which searches chapterList
     * for videoId.
     */
    private int chapterIndex;//当前视频所属chapter list 中的位置
    private int videoIndex;//当前视频在所属chapter的视频列表中的index

    /**
     * Flat list of every chapter's items in catalog order, rebuilt only by parseChapterResponse;
     * loadChapterFromDb leaves it as it was.
     */
    private List<CourseWareVideoListBean> playList = new ArrayList<>();

    /**
     * Kept within playList by locateVideoIndex; playNext and playPrevious move it one step before
     * calling playAdjacentVideo.
     */
    private int playIndex;//全局播放列表index（用于自动连播使用）

    private LastPlayTime lastPlayTime;//上次播放的record

    /**
     * Resume offset handed to playEntity. It is taken from the database before a URL request, or
     * from the bean's progress for downloads; restartPlayback reuses whatever value it last held.
     */
    private int startPosition;

    //-----目录popup
    private EasyPopup catalogPopup;

    /**
     * Created on the first showCatalogPopup, so every other use checks it for null.
     */
    private CourseAudioPlayerCatalogRecyclerViewAdapter catalogAdapter;

    /**
     * Built together with catalogAdapter on the first catalog popup; startPlayback uses it to keep
     * only the current chapter expanded.
     */
    private RecyclerViewExpandableItemManager expandableItemManager;

    /**
     * 定时关闭
     */
    private TextView clockTextView;

    /**
     * Tells the base presenter which view delegate to build; every cast of delegate to
     * AudioPlayerView relies on this class.
     */
    @Override
    protected Class<AudioPlayerView> getDelegateClass() {
        return AudioPlayerView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing "videoID" extra leaves videoId at 0, which makes loadLastPlayTime pick the
        // item from local records; a missing "cWareID" leaves cWareId null.
        if (intent != null) {
            videoId = intent.getIntExtra("videoID", 0);
            cWareId = intent.getStringExtra("cWareID");
        }
    }

    @Override
    protected void initData() {
        // Builds the player before wiring the six option views, all of which are dispatched in
        // onClick.
        setStatusBarFlat(false);
        initPlayer();
        delegate.setClickListeners(this, R.id.activity_course_audio_player_option_catalogue, R.id.activity_course_audio_player_option_video,
                R.id.activity_course_audio_player_option_download, R.id.activity_course_audio_player_option_setting,
                R.id.activity_course_audio_player_back_iv, R.id.activity_course_audio_player_option_clock);
    }

    private void initPlayer() {
        rootView = (RelativeLayout) delegate.findView(R.id.audio_player_root_view);
        clockTextView = (TextView) delegate.findView(R.id.activity_course_audio_player_option_clock);

        // The view is shared through PipManager rather than created here, so it may already be
        // attached to another parent.
        videoView = PipManager.getInstance().getVideoView("audio");

        RelativeLayout relativeLayout = (RelativeLayout) delegate.findView(R.id.activity_course_audio_player_container);

        audioPlayerComponent = (RDAudioPlayerComponent) delegate.findView(R.id.activity_course_audio_player_controller);

        // The controller is created before the component listener and setVideoController so that
        // bindComponents below can link it to both views.
        playerController = new RDAudioPlayerController(this);
        audioPlayerComponent.setOnPlayControlListener(this);

        videoView.setVideoController(playerController); //设置控制器
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create()); //设置Factory

        // An Android View can have only one parent, and addView would throw IllegalStateException
        // if the shared view were still attached elsewhere.
        ViewGroup p = (ViewGroup) videoView.getParent();
        if (p != null) {
            p.removeView(videoView);
        }
        playerController.bindComponents(videoView, audioPlayerComponent);
        // A 16 by 9 dp box centered in the container; index 0 in addView makes it the first child,
        // so later children draw over it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DensityUtil2.dpToPx(this, 16.0F), DensityUtil2.dpToPx(this, 9.0F));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(videoView, 0, layoutParams);
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // On completion, playback moves to the next item only when
                // PrefsFacade.isWifiOnly() returns true; otherwise it stays completed, and
                // togglePlay can restart it from 0.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    //视频播放完成，播放下一个
                    if (PrefsFacade.isWifiOnly()) {
                        playNext();
                    }
                } else if (playState == VideoView.STATE_ERROR) {
                    // Errors are forwarded so the control bar can show its error state;
                    // retryPlayback and restartPlayback are the user's ways out.
                    audioPlayerComponent.updatePlayState(VideoView.STATE_ERROR);
                }
            }
        });

    }

    @Override
    protected void initView() {
        // Starts the load chain; every branch of requestNextBeginTime ends in a chapter load from
        // either the network or the database.
        requestNextBeginTime(cWareId);
        PrefsFacade.setAutoUpdate(true);

        // Registers the sleep-timer callback so the shared timer can update clockTextView and
        // pause this player.
        AudioPipManager.getInstance().setPlayListener(playerControlListener);
    }

    // 定时关闭：更新剩余时间，时间到时暂停播放
    private PlayerCallback playerControlListener = new PlayerCallback() {
        // Receives the remaining seconds; the 1000L multiplier converts them to milliseconds in
        // long arithmetic, e.g. 1800 becomes 1,800,000 for formatDuration.
        @Override
        public void onProgressChanged(int progress) {
            clockTextView.setText(DateUtils.formatDuration(progress * 1000L));
        }

        @Override
        public void onStateChanged() {
            // Both views are null-checked before the player is paused and the label reset to the
            // same default text used by the cancel row in showClockDialog.
            if (videoView!=null){
                videoView.pause();
            }
            if (clockTextView!=null){
                clockTextView.setText("定时关闭");
            }

        }
    };

    /**
     * ui事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.activity_course_audio_player_option_catalogue:
                showCatalogPopup();
                break;
            case R.id.activity_course_audio_player_option_clock:
                // The clock sheet is anchored to the delegate's audioRootView, which also anchors
                // the permission dialog below.
                showClockDialog(((AudioPlayerView) delegate).audioRootView);
                break;
            case R.id.activity_course_audio_player_option_download:
                // Without the storage permission a rationale dialog is shown first; both onGranted
                // and onRationaleAccepted open the download picker with the same argument 0.
                if (PermissionManager.getInstance().with(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SelectDownloadCourseActivity.start(this, 0);
                } else {
                    PermissionManager.getInstance().requestWithRationale(
                            getString(R.string.ruida_edu_want_get_the_store),
                            getString(R.string.ruida_edu_want_get_the_store_is_use),
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    SelectDownloadCourseActivity.start(CourseAudioPlayerActivity.this, 0);
                                }

                                @Override
                                public void onDenied() {
                                    showToast(getString(R.string.ruida_edu_want_get_the_store_tips));
                                }

                                @Override
                                public void onRationaleAccepted() {
                                    SelectDownloadCourseActivity.start(CourseAudioPlayerActivity.this, 0);
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE).show(((AudioPlayerView) delegate).audioRootView);

                }
                break;
            case R.id.activity_course_audio_player_option_video:
                // Unlike openVideoPage, this path does not check the network or release the player
                // before finishing.
                PlayerUtils2.startVideoPlayer(this, cWareId, videoId);
                finish();
                break;
            case R.id.activity_course_audio_player_option_setting:
                // The settings dialog is anchored to rootView, which is found in initPlayer.
                if (playerController != null) {
                    playerController.showSettingsDialog(rootView);
                }
                break;
            case R.id.activity_course_audio_player_back_iv:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Download state can change while SelectDownloadCourseActivity is in front, so the catalog
        // flags are recomputed on each resume.
        refreshDownloadState();//刷新下载状态
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the player and the shared sleep timer are stopped with this screen.
        if (playerController != null) {
            playerController.releasePlayer();
        }
        AudioPipManager.getInstance().stopTimer();
        AudioPipManager.getInstance().clearClock();
    }

    /**
     * 暂停或者播放
     */
    @Override
    public void togglePlay() {
        // Without a current entity nothing has played yet, so the catalog selection is played.
        // Otherwise a playing item pauses, and a completed last item (hasNext false) replays from
        // position 0 through playEntity. Any other state resumes with start().
        if (PlayerGlobalParams.getInstance().getAudioEntity() != null) {
            if (videoView.isPlaying()) {//暂停
                videoView.pause();
            } else if (!hasNext() && videoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                playerController.playEntity(PlayerGlobalParams.getInstance().getAudioEntity(), 0);
            } else {
                videoView.start();
            }
        } else {
            //播放当前选中的视频
            playChapterVideo(chapterIndex, videoIndex);
        }
    }


    /**
     * 打开视频页面
     */
    private void openVideoPage() {
        // Only reached from onDownloadVideoClick for fileType 1; it stops without leaving when
        // there is no network.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        playerController.releasePlayer();
        PlayerUtils2.startVideoPlayer(this, cWareId, videoId);
        finish();
    }


    @Override
    public void retryPlayback() {
        if (playerController != null) {
            // Replays the current item through the controller without fetching a new URL.
            playerController.replayVideo();
        }
    }

    @Override
    public void restartPlayback() {
        // Fetches a fresh URL for the current videoId with definition "1" and player type
        // "flash_y", the same pair used by every request here.
        audioPlayerComponent.setLoading(true);
        requestPlayUrl(PlayerGlobalParams.getInstance().getCwareId(), videoId, String .valueOf(1), "flash_y", playTitle);
    }

    @Override
    public void playNext() {
        // The index moves before the call; playAdjacentVideo undoes the step if it cannot play the
        // item.
        playIndex++;
        playAdjacentVideo(true);
    }

    @Override
    public void playPrevious() {
        playIndex--;
        playAdjacentVideo(false);
    }

    @Override
    public boolean hasNext() {
        // With a list of 3, the indices 0 and 1 return true and 2 returns false; an empty list
        // gives -1, so the result is always false.
        return playIndex < playList.size() - 1;
    }

    @Override
    public boolean hasPrevious() {
        // With a list of 3, the indices 1 and 2 return true; a list of 0 or 1 items never has a
        // previous.
        int size = playList.size();
        if (size == 0 || size == 1) {
            return false;
        }
        return playIndex > 0 && playIndex <= playList.size() - 1;
    }

    /**
     * 播放上一个或下一个
     */
    public void playAdjacentVideo(boolean isNext) {
        // Skipped when playIndex is past the end of playList, which is empty whenever the chapters
        // came from the database.
        if (playList != null && playList.size() > playIndex) {
            // If the target is already the entity that is playing, nothing is restarted.
            if (PlayerGlobalParams.getInstance().getAudioEntity() != null &&
                    PlayerGlobalParams.getInstance().getAudioEntity().getVideoId() == playList.get(playIndex).getVideoID()&&videoView.isPlaying()) {
                return;
            }
            // The database lookups run on a worker thread; playIndex is read when the task runs,
            // so the target is whatever the index holds at that moment.
            TaskScheduler2.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    VideoDownloadInfo videoDownloadInfo = PlayerDataBase
                            .getInstance().getDownloadDao().getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), playList.get(playIndex).getAudioUrl());
                    // A download record with state 1 plays the local file; playDownloadedVideo
                    // posts its own work to the UI thread.
                    if (videoDownloadInfo != null && videoDownloadInfo.getDownloadState() == 1) {//已经下载了
                        playDownloadedVideo(playList.get(playIndex));
                    } else {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            // The index change is undone on the UI thread so playIndex again
                            // points at the item still playing; isNext tells which direction to
                            // reverse.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isNext) {
                                        playIndex--;
                                    } else {
                                        playIndex++;
                                    }
                                    showToast("请连接网络");
                                }
                            });

                            return;
                        }
                        //从网络获取地址
                        startPosition = PlayerDataBase.getInstance().
                                getPlayerRecordDao().getNextBeginTimeProgress(PrefsFacade.getUserToken(),
                                playList.get(playIndex).getCwareId(), playList.get(playIndex).getVideoID());
                        requestPlayUrl(PlayerGlobalParams.getInstance().getCwareId(),
                                playList.get(playIndex).getVideoID(), String .valueOf(1), "flash_y", playList.get(playIndex).getVideoName());
                    }

                }
            }, 0);
        }
    }


    /**
     * 网络请求章节数据，
     */
    private void loadChapterFromNetwork() {
        // Offline, the catalog comes from the database cache written by saveChaptersToDb.
        if (!NetworkUtils.isNetworkAvailable()) {
            loadChapterFromDb();
            return;
        }
        // The request is registered with addDisposable; showLoading and hideLoading bracket it
        // through onStart and onCompleted.
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getCwareVideo(cWareId), new CommonCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }

            @Override
            public void onStart() {
                ((AudioPlayerView) delegate).showLoading();
            }

            @Override
            public void onCompleted() {
                ((AudioPlayerView) delegate).hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                ((AudioPlayerView) delegate).hideLoading();
                ((AudioPlayerView) delegate).getErrorView().setTvError(e.getMessage());
                ((AudioPlayerView) delegate).getErrorView().showErrorView();
            }

            // Clears loading and error views again before parsing, since a parse failure may show
            // them once more.
            public void handleResponse(String result) {
                ((AudioPlayerView) delegate).hideLoading();
                ((AudioPlayerView) delegate).getErrorView().hideErrorView();
                parseChapterResponse(result);
            }
        }));
    }

    /**
     * Replaces the cache for the current courseware on a worker thread. Old chapter and item rows
     * are deleted first, so chapters removed on the server disappear. Each bean is stamped with
     * the courseware id and user token, and each item with its chapter id and name, so
     * loadChapterFromDb can query items by chapter id and token. The beans changed here are the
     * same objects held in chapterList.
     */
    private void saveChaptersToDb(List<CourseCwareChapterBean> courseCwareChapterBeanList) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                PlayerDataBase.getInstance().getPlayerDao().deleteChapterInfoList(PlayerGlobalParams.getInstance().getCwareId());
                PlayerDataBase.getInstance().getPlayerDao().deleteAllCWareIdVideoList(PlayerGlobalParams.getInstance().getCwareId());
                for (int i = 0; i < courseCwareChapterBeanList.size(); i++) {
                    CourseCwareChapterBean courseCwareChapterBean = courseCwareChapterBeanList.get(i);
                    courseCwareChapterBean.setCwareId(PlayerGlobalParams.getInstance().getCwareId());
                    courseCwareChapterBean.setChapterUid(PrefsFacade.getUserToken());
                    PlayerDataBase.getInstance().getPlayerDao().insertCourseCwareChapter(courseCwareChapterBean);
                    int chapterId = courseCwareChapterBean.getChapterID();
                    String chapterName = courseCwareChapterBean.getChapterName();
                    List<CourseWareVideoListBean> courseWareVideoListBeans = courseCwareChapterBean.getVideoList();
                    if (courseWareVideoListBeans != null && courseWareVideoListBeans.size() != 0) {
                        for (int j = 0; j < courseWareVideoListBeans.size(); j++) {
                            CourseWareVideoListBean courseWareVideoListBean = courseWareVideoListBeans.get(j);
                            courseWareVideoListBean.setChapterVideoId(chapterId);
                            courseWareVideoListBean.setChapterName(chapterName);
                            courseWareVideoListBean.setVideoUid(PrefsFacade.getUserToken());
                            courseWareVideoListBean.setCwareId(PlayerGlobalParams.getInstance().getCwareId());
                            PlayerDataBase.getInstance().getPlayerDao().insertCwareVideo(courseWareVideoListBean);
                        }
                    }
                }
            }
        }, 0);
    }

    /**
     * 解析章节列表
     */
    public void parseChapterResponse(String result) {
        // A null parse or null result shows the no-data view, and a code other than 1 shows the
        // server message; only code 1 with a list continues.
        CWareVideoInfoBean cWareVideoInfoBean = JsonParser.fromJson(CWareVideoInfoBean.class, result);
        if (cWareVideoInfoBean == null) {
            delegate.getErrorView().showNoDataView();
            return;
        }
        if (cWareVideoInfoBean.getCode() != 1) {
            delegate.getErrorView().setTvError(cWareVideoInfoBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        } else {
            delegate.getErrorView().hideErrorView();
        }
        List<CourseCwareChapterBean> resultList = cWareVideoInfoBean.getResult();
        if (resultList == null) {
            delegate.getErrorView().showNoDataView();
            return;
        }
        // The list goes to the screen and to the cache at once; saveChaptersToDb runs on a worker
        // thread.
        chapterList = resultList;
        saveChaptersToDb(resultList);
        //填充全局播放列表
        playList.clear();
        // Null chapters and null item lists are skipped, so playList holds only real items, e.g.
        // chapters with 2, none and 3 items give 5 entries.
        for (int i = 0; i < chapterList.size(); i++) {
            CourseCwareChapterBean chapterBean = chapterList.get(i);
            if (chapterBean != null) {
                List<CourseWareVideoListBean> videoList = chapterBean.getVideoList();
                if (videoList != null) {
                    playList.addAll(videoList);
                }
            }
        }
        // Locates the requested item now so playIndex matches; when videoId is 0, loadLastPlayTime
        // picks the item later.
        if (videoId != 0) {
            locateVideoIndex(videoId);
        }
        // Continues the chain: download flags and progress are added, then loadLastPlayTime
        // selects and plays an item.
        fillVideoDownloadStates(chapterList);
    }

    /**
     * 请求播放地址
     *
     * @param videoId 视频id
     */
    public void requestPlayUrl(String cwareId, int videoId, String definition, String playerType, String videoName) {
        // Requests the play URL for one item; the callbacks below build a PlayerEntity from the
        // response and call startPlayback.
        addDisposable(PlayerNetModel.getInstance().getData(
                DataPolicyFactory.getVideoPathPolicy(cwareId, String.valueOf(videoId), definition, playerType), new CommonCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(String result) {
                // optString returns "" for a missing key, so a response without "code" goes to
                // showMessage with the server's msg.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("1".equals(code)) {
                        String url = jsonObject.optString("url");
                        jsonObject.optString("spareDomain");
                        // The entity carries only URL, title and id; startPlayback supplies the
                        // resume offset from startPosition.
                        PlayerEntity entity = new PlayerEntity();
                        entity.setPlayUrl(url);
                        entity.setPlayTitle(videoName);
                        entity.setVideoId(videoId);
                        startPlayback(entity);
                    } else {
                        showMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage(e.getMessage());
                }

            }

            @Override
            public void onError(ApiException e) {
                showMessage(e.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 播放
     *
     * @param playerEntity
     */
    public void startPlayback(PlayerEntity playerEntity) {
        // The fields are updated first because applyLastPlayTime and the title view read them
        // later.
        videoId = playerEntity.getVideoId();
        playTitle = playerEntity.getPlayTitle();
        //保存上次播放的
        saveStudyRecord(VideoViewManager.instance().get("audio"));
        PlayerGlobalParams.getInstance().setAudioEntity(playerEntity);
        //播放视频
        playerController.playEntity(playerEntity, startPosition);
        delegate.setText(R.id.activity_course_audio_player_title, playTitle);
        // Updates chapterIndex so the catalog expands the chapter that holds the new item.
        locateVideoIndex(playerEntity.getVideoId());
        if (catalogAdapter != null) {
            catalogAdapter.setSelectedVideoId(String.valueOf(playerEntity.getVideoId()));
        }
        if (expandableItemManager != null) {
            // Collapsing first leaves only the playing item's chapter open.
            expandableItemManager.collapseAll();
            expandableItemManager.expandGroup(chapterIndex);
        }
    }

    public void showMessage(String s) {
        showToast(s);
    }

    /**
     * 请求next_begin_time
     */
    public void requestNextBeginTime(String cwareId) {
        // Offline, the catalog comes from the database cache and server progress is not merged.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            loadChapterFromDb();
            return;
        }
        addDisposable(PlayerNetModel.getInstance().getData(DataPolicyFactory.getNextBeginTimePolicy(cwareId), new CommonCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }

            @Override
            public void onStart() {
                ((AudioPlayerView) delegate).showLoading();
            }

            @Override
            public void onCompleted() {
                ((AudioPlayerView) delegate).hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                // Even when resume times fail to load, the catalog is still requested.
                loadChapterFromNetwork();
            }

            public void handleResponse(String result) {
                ((AudioPlayerView) delegate).hideLoading();
                ((AudioPlayerView) delegate).getErrorView().hideErrorView();
                saveNextBeginTimes(result);
            }
        }));
    }

    /**
     * 获取用户进度的同时获取本地next_begin_time的数据，两边对比更新
     *
     * @param result
     */
    public void saveNextBeginTimes(String result) {
        // Every failure path, whether null, code not 1 or an empty list, still goes on to load the
        // chapters. For each server record, a missing local record is inserted first, so it is
        // then compared with itself. An existing local record is overwritten only when the
        // server's updateTime is later per DateUtils.isAfter.
        NextBeginTimeBean nextBeginTimeBean = JsonParser.fromJson(NextBeginTimeBean.class, result);
        if (nextBeginTimeBean == null) {
            loadChapterFromNetwork();
            return;
        }
        if (nextBeginTimeBean.getCode() != 1) {
            loadChapterFromNetwork();
            return;
        } else {
            delegate.getErrorView().hideErrorView();
        }
        List<NextBeginTime> list = nextBeginTimeBean.getResult();
        if (list == null || list.size() == 0) {
            loadChapterFromNetwork();
            return;
        }
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    NextBeginTime nextBeginTime = list.get(i);
                    if (nextBeginTime == null) {
                        continue;
                    }
                    NextBeginTime localNextTime = PlayerDataBase.getInstance().getPlayerRecordDao().
                            getNextBeginTime(nextBeginTime.getUserId(), nextBeginTime.getCwareId(), nextBeginTime.getVideoId());
                    if (localNextTime == null) {
                        PlayerDataBase.getInstance().getPlayerRecordDao().insertNextBeginTime(nextBeginTime);
                        localNextTime = nextBeginTime;
                    }
                    if (DateUtils.isAfter(nextBeginTime.getUpdateTime(), localNextTime.getUpdateTime())) {//网络数据更新，本地数据更新
                        //保存本地
                        localNextTime.setNextBeginTime(nextBeginTime.getNextBeginTime());
                        localNextTime.setUpdateTime(nextBeginTime.getUpdateTime());
                        PlayerDataBase.getInstance().getPlayerRecordDao().updateNextBeginTime(localNextTime);
                    }
                }
                // Chapters load only after the merge finishes, so fillVideoDownloadStates reads
                // the merged resume times.
                loadChapterFromNetwork();
            }
        }, 0);
    }


    /**************************************目录****************************************************/

    /**
     * 显示目录
     */
    private void showCatalogPopup() {
        // The popup is built once; later calls only show it again, so the no-network hint reflects
        // the state at first opening.
        if (catalogPopup == null) {
            View viewList = LayoutInflater.from(this).inflate(R.layout.audio_player_list_pop_window_layout, null);
            catalogPopup = EasyPopup.create().setContentView(viewList).
                    setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.5f).setAnimationStyle(R.style.AnimBottomIn)
                    .setDimColor(ContextCompat.getColor(this, R.color.color_000000)).apply();
            RecyclerView recyclerView = viewList.findViewById(R.id.audio_player_list_rv);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // The list is fixed at half the screen height, e.g. 1920 px gives 960 px.
            params.height = DensityUtil2.getScreenHeight(this) / 2;
            recyclerView.setLayoutParams(params);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            expandableItemManager = new RecyclerViewExpandableItemManager(null);

            catalogAdapter = new CourseAudioPlayerCatalogRecyclerViewAdapter();
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // The expandable manager wraps the adapter and must be attached to the RecyclerView
            // for expandGroup and collapseAll to work.
            recyclerView.setAdapter(expandableItemManager.createWrappedAdapter(catalogAdapter));
            expandableItemManager.attachRecyclerView(recyclerView);
            TextView close = viewList.findViewById(R.id.audio_player_close_tv);
            TextView noNet = viewList.findViewById(R.id.audio_player_list_no_net_hint_tv);
            if (!NetworkUtils.isNetworkAvailable()) {
                noNet.setVisibility(View.VISIBLE);
            } else {
                noNet.setVisibility(View.GONE);
            }
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    catalogPopup.dismiss();
                }
            });
            // chapterList may still be null if loading has not finished; fillVideoDownloadStates
            // pushes the list to the adapter once it exists.
            catalogAdapter.setChapters(chapterList);
            catalogAdapter.setSelectedVideoId(String.valueOf(videoId));
            expandableItemManager.expandGroup(chapterIndex);
            catalogAdapter.setListener(new ProgressListener() {
                @Override
                public void onProgress(int groupPosition, int childPosition) {
                    // Taps inside the throttle interval are ignored, so rapid taps do not queue
                    // several delayed playChapterVideo tasks.
                    if (!ClickThrottle.isDefaultIntervalPassed()) {
                        return;
                    }
                    playChapterVideo(groupPosition, childPosition);
                }
            });
        }
        catalogPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected boolean useEventBus() {
        // Turns on event bus delivery for the @Subscriber method onDownloadVideoClick.
        return true;
    }

    /**
     * 从数据库获取章节列表
     */
    private void loadChapterFromDb() {
        // Reads the cached chapters for the current courseware and user token on a worker thread,
        // then loads each chapter's items by chapter id. Each item gets a liveTaskId built from
        // the courseware id followed by its video id. playList is not filled on this path, so
        // hasNext and hasPrevious stay false.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                List<CourseCwareChapterBean> chapterList = PlayerDataBase.getInstance().getPlayerDao().
                        getCourseCwareChapterList(PlayerGlobalParams.getInstance().getCwareId(), PrefsFacade.getUserToken());
                if (chapterList != null) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        CourseCwareChapterBean courseCwareChapterBean = chapterList.get(i);
                        List<CourseWareVideoListBean> videoList = PlayerDataBase.getInstance().getPlayerDao().getCourseWareVideoList(courseCwareChapterBean.getChapterID(), PrefsFacade.getUserToken());
                        courseCwareChapterBean.setVideoList(videoList);
                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean videoBean = videoList.get(j);
                            String liveTaskId = TextBuilder.create().append(PlayerGlobalParams.getInstance().getCwareId()).append(videoBean.getVideoID()).build();
                            videoBean.setLiveTaskId(liveTaskId);
                        }
                        chapterList.set(i, courseCwareChapterBean);
                    }
                }
                // The field is replaced from the worker thread and then enriched by
                // fillVideoDownloadStates.
                CourseAudioPlayerActivity.this.chapterList = chapterList;
                fillVideoDownloadStates(chapterList);
            }
        }, 0);
    }

    /**
     * 填充视频的下载状态
     *
     * @param chapterList
     */
    private void fillVideoDownloadStates(List<CourseCwareChapterBean> chapterList) {
        // Runs on a worker thread and changes the same bean objects held by chapterList and
        // playList, then switches to the UI thread for the adapter and the last-play lookup.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (chapterList != null) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        CourseCwareChapterBean courseCwareChapterBean = chapterList.get(i);
                        List<CourseWareVideoListBean> videoList = courseCwareChapterBean.getVideoList();
                        if (videoList == null) {
                            continue;
                        }
                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean bean = videoList.get(j);
                            //设置完成度
                            NextBeginTime nextBeginTime = PlayerDataBase.getInstance().getPlayerRecordDao().
                                    getNextBeginTime(PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId(), bean.getVideoID());
                            if (nextBeginTime != null) {
                                // The server progress moves to completionDegree, and progress
                                // takes the stored next begin time, which playDownloadedVideo
                                // later uses as startPosition.
                                bean.setCompletionDegree(bean.getProgress());//保存真实进度
                                bean.setProgress(nextBeginTime.getNextBeginTime());
                            }
                            //设置下载状态
                            VideoDownloadInfo videoDownloadInfo = PlayerDataBase
                                    .getInstance().getDownloadDao().getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), bean.getAudioUrl());
                            // Any download record marks the item as queued; only state 1 also sets
                            // it as downloaded and records the file path. Flags are only set here,
                            // never cleared.
                            if (videoDownloadInfo != null) {
                                bean.setIsExistInDownloadQueue(1);
                                if (videoDownloadInfo.getDownloadState() == 1) {//已经下载了
                                    bean.setIsDownload(1);
                                    bean.setDownloadPath(videoDownloadInfo.getDownLoadPath());
                                }
                            }
                            videoList.set(j, bean);
                        }
                        courseCwareChapterBean.setVideoList(videoList);
                        chapterList.set(i, courseCwareChapterBean);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (catalogAdapter != null) {
                                catalogAdapter.setChapters(chapterList);
                            }
                            // Every catalog load, whether from network or database, ends by
                            // choosing and possibly playing an item.
                            loadLastPlayTime();
                        }
                    });
                }
            }
        }, 0);

    }

    /**
     * 获取上次播放的视频
     */
    private void loadLastPlayTime() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Nothing is chosen for an empty catalog.
                if (chapterList == null || chapterList.size() == 0) {
                    return;
                }
                boolean play = false;
                // An item named by the intent is always played, starting at its stored resume time
                // or at 0.
                if (videoId != 0) {//已指定视频
                    //获取nextbegintime,持久化数据中取
                    NextBeginTime nextBeginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(
                            PrefsFacade.getUserToken(), cWareId, videoId);
                    lastPlayTime = new LastPlayTime();
                    if (nextBeginTime != null) {
                        lastPlayTime.setVideoId(nextBeginTime.getVideoId());
                        lastPlayTime.setNextBeginTime(nextBeginTime.getNextBeginTime());
                    } else {
                        lastPlayTime.setVideoId(videoId);
                        lastPlayTime.setNextBeginTime(0);
                    }
                    play = true;
                } else {
                    //优先取本地播放记录，没有则取第一个视频
                    List<NextBeginTime> nextBeginTimes = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTimeList(
                            PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId());
                    if (nextBeginTimes == null || nextBeginTimes.size() == 0) {
                        // With no local record, the first video of the first chapter with videos is chosen.
                        List<CourseWareVideoListBean> videoList = null;
                        // Stops at the first chapter with items, e.g. chapters holding [], null
                        // and [7, 8] give item 7.
                        for (int i = 0; i < chapterList.size() && (videoList == null || videoList.size() == 0); i++) {
                            videoList = chapterList.get(i).getVideoList();
                        }
                        if (videoList != null && videoList.size() > 0) {
                            lastPlayTime = new LastPlayTime();
                            videoId = videoList.get(0).getVideoID();
                            lastPlayTime.setVideoId(videoList.get(0).getVideoID());
                            lastPlayTime.setNextBeginTime(0);
                            lastPlayTime.setPlayTitle(videoList.get(0).getVideoName());
                        } else {
                            // No chapter has any items, so nothing is shown.
                            return;
                        }
                    } else {
                        NextBeginTime nextBeginTime = nextBeginTimes.get(0);
                        lastPlayTime = new LastPlayTime();
                        videoId = nextBeginTime.getVideoId();
                        lastPlayTime.setVideoId(nextBeginTime.getVideoId());
                        lastPlayTime.setNextBeginTime(nextBeginTime.getNextBeginTime());
                    }
                }
                locateVideoIndex(videoId);
                // Reads the title at the located indices; if videoId was not found, the indices
                // keep their earlier values, which start at 0 and 0.
                lastPlayTime.setPlayTitle(chapterList.get(chapterIndex).getVideoList().get(videoIndex).getVideoName());
                applyLastPlayTime(lastPlayTime, chapterIndex, videoIndex, play);
            }
        }, 0);

    }


    /**
     * 显示上次播放数据，并按需播放
     *
     * @param lastPlayTime
     */
    public void applyLastPlayTime(LastPlayTime lastPlayTime, int chapterIndex, int videoIndex, boolean play) {
        // Posted to the UI thread because loadLastPlayTime calls this from a worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lastPlayTime != null) {
                    videoId = lastPlayTime.getVideoId();
                    playTitle = lastPlayTime.getPlayTitle();
                }
                delegate.setText(R.id.activity_course_audio_player_title, playTitle);
                if (catalogAdapter != null) {
                    catalogAdapter.setSelectedVideoId(lastPlayTime == null ? "" : String.valueOf(lastPlayTime.getVideoId()));
                }
                // A named item plays right away; otherwise playback starts only when
                // PrefsFacade.isSubtitleEnabled() returns true, else the title and selection are
                // only shown.
                if (play) {
                    playChapterVideo(chapterIndex, videoIndex);
                } else {
                    if (PrefsFacade.isSubtitleEnabled()) {
                        playChapterVideo(chapterIndex, videoIndex);
                    }
                }
            }
        });

    }


    /**
     * 播放下载的视频
     *
     * @param courseWareVideoListBean
     */
    public void playDownloadedVideo(CourseWareVideoListBean courseWareVideoListBean) {
        // Callers run on worker threads, so all player and view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (courseWareVideoListBean == null) {
                    showToast("缓存视频获取失败");
                    return;
                }
                // Saves the outgoing item's progress before the entity is replaced below.
                saveStudyRecord(VideoViewManager.instance().get("audio"));
                startPosition = courseWareVideoListBean.getProgress();
                videoId = courseWareVideoListBean.getVideoID();
                playTitle = courseWareVideoListBean.getVideoName();
                PlayerEntity entity = new PlayerEntity();
                entity.setPlayTitle(playTitle);
                // The downloaded file path serves as both the play URL and the local file path.
                entity.setPlayUrl(courseWareVideoListBean.getDownloadPath());
                entity.setVideoId(videoId);
                entity.setLocalFilePath(courseWareVideoListBean.getDownloadPath());
                playerController.playEntity(entity, startPosition);
                delegate.setText(R.id.activity_course_audio_player_title, playTitle);
                PlayerGlobalParams.getInstance().setAudioEntity(entity);
                locateVideoIndex(courseWareVideoListBean.getVideoID());
                if (catalogAdapter != null) {
                    catalogAdapter.setSelectedVideoId(String.valueOf(courseWareVideoListBean.getVideoID()));
                }
            }
        });

    }


    /**
     * 设置当前playlist里的index
     *
     * @param videoId
     */
    private void locateVideoIndex(int videoId) {
        // A videoId of 0 resets both indices to 0. Otherwise every chapter and item is scanned
        // without stopping, so with duplicate ids the last match wins. playIndex changes only when
        // playList holds that bean, which is true for beans from the network parse.
        if (videoId == 0) {
            chapterIndex = 0;
            videoIndex = 0;
        } else {//根据id找到所在的chapter和video的index
            if (chapterList != null && chapterList.size() > 0) {
                for (int i = 0; i < chapterList.size(); i++) {
                    CourseCwareChapterBean courseCwareChapterBean = chapterList.get(i);
                    if (courseCwareChapterBean == null) {
                        continue;
                    }
                    List<CourseWareVideoListBean> videoList = courseCwareChapterBean.getVideoList();
                    if (videoList == null || videoList.size() <= 0) {
                        continue;
                    }
                    for (int j = 0; j < videoList.size(); j++) {
                        CourseWareVideoListBean videoBean = videoList.get(j);
                        if (videoBean == null) {
                            continue;
                        }
                        if (videoBean.getVideoID() == videoId) {
                            videoIndex = j;
                            chapterIndex = i;
                            if (playList.contains(videoBean)) {
                                playIndex = playList.indexOf(videoBean);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 播放目录里的视频
     */
    public void playChapterVideo(int chapter, int video) {
        // Only the chapter index is bounds-checked here; the item index is used as given.
        if (chapterList == null || chapterList.size() <= chapter || chapterList.get(chapter) == null) {
            return;
        }
        //视频已在播放
        if (PlayerGlobalParams.getInstance().getAudioEntity() != null &&
                PlayerGlobalParams.getInstance().getAudioEntity().getVideoId() == chapterList.get(chapter).getVideoList().get(video).getVideoID() &&playerController.isVideoPlaying()) {
            return;
        }
        // Lookups and URL requests run on a worker after a 600 ms delay; the lists are read when
        // the task runs.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                VideoDownloadInfo videoDownloadInfo = PlayerDataBase
                        .getInstance().getDownloadDao().getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), chapterList.get(chapter).getVideoList().get(video).getAudioUrl());
                if (videoDownloadInfo != null && videoDownloadInfo.getDownloadState() == 1) {//已经下载了
                    playDownloadedVideo(chapterList.get(chapter).getVideoList().get(video));
                } else {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showToast("请连接网络");
                        return;
                    }
                    //从网络获取地址
                    startPosition = PlayerDataBase.getInstance().
                            getPlayerRecordDao().getNextBeginTimeProgress(PrefsFacade.getUserToken(),
                            chapterList.get(chapter).getVideoList().get(video).getCwareId(), chapterList.get(chapter).getVideoList().get(video).getVideoID());
                    requestPlayUrl(PlayerGlobalParams.getInstance().getCwareId(),
                            chapterList.get(chapter).getVideoList().get(video).getVideoID(), String.valueOf(1), "flash_y", chapterList.get(chapter).getVideoList().get(video).getVideoName());
                }

            }
        }, 600);

    }

    /**
     * 保存学习记录
     *
     * @param videoView
     */
    public void saveStudyRecord(VideoView videoView) {
        // Only a playing item with a current entity is recorded. Positions are converted from
        // milliseconds to whole seconds, e.g. 125,900 ms becomes 125. The id recorded is the
        // entity's, so callers must call this before replacing the entity.
        if (!videoView.isPlaying()) {
            return;
        }
        if (PlayerGlobalParams.getInstance().getAudioEntity() == null) {
            return;
        }
        final int currentPosition = (int) (videoView.getCurrentPosition() / 1000);
        int duration = (int) (videoView.getDuration() / 1000);
        float speed = videoView.getSpeed();
        String closeVideoID = String.valueOf(PlayerGlobalParams.getInstance().getAudioEntity().getVideoId());
        StudyRecordUploader.getInstance().saveRecord(currentPosition, speed, duration, PlayerGlobalParams.getInstance().getCwareId(), closeVideoID);
    }

    /**
     * 刷新视频下载状态
     */
    private void refreshDownloadState() {
        // Re-applies the download flags from the download table on a worker thread, then refreshes
        // the catalog adapter on the UI thread; unlike fillVideoDownloadStates, it does not change
        // progress or choose an item.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (chapterList != null) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        CourseCwareChapterBean courseCwareChapterBean = chapterList.get(i);
                        List<CourseWareVideoListBean> videoList = courseCwareChapterBean.getVideoList();
                        if (videoList == null) {
                            continue;
                        }
                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean bean = videoList.get(j);
                            //设置下载状态
                            VideoDownloadInfo videoDownloadInfo = PlayerDataBase
                                    .getInstance().getDownloadDao().
                                            getVideoDownloadInfoByDownloadUrl(
                                                    PrefsFacade.getUserToken(),
                                                    bean.getAudioUrl());

                            if (videoDownloadInfo != null) {
                                bean.setIsExistInDownloadQueue(1);
                                if (videoDownloadInfo.getDownloadState() == 1) {//已经下载了
                                    bean.setIsDownload(1);
                                    bean.setDownloadPath(videoDownloadInfo.getDownLoadPath());
                                }

                            }
                            videoList.set(j, bean);
                        }
                        courseCwareChapterBean.setVideoList(videoList);
                        chapterList.set(i, courseCwareChapterBean);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新适配数据并更新状态
                            if (catalogAdapter != null) {
                                catalogAdapter.setChapters(chapterList);
                            }
                        }
                    });
                }
            }
        }, 0);

    }


    public void showClockDialog(ViewGroup rootView) {
        View viewList = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_sheet_clock_audio_player_activity, rootView, false);
        TextView cancelTextView = viewList.findViewById(R.id.video_player_setting_portrait_cancel_tv);
        // Rows are, by position: -1 cancels the timer; 30, 60 and 90 are fixed minutes; 0 opens
        // the custom picker.
        List<AudioClockBean> clockList = new ArrayList<>();
        clockList.add(new AudioClockBean(-1));
        clockList.add(new AudioClockBean(30));
        clockList.add(new AudioClockBean(60));
        clockList.add(new AudioClockBean(90));
        clockList.add(new AudioClockBean(0));
        // The stored choice is preselected by its minute value; a custom timer is stored with
        // minute 0, so its row is the last one. Without a stored choice the cancel row is marked.
        AudioClockBean audioClockBean = AudioPipManager.getInstance().getClockBean();
        if (audioClockBean != null) {
            for (int i = 0; i < clockList.size(); i++) {
                if (clockList.get(i).minute == audioClockBean.minute) {
                    clockList.get(i).selected = true;
                }
            }
        } else {
            clockList.get(0).selected = true;
        }
        final CustomPopupWindow popupWindow = new CustomPopupWindow(viewList, 42);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottomIn);
        // Dims the window behind the sheet; the dismiss listener below restores full opacity.
        DensityUtil2.setBackgroundAlpha(this, 0.5f);
        ClockTimeListAdapter adapter = new ClockTimeListAdapter(R.layout.item_audio_clock_time_list_item_layout, clockList);
        RecyclerView recyclerView = viewList.findViewById(R.id.clock_time_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        popupWindow.dismiss();
                        // Stores the -1 row as the current choice, then stops the timer and resets
                        // the label.
                        AudioPipManager.getInstance().setClockBean(clockList.get(position));
                        AudioPipManager.getInstance().stopTimer();
                        AudioPipManager.getInstance().clearClock();
                        clockTextView.setText("定时关闭");
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // Minutes become seconds for the timer, e.g. the 30 row starts 1800 s.
                        setClockSeconds(clockList.get(position).minute*60);
                        AudioPipManager.getInstance().setClockBean(clockList.get(position));
                        popupWindow.dismiss();
                        break;
                    case 4:
                        popupWindow.dismiss();
                        // The sheet closes before the custom picker opens, so only one bottom
                        // panel is shown.
                        showTimePicker(rootView);
                        break;
                    default:
                        break;
                }
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(CourseAudioPlayerActivity.this, 1f);
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void setClockSeconds(int seconds) {
        // The timer runs in the shared AudioPipManager; its ticks and its end arrive in
        // playerControlListener.
        AudioPipManager.getInstance().startTimer(seconds);
    }

    public void showTimePicker(ViewGroup rootView) {
        View viewList = LayoutInflater.from(this).inflate(R.layout.layout_custom_time_picker_pop_window, rootView, false);

        TextView sure = viewList.findViewById(R.id.title_sure_tv);
        TextView cancel = viewList.findViewById(R.id.title_cancel_tv);

        final NumberPicker hourPicker, minutePicker;
        hourPicker = viewList.findViewById(R.id.hour_picker);
        minutePicker = viewList.findViewById(R.id.minute_picker);

        // The hour picker offers 0 to 23 hours, and the minute picker uses indices 0 to 11 for
        // steps of 5 minutes; toSeconds converts both.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);

        hourPicker.setDisplayedValues(new String[]{"0小时", "1小时", "2小时", "3小时", "4小时", "5小时",
                "6小时", "7小时", "8小时", "9小时", "10小时", "11小时", "12小时", "13小时", "14小时", "15小时",
                "16小时", "17小时", "18小时", "19小时", "20小时", "21小时", "22小时", "23小时"});

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(11);
        minutePicker.setDisplayedValues(new String[]{"0分钟", "5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟", "40分钟", "45分钟", "50分钟", "55分钟"});
        // A stored custom timer, which has minute 0, restores its indices; otherwise the picker
        // starts at 0 hours and index 2, i.e. 10 minutes.
        if (AudioPipManager.getInstance().getClockBean() != null && AudioPipManager.getInstance().getClockBean().minute == 0) {
            hourPicker.setValue(AudioPipManager.getInstance().getClockBean().hourIndex);
            minutePicker.setValue(AudioPipManager.getInstance().getClockBean().minuteIndex);
        } else {
            hourPicker.setValue(0);
            minutePicker.setValue(2);
        }

        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Setting 0 hours while minutes are 0 raises the minute index to 1 (5 minutes), so
                // the picker never shows a zero timer.
                if (newValue == 0 && minutePicker.getValue() == 0) {
                    minutePicker.setValue(1);
                }
            }
        });

        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // The same guard from the minute side: 0 minutes with 0 hours is raised to index
                // 1.
                if (newValue == 0 && hourPicker.getValue() == 0) {
                    minutePicker.setValue(1);
                }
            }
        });
        // setFocusAndOutsideEnable(false) keeps outside taps from closing it; only the confirm and
        // cancel texts dismiss it.
        final EasyPopup sheetDialog = EasyPopup.create().setContentView(viewList).setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(DensityUtil2.dpToPx(this, 365.0F))
                .setFocusAndOutsideEnable(false).setBackgroundDimEnable(true).setDimValue(0.4f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(this, R.color.color_000000)).apply();
        sheetDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
                // Minute 0 marks the stored choice as custom, so the clock sheet preselects its
                // last row and this picker restores the indices.
                AudioClockBean clockBean = new AudioClockBean(0);
                clockBean.hourIndex = hourPicker.getValue();
                clockBean.minuteIndex = minutePicker.getValue();
                AudioPipManager.getInstance().setClockBean(clockBean);
                int second = toSeconds(clockBean.hourIndex, clockBean.minuteIndex);
                AudioPipManager.getInstance().startTimer(second);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });
    }


    /**
     * 视频下载点击
     */
    @Subscriber(tag = "download_detail_click_back_to_audio_player")
    public void onDownloadVideoClick(DownloadedVideoClickBackToPlayerEvent event) {
        // fileType 1 opens the item in the video page and fileType 3 plays it here; other types
        // are ignored.
        if (event != null) {
            if (event.fileType == 1) {
                // The item is found by the event's group and child positions in chapterList before
                // leaving.
                videoId = chapterList.get(event.groupPosition).getVideoList().get(event.childPosition).getVideoID();
                openVideoPage();
            } else if (event.fileType == 3) {
                playChapterVideo(event.groupPosition, event.childPosition);
            }
        }
    }

    private int toSeconds(int hour, int minute) {
        // The hour counts 60 minutes and each minute index 5, e.g. 1 hour with index 3 gives (60 +
        // 15) * 60 = 4500 s.
        return (hour * 60 + minute * 5) * 60;
    }

}
