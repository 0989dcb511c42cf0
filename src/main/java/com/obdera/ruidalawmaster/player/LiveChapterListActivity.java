/*
 * Shows the chapters and videos of one live courseware in an expandable list and sends taps to
 * playback or download. Each onResume reloads the chapters. When online, the JSON is fetched,
 * parsed and cached in the local database; when offline, the chapters are read from that database.
 * Either list is then enriched on a background scheduler with saved playback progress and
 * downloaded files, handed to the adapter on the UI thread, and the group holding a live video is
 * expanded. Tapping a video opens a dialog of its downloads or, by live status, requests a play
 * token and launches the live or playback player.
 */
package com.obdera.ruidalawmaster.player;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.download.database.NextBeginTime;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.obdera.ruidalawmaster.player.adapter.LiveChapterListRecyclerViewAdapter;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.study_page.activity.SelectDownloadCourseActivity;
import com.obdera.ruidalawmaster.study_page.view2.StudyPageCallback;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.CWareVideoInfoBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.obdera.ruidalawmaster.study_page.model.entity.GetTokenBean;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.utils.LiveChapterDialog;
import com.obdera.ruidalawmaster.study_page.utils.PlayerLauncher;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 直播课程下的章节列表
 */
public class LiveChapterListActivity extends ActivityPresenter<LiveChapterListView> {
    /**
     * Courseware id from the launch intent, 0 if the extra is missing. Only the network request
     * uses it; database reads and writes use the id held in PlayerGlobalParams.
     */
    private int cWareId;
    private String courseName;
    private LiveChapterListRecyclerViewAdapter adapter;
    /**
     * The chapters that taps are looked up in. It is replaced after a successful parse and again
     * on the UI thread once enrichment is done.
     */
    private List<CourseCwareChapterBean> chapterList = new ArrayList<>();
    /**
     * Group expanded after each load. Enrichment sets it to the index of the last chapter with a
     * video whose live status is 2; otherwise it keeps its previous value.
     */
    private int liveChapterIndex = 0;//默认为可展开的位置为0

