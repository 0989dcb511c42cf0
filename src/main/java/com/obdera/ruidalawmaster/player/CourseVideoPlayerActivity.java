/*
 * Plays course videos. It loads a courseware's chapter catalog, merges stored resume positions and
 * download state into it, picks a video to start, and plays that video either from a cached file
 * or from a URL fetched from the server. Startup runs as a chain: initView calls loadPlayRecord,
 * which merges server resume times into the local database and then calls loadCourseFromServer, or
 * loadCourseFromLocal when offline. That leads on to loadDownloadStates, loadLastPlayTime and
 * updatePlayInfo, which may call playVideo. The video view is shared through PipManager so
 * playback can move between this screen and a floating window. The position and current-video
 * fields are written by several methods, partly inside TaskScheduler2 tasks and partly through
 * runOnUiThread.
 */
package com.obdera.ruidalawmaster.player;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.download.database.NextBeginTime;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.obdera.ruidalawmaster.player.adapter.CoursePlayerCatalogRecyclerViewAdapter;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.player.model.entity.DownloadedVideoClickBackToPlayerEvent;
import com.obdera.ruidalawmaster.player.model.entity.LastPlayTime;
import com.obdera.ruidalawmaster.player.model.entity.NextBeginTimeBean;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.pipmanager.PipManager;
import com.obdera.ruidalawmaster.player.video_player_controller.RDVideoPlayController;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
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
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class CourseVideoPlayerActivity extends ActivityPresenter<VideoPlayerView> implements View.OnClickListener, ControllerEventListener {

    /**
     * Controller that owns the playback UI. It calls back into this activity through the
     * ControllerEventListener methods below.
     */
    private RDVideoPlayController playController;
    /**
     * Video view shared through PipManager under the key "video", the same key savePlayRecord uses
     * with VideoViewManager.
     */
    private RDVideoView videoView;

    private String cWareId;
    /**
     * Video to start or currently playing. 0 means none was requested, and locateVideo ignores 0.
     * It starts from the intent and is later overwritten by loadLastPlayTime, updatePlayInfo,
     * playEntity and playDownloaded.
     */
    private int videoId;
    /**
     * Catalog of chapters, each holding its own video list. It stays null until loadCourseData or
     * loadCourseFromLocal assigns it, and most navigation methods return early while it is null.
     */
    private List<CourseCwareChapterBean> chapterList;
    /**
     * Chapter index of the current video, as set by locateVideo. It is used to expand that
     * chapter, scroll to it and replay.
     */
    private int groupPosition;
    /**
     * Index of the current video within its chapter's list. locateVideo sets it together with
     * groupPosition.
     */
    private int childPosition;
    private String playTitle;
    /**
     * Index of the current video in the flattened videoList. isLastVideo compares it with the last
     * index.
     */
    private int videoIndex;
    /**
     * Every chapter's videos joined into one list in catalog order. loadCourseData rebuilds it.
     */
    private List<CourseWareVideoListBean> videoList = new ArrayList<>();
    /**
     * Resume information chosen by loadLastPlayTime and shown by the controller in updatePlayInfo.
     */
    private LastPlayTime lastPlayTime;
    /**
     * Resume position passed to playController.playEntity. It comes from the play-record DAO, a
     * downloaded video's progress, or lastPlayTime.
     */
    private int playProgress;
    private CoursePlayerCatalogRecyclerViewAdapter catalogAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Expand and collapse manager that wraps the catalog adapter so chapters act as groups and
     * videos as children.
     */
    private RecyclerViewExpandableItemManager expandManager;

    /**
     * Singleton that holds the shared video view and the floating-window state across activity
     * instances.
     */
    public PipManager pipManager;

    @Override
    protected Class<VideoPlayerView> getDelegateClass() {
        return VideoPlayerView.class;
    }

    /**
     * Reads the courseware id and an optional video id. A missing "videoID" extra becomes 0, which
     * later means "resume the last record or the first video".
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            cWareId = intent.getStringExtra("cWareID");
            videoId = intent.getIntExtra("videoID", 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the download icon is routed to onClick.
        delegate.setClickListeners(this, new int[]{R.id.activity_course_video_player_download_iv});
        FrameLayout frameLayout = (FrameLayout) delegate.findView(R.id.activity_course_video_player_container);

        // The view comes from the PipManager singleton, not from the layout, so a video already
        // playing in the floating window keeps its player instance when it returns here.
        pipManager = PipManager.getInstance();
        videoView = pipManager.getVideoView("video");
        playController = new RDVideoPlayController(this, videoView, this);
        // The controller must be attached before the floating-state sync below, because that sync
        // writes into the controller.
        videoView.setVideoController(playController);
        //目录列表
        RecyclerView rv = (RecyclerView) delegate.findView(R.id.activity_course_video_player_course_recyclerView);
        layoutManager = new LinearLayoutManager(this);

        rv.setLayoutManager(layoutManager);

        // No saved state is passed, so chapters always start collapsed and are expanded later by
        // position.
        expandManager = new RecyclerViewExpandableItemManager(null);
        catalogAdapter = new CoursePlayerCatalogRecyclerViewAdapter();

        SimpleItemAnimator animator = (SimpleItemAnimator) rv.getItemAnimator();
        // Turns off change animations so notify calls on catalog rows, which happen on every
        // progress or download refresh, do not cross-fade.
        animator.setSupportsChangeAnimations(false);
        // The adapter must be wrapped by the expandable manager before attachRecyclerView so that
        // group and child positions work.
        rv.setAdapter(expandManager.createWrappedAdapter(catalogAdapter));
        expandManager.attachRecyclerView(rv);

        // Coming back from the floating window: the courseware id is taken from the global params
        // instead of the intent, and the controller's state is copied from the still-running
        // player.
        if (pipManager.isFloating()) {
            //之前正在播放的wareId
            cWareId = PlayerGlobalParams.getInstance().getCwareId();
            pipManager.hideFloat();
            //同步之前播放的状态
            playController.setPlayerState(videoView.getCurrentPlayerState());
            // A buffered state is shown as playing so the controller displays the pause control
            // and not a stalled one.
            int currentPlayState = videoView.getCurrentPlayState();
            // 3 与 7 的状态统一按 3 同步
            if (currentPlayState == VideoView.STATE_PLAYING || currentPlayState == VideoView.STATE_BUFFERED) {
                playController.setPlayState(VideoView.STATE_PLAYING);
            } else {
                playController.setPlayState(videoView.getCurrentPlayState());
            }
        } else {
            // Records which activity the floating window should reopen.
            pipManager.setTargetActivity(CourseVideoPlayerActivity.class);
        }
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        //从原父布局移除后添加到容器中
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        frameLayout.addView(videoView);

        catalogAdapter.setListener(new ProgressListener() {
            @Override
            public void onProgress(int groupPosition, int childPosition) {
                // Drops catalog taps that come faster than ClickThrottle's default interval.
                if (!ClickThrottle.isDefaultIntervalPassed()) return;
                playVideo(groupPosition, childPosition);
            }
        });
    }

    @Override
    protected void initView() {
        // Without a courseware id nothing loads. The id is also stored globally because the
        // database queries and requestPlayUrl read it from PlayerGlobalParams.
        if (!TextUtils.isEmpty(cWareId)) {
            loadPlayRecord(cWareId);
            PlayerGlobalParams.getInstance().setCWaraId(cWareId);
            PrefsFacade.setAutoUpdate(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The download screen needs storage access. If the permission is missing it is requested
        // first, and both onGranted and onComplete open the screen.
        if (v.getId() == R.id.activity_course_video_player_download_iv) {
            if (PermissionManager.getInstance().with(this).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SelectDownloadCourseActivity.start(this, 1);
            } else {
                PermissionManager.getInstance().requestPermission(getString(R.string.ruida_edu_want_get_the_store),
                        getString(R.string.ruida_edu_want_get_the_store_is_use),
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                SelectDownloadCourseActivity.start(CourseVideoPlayerActivity.this, 1);
                            }

                            @Override
                            public void onDenied() {
                                showToast(getString(R.string.ruida_edu_want_get_the_store_tips));
                            }

                            @Override
                            public void onComplete() {
                                SelectDownloadCourseActivity.start(CourseVideoPlayerActivity.this, 1);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .show(delegate.recyclerView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is offered first to the floating-window manager, then to the controller (for
        // example to leave a full-screen or popup state), and only then closes the activity.
        if (pipManager.handleBackPressed()) {
            return;
        }
        if (playController != null && playController.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback keeps running in the background only when the background-play preference is on.
        if (!PrefsFacade.isBackgroundPlayEnabled()) {
            pipManager.pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(className, "onResume: ");
        // Re-reads download state each time the screen shows, so videos cached while another
        // screen was open appear as downloaded.
        refreshDownloadState();
        delegate.setNoNetHintVisible(!NetworkUtils.isConnected());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PermissionManager.getInstance().release();
        // While the floating window is showing, it still uses the shared player, so the player is
        // not released here.
        if (pipManager.isFloating()) return;
        if (playController != null) {
            playController.releasePlayer();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onPlayerStopped() {

    }

    @Override
    public void replayCurrent() {
        playVideo(groupPosition, childPosition);
    }

    /**
     * True only when videoIndex points at the last flattened entry. With 10 videos, index 9
     * returns true. With an empty list the target is -1, so the default index 0 returns false.
     */
    @Override
    public boolean isLastVideo() {
        return videoIndex ==  videoList.size() - 1;
    }

    @Override
    public void onPlayNext() {
        if (playController != null) {
            playController.replayVideo();
        }
    }

    /**
     * Finds the current video by matching the global player entity's id against each chapter, then
     * plays the next video in that chapter or the first video of the following chapter. If several
     * entries share the id, the last match wins. For example, if chapter 0 has 3 videos and the
     * current one is at k = 2, playIndex becomes 3, which is not less than 3, so chapter 1 index 0
     * plays. If that next chapter is empty, nothing plays, and later chapters are not searched.
     */
    @Override
    public void playNextVideo() {
        if (chapterList == null) return;

        boolean isSuccess = false;
        int groupIndex = 0;
        int childIndex = 0;

        for (int i = 0; i < chapterList.size(); i++) {
            CourseCwareChapterBean chapterBean = chapterList.get(i);
            if (chapterBean == null || chapterBean.getVideoList() == null || chapterBean.getVideoList().size() <= 0)
                continue;

            List<CourseWareVideoListBean> videoList = chapterBean.getVideoList();

            for (int k = 0; k < videoList.size(); k++) {
                CourseWareVideoListBean videoInfo = videoList.get(k);
                if (PlayerGlobalParams.getInstance().getPlayerEntity() == null)
                    continue;

                if (PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId() == videoInfo.getVideoID()) {
                    // Also keeps videoIndex in step with the flattened list, so isLastVideo stays
                    // correct.
                    videoIndex = this.videoList.indexOf(videoInfo);
                    isSuccess = true;
                    groupIndex = i;
                    childIndex = k;
                }
            }
        }

        //播放下一节
        if (!isSuccess) return;

        //判断groupPostion~~~childPosition
        int playIndex = ++childIndex;
        if (playIndex < chapterList.get(groupIndex).getVideoList().size()) {
            playVideo(groupIndex, childIndex);
        } else {
            //不是这一节的时候跳转到下一节
            ++groupIndex;
            if (groupIndex < chapterList.size() && chapterList.get(groupIndex).getVideoList() != null && chapterList.get(groupIndex).getVideoList().size() > 0) {
                //证明这一章的视频列表大小大于0，即至少有一个视频,那么我们去播放
                playVideo(groupIndex, 0);
            }
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void exitToDetail() {
        // Clears the global entity first so that no later logic sees this screen's video as
        // current, then hands the courseware and video ids to PlayerUtils2.startAudioPlayer.
        PlayerGlobalParams.getInstance().setPlayerEntity(null);
        PlayerUtils2.startAudioPlayer(this, cWareId, videoId);
        finish();
    }

    @Override
    public void pausePlayer() {
        // Delegates to the controller's settings popup; nothing happens if the controller is not
        // yet built.
        if (playController != null) {
            playController.showSettingsPopup();
        }
    }

    @Override
    public void resumePlayer() {
        if (playController != null) {
            playController.showBottomSheet();
        }
    }

    @Override
    public void updateCatalog() {
        // Gives the whole current catalog to the controller.
        if (playController != null) {
            playController.playVideo(chapterList);
        }
    }

    @Override
    public void enterPipMode() {
        //首先判断系统版本是否支持画中画
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showToast("系统版本不支持画中画,请升级系统");
            return;
        }

        //判断是否拥有悬浮窗的使用权
        if (!Settings.canDrawOverlays(this)) {
            //要求权限，跳转到权限设置页
            startActivityForResult(
                    new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())
                    ),
                    10086
            );
        } else {
            //创建小窗
            PipManager.getInstance().showFloat();
            // The activity finishes right after the float is shown. Because isFloating is then
            // true, onDestroy does not release the player.
            PipManager.getInstance().restoreFloat();
            this.finish();
        }
    }

    @Override
    public void takeScreenshot() {
        // The screenshot is null when there is no video view. The file name is made unique with
        // the current time in milliseconds.
        Bitmap screenshot = videoView != null ? videoView.doScreenShot() : null;
        String filename = "ruida_video_snap_shot_" + System.currentTimeMillis();

        // When PermissionManager reports that a permission is already granted, the bitmap is saved
        // straight to the album. Otherwise the path depends on the SDK level.
        if (PermissionManager.getInstance().isPermissionGranted()) {
            ImageUtils2.saveBitmapToAlbum(screenshot, this, filename);
        } else {
            // Below Android Q, writing to shared storage needs WRITE_EXTERNAL_STORAGE. From Q
            // onward the image goes through MediaStore as JPEG without that permission.
            if (NetworkUtils.getSdkInt() < Build.VERSION_CODES.Q) {
                if (PermissionManager.getInstance().with(this).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ImageUtils2.saveBitmapToAlbum(screenshot, this, filename);
                } else {
                    PermissionManager.getInstance().with(this).requestPermission(
                            getString(R.string.ruida_edu_want_get_the_store),
                            getString(R.string.ruida_edu_want_get_the_store_is_use),
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // After the grant, the whole method runs again, so a new frame
                                    // is captured at that moment.
                                    takeScreenshot();
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtil.show(CourseVideoPlayerActivity.this, getString(R.string.ruida_edu_want_get_the_store_tips));
                                }

                                @Override
                                public void onComplete() {

                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .show(delegate.videoPlayerRootView);
                }
            } else {
                ImageUtils2.saveImageToMediaStore(this, screenshot, filename, "image/jpeg");
            }
        }
    }

    /**
     * Plays the video at the given chapter and child index. A downloaded copy is played locally;
     * otherwise the play URL is requested from the server.
     */
    public void playVideo(int groupPosition, int childPosition) {
        // Returns quietly when the catalog is not loaded or the chapter index is past the end.
        if (chapterList == null) return;
        if (chapterList.size() <= groupPosition || chapterList.get(groupPosition) == null)
            return;

        // Tapping the video that is already playing does nothing. The same id in a paused state
        // does restart through the normal path.
        if (PlayerGlobalParams.getInstance().getPlayerEntity() != null &&
                PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId() ==
                        chapterList.get(groupPosition).getVideoList().get(childPosition).getVideoID() &&
                playController.isVideoPlaying()) {
            return;
        }
        // The lookup and play run after a 600 ms delay. Positions are read again inside the task
        // from the catalog as it is at that time.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                //根据下载地址判断是否有缓存视频
                CourseWareVideoListBean curVideoBean = chapterList.get(groupPosition).getVideoList().get(childPosition);
                VideoDownloadInfo downloadInfo = PlayerDataBase.getInstance().getDownloadDao().
                        getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), curVideoBean.getVideoHDUrl());

                // A download state of 1 is the case this class treats as a finished cache: catalog
                // rows get isDownload and a local path, and here the file is played directly.
                if (downloadInfo != null && downloadInfo.getDownloadState() == 1) {
                    Log.e(className, "run: 这是缓存视频groupPosition = " + groupPosition + "childPosition = " + childPosition);
                    //直接播放下载的视频
                    playController.setVideoPlaySourceState(2);
                    playDownloaded(chapterList.get(groupPosition).getVideoList().get(childPosition));
                } else {
                    if (!NetworkUtils.isConnected()) {
                        // With no cache and no network, only a toast is shown and the current
                        // video keeps playing.
                        showToast("请连接网络");
                        return;
                    }
                    playController.setVideoPlaySourceState(1);
                    // The resume position for streaming comes from the local record table, keyed
                    // by user token, courseware id and video id. syncPlayRecord earlier merged
                    // server times into that table.
                    playProgress = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTimeProgress(PrefsFacade.getUserToken(), chapterList.get(groupPosition).getVideoList().get(childPosition).getCwareId(), chapterList.get(groupPosition).getVideoList().get(childPosition).getVideoID());
                    //请求播放地址，返回我们要播放的playUrl
                    requestPlayUrl(PlayerGlobalParams.getInstance().getCwareId(), chapterList.get(groupPosition).getVideoList().get(childPosition).getVideoID(), String.valueOf(1), "flash_g", chapterList.get(groupPosition).getVideoList().get(childPosition).getVideoName());
                }
            }
        }, 600L);
    }

    /**
     * Offline, this falls back to the catalog saved by saveChapters. Online, it fetches the
     * catalog and passes the raw JSON to loadCourseData.
     */
    private void loadCourseFromServer() {
        if (!NetworkUtils.isConnected()) {
            loadCourseFromLocal();
            return;
        }
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getCwareVideo(cWareId), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();
            }

            private void handleResponse(String json) {
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();
                loadCourseData(json);
            }
        }));
    }

    /**
     * Parses the catalog response. A null parse or null result shows the no-data view, and a code
     * other than 1 shows the server message.
     */
    public void loadCourseData(String json) {
        CWareVideoInfoBean cwareVideoInfo = JsonParser.parse(CWareVideoInfoBean.class, json);
        if (cwareVideoInfo == null) {
            delegate.getErrorView().showNoDataView();
            return;
        }
        if (cwareVideoInfo.getCode() != 1) {
            delegate.getErrorView().setTvError(cwareVideoInfo.getMsg());
            delegate.getErrorView().showErrorView();
        } else {
            delegate.getErrorView().hideErrorView();
            List<CourseCwareChapterBean> chapters = cwareVideoInfo.getResult();
            if (chapters == null) {
                delegate.getErrorView().showNoDataView();
                return;
            }
            chapterList = chapters;
            //将目录保存到本地
            saveChapters(chapters);
            //存视频列表信息
            videoList.clear();
            for (int i = 0; i < chapterList.size(); i++) {
                CourseCwareChapterBean courseCwareChapterBean = chapterList.get(i);
                if (courseCwareChapterBean == null) continue;
                List<CourseWareVideoListBean> videoList = courseCwareChapterBean.getVideoList();
                if (videoList != null) {
                    this.videoList.addAll(videoList);
                }
            }
            int paramsVideoId = videoId;
            // When the intent named a video, its position is located before the catalog is shown,
            // so the right chapter is expanded.
            if (paramsVideoId != 0) {
                locateVideo(paramsVideoId);
            }
            loadDownloadStates(chapterList);
        }
    }

    /**
     * Asks the server for a playable URL and, on code "1", builds a PlayerEntity and hands it to
     * playEntity. For example, {"code":"1","url":"…"} plays that URL, while {"code":"0","msg":"…"}
     * only shows the message as a toast.
     */
    public void requestPlayUrl(String cWareId, int videoId, String netSet, String videoSource, String videoName) {
        addDisposable(PlayerNetModel.getInstance().getData(DataPolicyFactory.getVideoPathPolicy(cWareId, String.valueOf(videoId), netSet, videoSource), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Network failures only show a toast; the current playback state is left as it
                // was.
                showError(e.getMessage());
            }

            private void handleResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("1".equals(code)) {
                        String url = jsonObject.optString("url");
                        jsonObject.optString("spareDomain");
                        PlayerEntity playerEntity = new PlayerEntity();
                        playerEntity.setPlayUrl(url);
                        playerEntity.setPlayTitle(videoName);
                        playerEntity.setVideoId(videoId);
                        //开始播放
                        playEntity(playerEntity);
                    } else {
                        showError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError(e.getMessage());
                }
            }
        }));
    }

    /**
     * Starts streaming a resolved entity.
     */
    public void playEntity(PlayerEntity entity) {
        videoId = entity.getVideoId();
        playTitle = entity.getPlayTitle();
        // The record is saved before the global entity is replaced, because savePlayRecord reads
        // the video id from that entity. Saving after would store the old position under the new
        // id.
        savePlayRecord(VideoViewManager.instance().get("video"));
        PlayerGlobalParams.getInstance().setPlayerEntity(entity);
        // playProgress was set in playVideo just before the URL request, so the stream resumes
        // from the stored position.
        playController.playEntity(entity, playProgress);
        catalogAdapter.setSelectedVideoId(String.valueOf(entity.getVideoId()));
        //通知适配器状态刷新
        playController.setAdapterRefreshPlayState(entity.getVideoId());
        // Updates groupPosition and childPosition for the new video, so the delayed task below
        // expands and scrolls to it.
        locateVideo(entity.getVideoId());
        //延迟展开并滚动到当前视频
        playController.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (expandManager != null) {
                    expandManager.expandGroup(groupPosition);
                    scrollToItem(groupPosition, childPosition);
                }
            }
        }, 1000L);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * First step of startup. Offline, it shows a toast and goes to the local catalog. Online, it
     * fetches server resume times. On success they are merged, and on failure the catalog is
     * loaded anyway.
     */
    public void loadPlayRecord(String cwareId) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            loadCourseFromLocal();
            return;
        }
        addDisposable(PlayerNetModel.getInstance().getData(DataPolicyFactory.getNextBeginTimePolicy(cwareId), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                loadCourseFromServer();
            }

            private void handleResponse(String json) {
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();
                syncPlayRecord(json);
            }
        }));
    }

    /**
     * Merges the server's resume times into the local table, then always continues to
     * loadCourseFromServer. A null parse, a non-1 code or an empty result skips the merge.
     */
    public void syncPlayRecord(String json) {
        NextBeginTimeBean nextTimeBean = JsonParser.parse(NextBeginTimeBean.class, json);
        if (nextTimeBean == null) {
            loadCourseFromServer();
            return;
        }
        if (nextTimeBean.getCode() != 1) {
            loadCourseFromServer();
        } else {
            delegate.getErrorView().hideErrorView();
            final List<NextBeginTime> times = nextTimeBean.getResult();
            if (times == null || times.size() == 0) {
                loadCourseFromServer();
                return;
            }

            TaskScheduler2.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < times.size(); i++) {
                        NextBeginTime nextBeginTime = times.get(i);
                        if (nextBeginTime == null) continue;
                        try {
                            NextBeginTime localNextBeginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(nextBeginTime.getUserId(), nextBeginTime.getCwareId(), nextBeginTime.getVideoId());
                            // A record with no local row is inserted as is. localNextBeginTime
                            // then points at the same object, so the time check below compares the
                            // record with itself.
                            if (localNextBeginTime == null) {
                                PlayerDataBase.getInstance().getPlayerRecordDao().insertNextBeginTime(nextBeginTime);
                                localNextBeginTime = nextBeginTime;
                            }
                            // Later update wins: the local row takes the server's position only
                            // when the server's updateTime is after the local one. For example, a
                            // local entry at 10:00 and a server entry at 10:05 means the server
                            // value is written.
                            if (DateUtils.isAfter(nextBeginTime.getUpdateTime(), localNextBeginTime.getUpdateTime())) {
                                localNextBeginTime.setNextBeginTime(nextBeginTime.getNextBeginTime());
                                localNextBeginTime.setUpdateTime(nextBeginTime.getUpdateTime());
                                PlayerDataBase.getInstance().getPlayerRecordDao().updateNextBeginTime(localNextBeginTime);
                            }
                        } catch (Exception e) {
                            // A failing record is logged and skipped so the rest of the list still
                            // merges.
                            LogUtils.logError(className, "run: " + e.getMessage());
                        }
                    }
                    // The catalog load waits until after the merge, so loadDownloadStates reads
                    // the merged times.
                    loadCourseFromServer();
                }
            }, 0L);

        }
    }

    /**
     * Replaces the stored catalog for the current courseware: first the old chapters and videos
     * for that id are deleted, then every chapter and its videos are inserted again.
     */
    private void saveChapters(List<CourseCwareChapterBean> chapterList) {

        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                //删除旧数据
                PlayerDataBase.getInstance().getPlayerDao().deleteChapterInfoList(PlayerGlobalParams.getInstance().getCwareId());
                PlayerDataBase.getInstance().getPlayerDao().deleteAllCWareIdVideoList(PlayerGlobalParams.getInstance().getCwareId());
                //添加章节信息
                for (int i = 0; i < chapterList.size(); i++) {
                    CourseCwareChapterBean chapterBean = chapterList.get(i);
                    chapterBean.setCwareId(PlayerGlobalParams.getInstance().getCwareId());
                    chapterBean.setChapterUid(PrefsFacade.getUserToken());
                    PlayerDataBase.getInstance().getPlayerDao().insertCourseCwareChapter(chapterBean);
                    //添加当前章下面的视频
                    int chapterVideoId = chapterBean.getChapterID();
                    String chapterName = chapterBean.getChapterName();
                    List<CourseWareVideoListBean> videoList = chapterBean.getVideoList();
                    if (videoList == null || videoList.size() == 0) continue;

                    for (int j = 0; j < videoList.size(); j++) {
                        CourseWareVideoListBean videoBean = videoList.get(j);
                        videoBean.setChapterVideoId(chapterVideoId);
                        videoBean.setChapterName(chapterName);
                        videoBean.setVideoUid(PrefsFacade.getUserToken());
                        videoBean.setCwareId(PlayerGlobalParams.getInstance().getCwareId());
                        PlayerDataBase.getInstance().getPlayerDao().insertCwareVideo(videoBean);
                    }

                }
            }
        }, 0L);

    }

    /**
     * Rebuilds the catalog from the tables that saveChapters filled, matching videos to chapters
     * by chapter id and user token.
     */
    private void loadCourseFromLocal() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                List<CourseCwareChapterBean> chapterBeanList = PlayerDataBase.getInstance().getPlayerDao().
                        getCourseCwareChapterList(PlayerGlobalParams.getInstance().getCwareId(), PrefsFacade.getUserToken());
                //外层循环添加视频集合数据
                if (chapterBeanList != null) {
                    for (int i = 0; i < chapterBeanList.size(); i++) {
                        CourseCwareChapterBean courseCwareChapterBean = chapterBeanList.get(i);
                        List<CourseWareVideoListBean> videoList = PlayerDataBase.getInstance().getPlayerDao().
                                getCourseWareVideoList(courseCwareChapterBean.getChapterID(), PrefsFacade.getUserToken());
                        courseCwareChapterBean.setVideoList(videoList);

                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean videoBean = videoList.get(j);
                            // The task id is the courseware id followed by the video id as text.
                            // For example, courseware "12" and video 345 give "12345".
                            videoBean.setLiveTaskId(TextBuilder.create().append(PlayerGlobalParams.getInstance().getCwareId()).append(videoBean.getVideoID()).build());
                        }

                        chapterBeanList.set(i, courseCwareChapterBean);
                    }
                }

                // The offline path assigns chapterList but does not rebuild the flattened
                // videoList.
                chapterList = chapterBeanList;
                //添加播放状态
                loadDownloadStates(chapterBeanList);
            }
        }, 0L);
    }

    /**
     * Fills each video bean with its local resume position and cache state, then shows the catalog
     * on the UI thread and moves on to loadLastPlayTime.
     */
    private void loadDownloadStates(List<CourseCwareChapterBean> chapterBeanList) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (chapterBeanList != null) {
                    for (int i = 0; i < chapterBeanList.size(); i++) {
                        CourseCwareChapterBean chapterBean = chapterBeanList.get(i);
                        List<CourseWareVideoListBean> videoList = chapterBean.getVideoList();
                        if (videoList == null) continue;
                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean videoBean = videoList.get(j);

                            //根据Uid、Cwareid、videoid查询播放表
                            NextBeginTime nextBeginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId(), videoBean.getVideoID());
                            if (nextBeginTime != null) {
                                // The server-supplied progress is moved into completionDegree
                                // before progress is replaced by the local resume time, so both
                                // values survive.
                                videoBean.setCompletionDegree(videoBean.getProgress());//完成度还是来自服务器返回积累完成度
                                videoBean.setProgress(nextBeginTime.getNextBeginTime());//来自本地存储 进度
                            }

                            //判断是否下载（缓存）
                            VideoDownloadInfo videoDownloadInfo = PlayerDataBase.getInstance().getDownloadDao().
                                    getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), videoBean.getVideoHDUrl());
                           // Any download record marks the video as queued. Only state 1 also
                           // marks it downloaded and gives it a local path.
                           if (videoDownloadInfo != null) {
                               videoBean.setIsExistInDownloadQueue(1);
                               if (videoDownloadInfo.getDownloadState() == 1) {
                                   videoBean.setIsDownload(1);
                                   videoBean.setDownloadPath(videoDownloadInfo.getDownLoadPath());
                               }
                           }
                            videoList.set(j, videoBean);
                        }

                        chapterBean.setVideoList(videoList);
                        chapterBeanList.set(i, chapterBean);
                    }

                    // Adapter and expand changes must run on the UI thread. loadLastPlayTime
                    // starts only after the adapter holds the chapters.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            catalogAdapter.setChapters(chapterBeanList);
                            // Expands the chapter located so far, which is chapter 0 by default or
                            // the intent's video found in loadCourseData.
                            expandManager.expandGroup(groupPosition);
                            //加载上次播放时间
                            loadLastPlayTime();
                        }
                    });
                }
            }
        }, 0L);
    }

    /**
     * Chooses which video to resume. An intent video id wins, with its stored position or 0.
     * Otherwise the first record the DAO returns for this courseware is used, and failing that the
     * first video of chapter 0 from the start.
     */
    private void loadLastPlayTime() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (chapterList == null || chapterList.size() == 0) return;
                //根据Uid、Cwareid、videoid查询播放表
                int paramsVideoId = videoId;

                boolean isRecord = false;
                if (paramsVideoId != 0) {
                    NextBeginTime nextBeginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(PrefsFacade.getUserToken(), cWareId, videoId);
                    lastPlayTime = new LastPlayTime();
                    if (nextBeginTime != null) {
                        lastPlayTime.setVideoId(nextBeginTime.getVideoId());
                        lastPlayTime.setNextBeginTime(nextBeginTime.getNextBeginTime());
                    } else {
                        lastPlayTime.setVideoId(videoId);
                        lastPlayTime.setNextBeginTime(0);
                    }
                    // Only the intent case sets isRecord, and in that case updatePlayInfo always
                    // starts playback.
                    isRecord = true;
                } else {
                    List<NextBeginTime> nextBeginTimeList = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTimeList(PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId());
                    if (nextBeginTimeList != null && nextBeginTimeList.size() != 0) {
                        NextBeginTime nextBeginTime = nextBeginTimeList.get(0);

                        lastPlayTime = new LastPlayTime();
                        // videoId is overwritten here so that locateVideo below positions the
                        // catalog on the resumed video.
                        videoId = nextBeginTime.getVideoId();
                        lastPlayTime.setVideoId(nextBeginTime.getVideoId());
                        lastPlayTime.setNextBeginTime(nextBeginTime.getNextBeginTime());
                    } else {
                        CourseCwareChapterBean courseCwareChapterBean = chapterList.get(0);
                        List<CourseWareVideoListBean> videoList = courseCwareChapterBean.getVideoList();
                        if (videoList != null && videoList.size() > 0) {
                            lastPlayTime = new LastPlayTime();
                            videoId = videoList.get(0).getVideoID();
                            lastPlayTime.setVideoId(videoList.get(0).getVideoID());
                            lastPlayTime.setNextBeginTime(0);
                            lastPlayTime.setPlayTitle(videoList.get(0).getVideoName());
                        }
                    }
                }

                // locateVideo refreshes the positions and sets playTitle from the catalog. That
                // title then replaces any title set in the branches above.
                locateVideo(videoId);
                if (lastPlayTime != null) {
                    lastPlayTime.setPlayTitle(playTitle);
                }
                updatePlayInfo(lastPlayTime, groupPosition, childPosition, isRecord);
            }
        }, 0L);
    }


    /**
     * Applies the chosen resume info on the UI thread. It shows the last-play prompt, expands and
     * selects the video, and decides whether to start playing.
     */
    public void updatePlayInfo(LastPlayTime lastPlayTime, int groupPosition, int childPosition, boolean isRecord) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lastPlayTime != null) {
                    videoId = lastPlayTime.getVideoId();
                    playTitle = lastPlayTime.getPlayTitle();
                    playProgress = lastPlayTime.getNextBeginTime();
                    playController.setLastPlayTimeView(lastPlayTime);
                    // The resume position is shown formatted by PlayerUtils2.formatTime.
                    playController.setLastPlayPercent(PlayerUtils2.formatTime(playProgress));
                }

                if (expandManager != null) {
                    expandManager.expandGroup(groupPosition);
                }

                if (catalogAdapter != null) {
                    // An empty id is passed when no resume info exists, which leaves no row
                    // selected.
                    catalogAdapter.setSelectedVideoId(lastPlayTime == null ? "" : String.valueOf(lastPlayTime.getVideoId()));
                }

                // With an explicit intent video, playback always starts. Otherwise it starts only
                // when PrefsFacade.isSubtitleEnabled returns true.
                if (isRecord) {
                    //自动播放视频
                    playVideo(groupPosition, childPosition);
                } else {
                    if (PrefsFacade.isSubtitleEnabled()) {
                        playVideo(groupPosition, childPosition);
                    }
                }
            }
        });
    }


    /**
     * Plays a cached file on the UI thread, with the same bookkeeping as playEntity. The bean's
     * stored progress is the resume point, and its download path is both the URL and the local
     * file path.
     */
    public void playDownloaded(CourseWareVideoListBean clickFromDetailVideo) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (clickFromDetailVideo == null) {
                    showToast("缓存视频获取失败");
                    return;
                }

                // Saves the outgoing video's position before the global entity is replaced, as in
                // playEntity.
                savePlayRecord(VideoViewManager.instance().get("video"));

                // The bean's progress holds the local resume time written by loadDownloadStates.
                playProgress = clickFromDetailVideo.getProgress();
                videoId = clickFromDetailVideo.getVideoID();
                playTitle = clickFromDetailVideo.getVideoName();

                PlayerEntity playerEntity = new PlayerEntity();
                playerEntity.setPlayTitle(playTitle);
                playerEntity.setPlayUrl(clickFromDetailVideo.getDownloadPath());
                playerEntity.setVideoId(videoId);
                //播放缓存视频需传本地地址
                playerEntity.setLocalFilePath(clickFromDetailVideo.getDownloadPath());
                Log.e(className, "run: 缓存地址 = " + clickFromDetailVideo.getDownloadPath());

                playController.playEntity(playerEntity, playProgress);
                PlayerGlobalParams.getInstance().setPlayerEntity(playerEntity);

                if (catalogAdapter != null) {
                    catalogAdapter.setSelectedVideoId(String.valueOf(clickFromDetailVideo.getVideoID()));
                }
                //定位到指定的当前视频
                locateVideo(clickFromDetailVideo.getVideoID());
                playController.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expandManager != null) {
                            expandManager.expandGroup(groupPosition);
                            scrollToItem(groupPosition, childPosition);
                        }
                    }
                }, 1000L);
                //设置适配器选中位置
                playController.setAdapterRefreshPlayState(clickFromDetailVideo.getVideoID());
            }
        });
    }


    /**
     * Sets groupPosition, childPosition, playTitle and, when found, videoIndex for the given id.
     * An id of 0, an empty catalog or an id not found leaves them unchanged. If the id appears
     * more than once, the last match wins.
     */
    private void locateVideo(int videoId) {
        if (videoId == 0) return;
        if (chapterList == null || chapterList.size() <= 0) return;

        for (int i = 0; i < chapterList.size(); i++) {
            CourseCwareChapterBean courseCwareChapterBean = chapterList.get(i);
            if (courseCwareChapterBean == null) continue;
            List<CourseWareVideoListBean> videoList = courseCwareChapterBean.getVideoList();
            if (videoList == null || videoList.size() <= 0) continue;
            for (int j = 0; j < videoList.size(); j++) {
                CourseWareVideoListBean videoBean = videoList.get(j);
                if (videoBean == null) continue;
                if (videoBean.getVideoID() == videoId) {
                    childPosition = j;
                    groupPosition = i;
                    playTitle = videoBean.getVideoName();
                    // videoIndex is updated only when this exact bean is in the flattened list.
                    // Catalogs rebuilt offline never fill that list, so it keeps its old value.
                    if (this.videoList.contains(videoBean)) {
                        videoIndex = this.videoList.indexOf(videoBean);
                    }
                }
            }
        }
    }

    /**
     * 滚动到指定位置
     */
    private void scrollToItem(int groupPosition, int childPosition) {
        // 当前视频之前保留两项
        int offset = childPosition > 2 ?
                childPosition - 2 :
                0;

        // 每个item高度
        int avgItemHeightPx = DensityUtil2.dp2px(this, 68.0F);

        // 使用LinearLayoutManager的精确滚动
        layoutManager.scrollToPositionWithOffset(groupPosition, -offset * avgItemHeightPx);
    }

    /**
     * Records the outgoing video's study progress with StudyRecordUploader. Nothing is recorded
     * when the view is not playing or no entity is current.
     */
    public void savePlayRecord(VideoView videoView) {
        if (!videoView.isPlaying()) return;
        if (PlayerGlobalParams.getInstance().getPlayerEntity() == null)
            return;
        //记录学习记录
        int playTime;
        int duration;
        String videoIDStr;
        //获取播放时间
        playTime = (int) (videoView.getCurrentPosition() / 1000);
        //获取视频的时长
        duration = (int) (videoView.getDuration() / 1000);
        videoIDStr = String.valueOf(PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId());
        // The speed is recorded alongside position and duration.
        StudyRecordUploader.getInstance().saveRecord(playTime, videoView.getSpeed(), duration, PlayerGlobalParams.getInstance().getCwareId(), videoIDStr);
    }

    /**
     * Rechecks the cache state of every loaded video and pushes the catalog to the adapter again.
     * It only sets the queued and downloaded flags and never clears them.
     */
    private void refreshDownloadState() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (chapterList != null) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        CourseCwareChapterBean chapterBean = chapterList.get(i);
                        List<CourseWareVideoListBean> videoList = chapterBean.getVideoList();
                        if (videoList == null) continue;
                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean videoBean = videoList.get(j);
                            VideoDownloadInfo videoDownloadInfo = PlayerDataBase.getInstance().getDownloadDao().
                                    getVideoDownloadInfoByDownloadUrl(PrefsFacade.getUserToken(), videoBean.getVideoHDUrl());

                            if (videoDownloadInfo != null) {
                                videoBean.setIsExistInDownloadQueue(1);
                                if (videoDownloadInfo.getDownloadState() == 1) {
                                    videoBean.setIsDownload(1);
                                    videoBean.setDownloadPath(videoDownloadInfo.getDownLoadPath());
                                }
                            }
                            videoList.set(j, videoBean);
                        }

                        chapterBean.setVideoList(videoList);
                        chapterList.set(i, chapterBean);
                    }

                    // The adapter is updated on the UI thread, after the whole list has been
                    // updated.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (catalogAdapter != null) {
                                catalogAdapter.setChapters(chapterList);
                            }
                        }
                    });
                }
            }
        }, 0L);
    }

    /**
     * Receives taps from the download detail screen through the event bus tag. fileType 3 hands
     * the tapped video off through exitToDetail, fileType 1 plays it here, and any other value is
     * ignored.
     */
    @Subscriber(tag = "download_detail_click_back_to_video_player")
    public void onDownloadVideoClick(DownloadedVideoClickBackToPlayerEvent event) {
        if (event != null) {
            if (event.fileType == 3) {
                // The event's positions index straight into chapterList, so the catalog must
                // already be loaded.
                videoId = chapterList.get(event.groupPosition).getVideoList().get(event.childPosition).getVideoID();
                exitToDetail();
            } else if (event.fileType == 1) {
                Log.e(className, "onDownloadVideoClick: ");
                playVideo(event.groupPosition, event.childPosition);
            }
        }
    }
}
