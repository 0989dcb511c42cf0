/*
 * Shows one course's detail screen: its title, a row to resume the last-watched video, and a list
 * of course wares, all filled from a single network request. start() passes the course id and
 * title as extras, and handleIntent reads them. initData then builds the ware adapter with its
 * empty view and click handling, and initView sends the request for that id. The reply goes
 * through handleCourseResponse, which checks the parse result, the code and the result before
 * bindCourseInfo and bindWareList update the shared fields continueVideo, classTeacherQrUrl and
 * wareList. Tapping a ware or the history row stores that ware in PlayerGlobalParams before a
 * player or the live chapter list opens.
 */
package com.obdera.ruidalawmaster.study_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.AssetConfig;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.player.LiveChapterListActivity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.pipmanager.PipManager;
import com.obdera.ruidalawmaster.study_page.adapter.CourseDetailWareListAdapter;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseInfoBean;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.obdera.ruidalawmaster.study_page.view.CourseDetailView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页
 */
public class CourseDetailActivity extends DataBindActivity<CourseDetailView> implements View.OnClickListener {

    /**
     * Backing list shared by wareAdapter and the item click handler. bindWareList clears and
     * refills this same object, so both always index the latest data.
     */
    private List<CourseInfoBean.Result.CwareList> wareList;
    private CourseDetailWareListAdapter wareAdapter;
    private String courseId;
    private String courseTitle;
    /**
     * Last-watched video from a response. It stays null until a response carries one, and the
     * history row click does nothing while it is null.
     */
    private CourseInfoBean.Result.ContinueVideo continueVideo;

    /**
     * The extra keys "courseId" and "courseTitle" must match the ones read back in handleIntent.
     */
    public static void start(Context context, String courseId, String courseTitle) {
        Intent starter = new Intent(context, CourseDetailActivity.class);
        starter.putExtra("courseId", courseId);
        starter.putExtra("courseTitle", courseTitle);
        context.startActivity(starter);
    }


    @Override
    protected Class<CourseDetailView> getDelegateClass() {
        return CourseDetailView.class;
    }