    /**
     * The extra keys "cWareID" and "name" must match the ones read in handleIntent, or the screen
     * opens with id 0 and no title.
     */
    public static void start(Context context, int cWareId, String name) {
        Intent intent = new Intent(context, LiveChapterListActivity.class);
        intent.putExtra("cWareID", cWareId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected Class<LiveChapterListView> getDelegateClass() {
        return LiveChapterListView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // With a null intent both fields keep their defaults: id 0 and a null name.
        if (intent != null) {
            cWareId = intent.getIntExtra("cWareID", 0);
            courseName = intent.getStringExtra("name");
        }
    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle(courseName);
        adapter = new LiveChapterListRecyclerViewAdapter();
        delegate.setAdapter(adapter);
        // ProgressListener is used here as a tap callback; groupPosition picks the chapter and
        // childPosition picks the video inside it.
        adapter.setChapterClickListener(new ProgressListener() {
            @Override
            public void onProgress(int groupPosition, int childPosition) {
                if (chapterList != null) {
                    if (chapterList.get(groupPosition) != null) {
                        // The positions from the adapter are used directly as indices into
                        // chapterList and that chapter's video list.
                        if (chapterList.get(groupPosition).getVideoList() != null && chapterList.get(groupPosition).getVideoList().get(childPosition) != null) {
                            CourseWareVideoListBean video = chapterList.get(groupPosition).getVideoList().get(childPosition);
                            // Runs with the tapped video's courseware id before either branch
                            // below.
                            PlayerUtils2.closePlayer(LiveChapterListActivity.this, String.valueOf(video.getCwareId()));
                            List<VideoDownloadInfo> downloadInfos = video.getDownloadInfos();
                            // Downloaded copies take priority. The dialog is shown and the live
                            // status switch is skipped. If the dialog reports empty, it falls back
                            // to a play token request with the video's own status.
                            if (downloadInfos != null && downloadInfos.size() > 0) {
                                //开启 多下载列表弹窗
                                LiveChapterDialog.show(LiveChapterListActivity.this, delegate.chapterListRootView, video.getVideoName(), downloadInfos, new StudyPageCallback() {
                                    @Override
                                    public void showEmpty() {
                                        requestPlayToken(video.getRoomID(), String.valueOf(video.getCwareId()), video.getLiveStatus());
                                    }

                                    @Override
                                    public void showLoading() {

                                    }

                                    @Override
                                    public void hideLoading() {

                                    }
                                });
                                return;
                            }

                            // Statuses 2 and 4 both request a token and pass the status on, so
                            // openPlayer can choose the live room for 2 and playback for 4.
                            // Statuses 1 and 3 only show a message, and any other value does
                            // nothing.
                            switch (video.getLiveStatus()) {
                                case 1://未开课
                                    showToast(getString(R.string.live_is_no_open_course));
                                    break;
                                case 2://直播中：进入播放界面
                                    requestPlayToken(video.getRoomID(), String.valueOf(video.getCwareId()), video.getLiveStatus());
                                    break;
                                case 3://直播回放准备中：点击后提示视频生产中，请等待
                                    showToast(getString(R.string.live_replay_is_making));
                                    break;
                                case 4://直播回放：进入回放界面
                                    requestPlayToken(video.getRoomID(), String.valueOf(video.getCwareId()), video.getLiveStatus());
                                    break;
                            }

                        }
                    }
                }
            }
        });

        delegate.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the write storage permission is already held, the cache list opens at once
                // with no prompt.
                boolean hasWriteStorage = PermissionManager.getInstance().with(LiveChapterListActivity.this).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStorage) {
                    startListSelectDownloadCourseActivity();
                } else {
                    // The prompt takes a title, an explanation and a callback, and is attached to
                    // the root layout. Granting or retrying opens the cache list; denying only
                    // shows a hint.
                    PermissionManager.getInstance().requestPermission(getString(R.string.ruida_edu_want_get_the_store), getString(R.string.ruida_edu_want_get_the_store_is_use), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startListSelectDownloadCourseActivity();
                        }

                        @Override
                        public void onDenied() {
                            showToast(getString(R.string.ruida_edu_want_get_the_store_tips));
                        }

                        @Override
                        public void onRetry() {
                            startListSelectDownloadCourseActivity();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE).attachView(delegate.chapterListRootView);
                }

            }
        }, R.id.activity_live_chapter_list_download_iv);
    }

    /**
     * 打开选课下视频的缓存列表
     */
    private void startListSelectDownloadCourseActivity() {
        SelectDownloadCourseActivity.start(LiveChapterListActivity.this, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the chapters, progress and download state each time
        // the user comes back to this screen.
        loadChapters();
    }


    /**
     * 加载章节列表，判断是否有网络
     */
    private void loadChapters() {
        // Without a network the request is not sent; the cached chapters from the last successful
        // load are shown instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            //没有网络，则直接从数据库中读取数据
            loadChaptersFromDb();
            return;
        }
        // The request is handed to addDisposable, and each callback switches the loading and error
        // views on this screen's delegate.
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getCwareLive(String.valueOf(cWareId)), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            /**
             * 此报错是接口报错
             */
            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // Request failures show the exception message in the error view, not a toast.
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();
            }

            @Override
            public void onSuccess(Object o) {
                onLoaded((String) o);
            }

            // Hides the loading and error views before parsing, so a failure found while parsing
            // can show its own error view.
            public void onLoaded(String json) {
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();

                parseChapterData(json);
            }
        }));
    }

    /**
     * Turns the chapter JSON into the screen state. A null bean or a null result shows the no data
     * view. Code 1 counts as success, and any other code shows the server's msg. For example,
     * {"code":1,"result":null} gives the no data view, and code 0 with a msg gives the error view
     * with that text.
     */
    public void parseChapterData(String json) {
        CWareVideoInfoBean infoBean = JsonParser.fromJson(CWareVideoInfoBean.class, json);
        if (infoBean == null) {
            delegate.getErrorView().showNoDataView();
        } else {
            if (infoBean.getCode() == 1) {
                delegate.getErrorView().hideErrorView();
                List<CourseCwareChapterBean> chapters = infoBean.getResult();
                if (chapters == null) {
                    delegate.getErrorView().showNoDataView();
                } else {
                    // chapterList is set before enrichment, so taps work on the raw list until the
                    // enriched list replaces it.
                    chapterList = chapters;
                    //保存章节到数据库中
                    saveChaptersToDb(chapters);
                    attachDownloadStatus(chapterList);
                }
            } else {
                delegate.getErrorView().setTvError(infoBean.getMsg());
                delegate.getErrorView().showErrorView();
            }
        }

    }

    /**
     * 保存章节到数据库中
     */
    private void saveChaptersToDb(final List<CourseCwareChapterBean> chapters) {
        // Runs on TaskScheduler2 with no delay, so database work stays off the UI thread.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            public void run() {
                //删除之前的缓存章节信息，保证只存最新和 PlayerGlobalParams.getInstance().getCwareId() 对应的课件下的章节数据
                PlayerDataBase.getInstance().getPlayerDao().deleteChapterInfoList(PlayerGlobalParams.getInstance().getCwareId());
                for (int i = 0; i < chapters.size(); i++) {
                    CourseCwareChapterBean chapterBean = chapters.get(i);

                    //设置对应的cwareId
                    chapterBean.setCwareId(PlayerGlobalParams.getInstance().getCwareId());
                    //设置uid
                    chapterBean.setChapterUid(PrefsFacade.getUserToken());
                    //保存章节到数据库中
                    PlayerDataBase.getInstance().getPlayerDao().insertCourseCwareChapter(chapterBean);

                    int chapterId = chapterBean.getChapterID();
                    String chapterName = chapterBean.getChapterName();

                    List<CourseWareVideoListBean> videoList = chapterBean.getVideoList();
                    // A chapter with no videos is still saved, but its video rows are left as they
                    // are.
                    if (videoList == null || videoList.size() == 0) {
                        continue;
                    }
                    //删除之前的章节的视频信息
                    PlayerDataBase.getInstance().getPlayerDao().deleteVideoInfoList(chapterBean.getCwareId(), chapterBean.getChapterID());
                    for (int j = 0; j < videoList.size(); j++) {
                        //保存该课本下的视频
                        CourseWareVideoListBean courseWareVideoListBean = videoList.get(j);
                        // Each video stores its chapter's id and name, so a saved video can be
                        // tied back to its chapter.
                        courseWareVideoListBean.setChapterVideoId(chapterId);
                        courseWareVideoListBean.setChapterName(chapterName);
                        //设置uid
                        courseWareVideoListBean.setVideoUid(PrefsFacade.getUserToken());
                        //设置cwareID
                        courseWareVideoListBean.setCwareId(PlayerGlobalParams.getInstance().getCwareId());

                        //保存视频
                        PlayerDataBase.getInstance().getPlayerDao().insertCwareVideo(courseWareVideoListBean);
                    }
                }
            }
        }, 0L);
    }

    /**
     * 从数据库读取章节列表
     */
    private void loadChaptersFromDb() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            public void run() {
                // Queries by the current courseware id and user token, the same keys
                // saveChaptersToDb writes with.
                final List<CourseCwareChapterBean> chapters = PlayerDataBase.getInstance().getPlayerDao().getCourseCwareChapterList(PlayerGlobalParams.getInstance().getCwareId(), PrefsFacade.getUserToken());
                // attachDownloadStatus schedules its own task, so the enrichment runs as a second
                // background task after this read.
                attachDownloadStatus(chapters);
            }
        }, 0L);

    }

    /**
     * Enriches each video in place, then publishes the list on the UI thread. A null list
     * publishes nothing, so the adapter keeps its earlier data and no group is expanded.
     */
    private void attachDownloadStatus(final List<CourseCwareChapterBean> chapters) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            public void run() {
                if (chapters != null) {
                    for (int i = 0; i < chapters.size(); i++) {
                        CourseCwareChapterBean chapterBean = chapters.get(i);
                        List<CourseWareVideoListBean> videoList = chapterBean.getVideoList();
                        if (videoList == null) {
                            continue;
                        }

                        for (int j = 0; j < videoList.size(); j++) {
                            CourseWareVideoListBean courseWareVideoListBean = videoList.get(j);
                            //查询播放记录
                            NextBeginTime nextBeginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId(), courseWareVideoListBean.getVideoID());
                            if (nextBeginTime != null) {
                                courseWareVideoListBean.setProgress(nextBeginTime.getNextBeginTime());
                            }
                            //查询下载状态
                            List<VideoDownloadInfo> videoDownloadInfoList = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoContainAllType(PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId(), courseWareVideoListBean.getVideoID(), 1);
                            // Any match marks the video as downloaded and stores the records. That
                            // list is what makes a tap open the download dialog instead of the
                            // status switch.
                            if (videoDownloadInfoList != null && videoDownloadInfoList.size() > 0) {
                                courseWareVideoListBean.setIsDownload(1);
                                courseWareVideoListBean.setDownloadInfos(videoDownloadInfoList);

                            }
                            videoList.set(j, courseWareVideoListBean);

                            // Later matches overwrite earlier ones. If chapters 0 and 2 both hold
                            // a status 2 video, index 2 is expanded.
                            if (courseWareVideoListBean.getLiveStatus() == 2) {
                                liveChapterIndex = i;
                            }
                        }
                        chapterBean.setVideoList(videoList);
                        chapters.set(i, chapterBean);
                    }
                    // The adapter and views must be touched on the UI thread. chapterList is
                    // replaced here so taps see the enriched videos.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chapterList = chapters;
                            adapter.setChapters(chapters);
                            // Expands the group only after the adapter has its chapters; before
                            // setAdapter the call does nothing.
                            delegate.expandGroup(liveChapterIndex);
                        }
                    });

                }
            }
        }, 0L);

    }


    /**
     * Fetches a play token for a room and courseware, then opens the player. type is the live
     * status and is passed through to openPlayer. Without a network, the request is dropped after
     * a toast.
     */
    public void requestPlayToken(String roomId, String cwareID, final int type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        delegate.showLoading();
        PlayerNetModel.getInstance().getData(DataPolicyFactory.getTokenPolicy(roomId, cwareID), new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // A null exception falls back to a generic failure message.
                showToast(e == null ? "请求失败" : e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                onTokenLoaded((String) o);
            }


            public void onTokenLoaded(String json) {
                delegate.hideLoading();
                GetTokenBean liveTokenBean = JsonParser.fromJson(GetTokenBean.class, json);

                if (liveTokenBean == null) {
                    showToast("暂无内容");
                    return;
                }
                // Code 1 with a non-null result opens the player. A null bean or a null result
                // shows the no content toast, and any other code shows the server's msg.
                if (liveTokenBean.getCode() == 1) {
                    GetTokenBean.Result result = liveTokenBean.getResult();
                    if (result == null) {
                        showToast("暂无内容");
                        return;
                    }
                    //获取到Result，就可以初始化视频数据，进入播放界面
                    openPlayer(result, type);
                } else {
                    showToast(liveTokenBean.getMsg());
                }

            }
        });
    }

    /**
     * 打开播放器：2 直播，4 直播回放
     */
    public void openPlayer(GetTokenBean.Result result, int type) {
        // Any type other than 2 or 4 does nothing. The status switch only sends 2 and 4 here, but
        // the download dialog path passes the video's status whatever it is.
        if (type == 2) {
            PlayerLauncher.startLiveClass(this, result.getToken(), result.getCwareImg());
        } else if (type == 4) {
            PlayerLauncher.startPlayback(this, result.getToken());
        }


    }
}