    @Override
    protected void handleIntent(Intent intent) {
        // With a null intent, courseId and courseTitle keep their null defaults, and the later
        // request is built from that null id.
        if (intent != null) {
            courseId = intent.getStringExtra("courseId");
            courseTitle = intent.getStringExtra("courseTitle");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        wareList = new ArrayList<>();

        // Routes clicks on the header, study data, follow and history views to onClick below.
        delegate.setClickListeners(this, R.id.activity_course_detail_top_rl,
                R.id.activity_course_detail_study_data_tv,
                R.id.activity_course_detail_follow_wx_tv,
                R.id.activity_course_detail_study_history_rl);

        // The adapter gets wareList itself rather than a copy, which is why bindWareList changes
        // it in place.
        wareAdapter = new CourseDetailWareListAdapter(R.layout.activity_course_detail_ware_list_recycler_item_layout, wareList);
        delegate.setWareAdapter(wareAdapter);
        BaseErrorView baseErrorView = new BaseErrorView(this);
        baseErrorView.setTvError("尚未开课");
        baseErrorView.setIvErrorRes(R.mipmap.zhanweitu_wukecheng);
        baseErrorView.setBackgroundColor(getColor(R.color.transparent));
        // The adapter shows this view whenever the list is empty, for example after a response
        // whose ware list is null or empty.
        wareAdapter.setEmptyView(baseErrorView.getView());
        wareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (wareList.size() < position) {
                    return;
                }
                CourseInfoBean.Result.CwareList cwareList = wareList.get(position);
                if (cwareList == null) {
                    return;
                }
                // The chosen ware, course id and title are stored before either branch, so
                // whichever screen opens next can read them from PlayerGlobalParams.
                PlayerGlobalParams.getInstance().setPlayerMustData(String.valueOf(cwareList.getCwareID()), cwareList.getName(), cwareList.getType(), cwareList.getImgUrl(), cwareList.getSquareImgUrl(), courseId, courseTitle);
                // Type 1 starts playback from video id 0 and type 2 opens the live chapter list.
                // Any other type only stores the player params and opens nothing.
                switch (cwareList.getType()) {
                    case 1:
                        //跳转视频播放
                        playVideo(String.valueOf(cwareList.getCwareID()), 0);
                        break;
                    case 2:
                        //直播
                        if (PipManager.getInstance().isFloating()) {
                            PipManager.getInstance().dismiss();
                        }
                        LiveChapterListActivity.start(CourseDetailActivity.this, cwareList.getCwareID(), cwareList.getName());
                        break;
                }


            }
        });
    }

    @Override
    protected void initView() {
        // The request needs courseId, so handleIntent must already have run.
        requestCourseDetail(courseId);
    }

    /**
     * Teacher QR address taken from the latest response by bindCourseInfo. It stays null until a
     * response is bound.
     */
    public String classTeacherQrUrl;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_course_detail_top_rl:
                //跳转微信班主任
                shareToMiniProgram(classTeacherQrUrl);
                break;
            case R.id.activity_course_detail_study_data_tv:
                HandListActivity.start(this, courseId, 1);
                break;
            case R.id.activity_course_detail_follow_wx_tv:
                //跳转微信公众号
                openWxFollow();
                break;
            case R.id.activity_course_detail_study_history_rl:
                //上次学到
                if (continueVideo != null) {
                    PlayerGlobalParams.getInstance().setPlayerMustData(String.valueOf(continueVideo.getCwareID()),
                            continueVideo.getName(), continueVideo.getType()
                            , continueVideo.getImgUrl(), continueVideo.getSquareImgUrl(), courseId,
                            courseTitle);
                    playVideo(String.valueOf(continueVideo.getCwareID()), continueVideo.getVideoID());
                }
                break;
            default:
        }
    }

    /**
     * Builds a WeChat mini program launch request. The app id and the mini program user name come
     * from the asset properties, and the path carries type=2 with the given url appended as is.
     */
    private void shareToMiniProgram(String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AssetConfig.getInstance().getProperties().getProperty("wxappid"));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AssetConfig.getInstance().getProperties().getProperty("miniprogramid");
        req.path = "pages/sharePage/QRCode/index?type=2&url=" + url;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Same request as shareToMiniProgram, but the path has type=3 and no url.
     */
    private void openWxFollow() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AssetConfig.getInstance().getProperties().getProperty("wxappid"));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AssetConfig.getInstance().getProperties().getProperty("miniprogramid");
        req.path = "pages/sharePage/QRCode/index?type=3";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * If a floating player is showing, it is told about the new ware first. The
     * PrefsFacade.isAutoUpdate flag then picks the audio player when true and the video player
     * when false.
     */
    private void playVideo(String wareId, int videoId) {
        if (PipManager.getInstance().isFloating()) {
            PipManager.getInstance().onCwareChanged(String.valueOf(wareId));
        }
        if (PrefsFacade.isAutoUpdate()) {
            PlayerUtils2.startAudioPlayer(this, wareId, videoId);
        } else {
            PlayerUtils2.startVideoPlayer(this, wareId, videoId);
        }
    }

    private void checkContinueVideo() {
        if (continueVideo == null) {
        }
    }

    @Override
    public DataBinder createBinder() {
        return null;
    }

    /**
     * 请求课程详情
     *
     * @param courseId 课程id
     */
    private void requestCourseDetail(String courseId) {
        // When no network is available, the network error view is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        addDisposable(StudyModel.getInstance().getData(
                StudyRequests.getCourseCware(courseId),
                new CommonCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onStart() {
                        // onStart shows the loading indicator, and onCompleted and onError hide
                        // it.
                        delegate.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        //隐藏刷新view
                        delegate.hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        // Puts the exception message into the shared error view before showing it.
                        delegate.getErrorView().setTvError(e.getMessage());
                        delegate.getErrorView().showErrorView();
                    }

                    // Hides the loading indicator and any earlier error view before parsing, so a
                    // retry that succeeds clears a stale error.
                    public void handleResponse(String response) {
                        delegate.hideLoading();
                        delegate.getErrorView().hideErrorView();
                        handleCourseResponse(response);
                    }
                }
        ));
    }

    /**
     * Checks run in order. Unparseable JSON shows the no-data view. A code other than 1 shows the
     * response msg, so a code 0 with msg "x" displays "x". A null result also shows msg. Only a
     * full result reaches the two bind methods. hideError runs before the code check, so a bad
     * code brings the error view back.
     */
    public void handleCourseResponse(String json) {
        CourseInfoBean courseInfoBean = JsonParser.parseJson(CourseInfoBean.class, json);
        if (courseInfoBean == null) {
            delegate.getErrorView().showNoDataView();
            return;
        } else {
            delegate.hideError();
        }
        if (courseInfoBean.getCode() != 1) {
            delegate.getErrorView().setTvError(courseInfoBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        }
        CourseInfoBean.Result result = courseInfoBean.getResult();
        if (result == null) {
            BaseErrorView errorView = delegate.getErrorView();
            errorView.setTvError(courseInfoBean.getMsg());
            errorView.showErrorView();
            return;
        }
        bindCourseInfo(result);
        bindWareList(result);
    }

    public void bindCourseInfo(CourseInfoBean.Result result) {
        String courseName = result.getCourseName();
        Integer type = result.getCourseType();
        CourseInfoBean.Result.ContinueVideo video = result.getContinueVideo();
        // Stored in the field so a later header tap in onClick can pass it to shareToMiniProgram.
        classTeacherQrUrl = result.getClassTeacherQRUrl();
        //课程名称
        delegate.getTitleView().setTitle(courseName);

        // type is an Integer that gets unboxed; a null course type is treated as 0.
        switch (type == null ? 0 : type) {
            case 1:
                break;
            case 2:
            case 3:
                break;
        }
        // The history row title shows the course name, not the video name.
        delegate.setText(R.id.activity_course_detail_study_history_title_tv, courseName);
        // continueVideo is only overwritten when the response has a video. Without one, the row is
        // hidden, which keeps the old value from being reached by a click.
        if (video != null) {
            continueVideo = video;
            delegate.setVisibility(R.id.activity_course_detail_study_history_rl, View.VISIBLE);
            delegate.setVisibility(R.id.activity_course_detail_study_history_desc_tv, View.VISIBLE);
        } else {
            delegate.setVisibility(R.id.activity_course_detail_study_history_rl, View.GONE);
            delegate.setVisibility(R.id.activity_course_detail_study_history_desc_tv, View.GONE);
        }
    }

    public void bindWareList(CourseInfoBean.Result result) {
        // Cleared first so the list reflects only the latest response. A null or empty list leaves
        // it empty, and the adapter then shows its empty view.
        wareList.clear();
        List<CourseInfoBean.Result.CwareList> list = result.getCwareList();
        if (list != null && list.size() > 0) {
            wareList.addAll(list);
        }
        // Hands the adapter the same shared list object so it redraws with the new contents.
        wareAdapter.setNewData(wareList);
    }

}
