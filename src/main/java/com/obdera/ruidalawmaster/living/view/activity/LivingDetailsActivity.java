/*
 * Loads one course's details by the courseId from the intent and shows its cover, an optional
 * live-room entrance and two tabs for chapters and teachers. initViews builds the tab titles and
 * calls loadDetails. loadDetails checks the network before asking the presenter, which answers
 * through showLiveDetails. showLiveDetails stores the purchase flag, shop link, course name and
 * room id that the entrance click later uses. On a tap, the entrance checks for a fast repeat,
 * then login, then purchase. It then either requests room info, which comes back through
 * showLiveRoomInfo and is handed to LiveDocStatus.startLive, or shows the buy dialog.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.exception.RequestException;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.dlconfig.common.util.ClickUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.living.presenter.LivingDetailsPresenter;
import com.obdera.ruidalawmaster.living.util.ImageLoadUtil;
import com.obdera.ruidalawmaster.living.util.LiveDocStatus;
import com.obdera.ruidalawmaster.living.contract.LivingDetailsView;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.model.entity.LiveRoomInfo;
import com.obdera.ruidalawmaster.living.view.adapter.DetailsPagerAdapter;
import com.obdera.ruidalawmaster.living.view.fragment.CourseChapterFragment;
import com.obdera.ruidalawmaster.living.view.fragment.TeacherFragment;
import com.obdera.ruidalawmaster.living.view.customview.BuyCourseDialog;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;
import com.obdera.ruidalawmaster.login.view.impl.LoginActivity;

import java.util.ArrayList;

public class LivingDetailsActivity extends BaseActivity2 implements View.OnClickListener, LivingDetailsView {

    /**
     * Tab titles, in the same order as the fragments list: chapters first, then teachers.
     */
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private XTabLayout tabLayout;
    private SViewPager viewPager;
    private Fragment teacherFragment;
    private CourseChapterFragment chapterFragment;
    private String courseId;
    private String payedFlag;   //是否已购买 Y是已购买
    private ImageView coverImage;
    /**
     * Room id from the course's current live; stays null when there is none, and in that case the
     * entrance is hidden.
     */
    private String liveRoom;
    private RelativeLayout entranceLayout;  //直播间入口
    private TextView entranceTitle;
    /**
     * Shop link passed to the buy dialog for unpaid users.
     */
    private String taobaoUrl;
    private String courseName;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LivingDetailsPresenter newPresenter() {
        return new LivingDetailsPresenter();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_living_details_layout);
        // courseId must be set here because initViews immediately uses it through loadDetails.
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("courseId");
        }
    }

    @Override
    protected void initViews() {
        coverImage = findViewById(R.id.live_details_top_iv);
        tabLayout = findViewById(R.id.living_details_tabLayout);
        viewPager = findViewById(R.id.living_details_viewPager);
        entranceLayout = findViewById(R.id.live_details_living_entrance);
        entranceLayout.setOnClickListener(this);
        entranceTitle = findViewById(R.id.live_details_living_entrance_tv_title);
        titles = new ArrayList<>();

        // This order must match the order in which showLiveDetails adds the fragments.
        titles.add(getResources().getString(R.string.player_chapter_title));
        titles.add(getResources().getString(R.string.player_teacher_title));

        bindRefresh();
        loadDetails();
    }

    private void bindRefresh() {
        // Retrying from the error view repeats the whole details request, including the network
        // check.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetails();
            }
        });
    }

    private void loadDetails() {
        // When offline the request is skipped and the error view is shown with a retry button,
        // which calls back into this method.
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, "请连接网络");
            errorView.setErrorText("请连接网络");
            errorView.showRetry(true);
            errorView.show();
            return;
        }
        // Only the course id is given; the other three arguments are empty strings.
        errorView.hide();
        ((LivingDetailsPresenter) presenter).getLiveDetails(courseId,"","","");
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showError(RequestException error) {
        // A null error is ignored, so no toast appears.
        if (error != null) {
            ToastUtils.show(this, error.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_details_living_entrance:
                //进入直播间
                if(ClickUtils.isFastClick()){
                    return;
                }

                // Without login the user is sent to the login screen, and the tap does nothing
                // else.
                if (!LoginManager.isLogin()) {
                    LoginActivity.startLogin(this, false);
                    return;
                }

                // Only the exact flag Y counts as paid; null or any other value leads to the buy
                // dialog.
                if (TextUtils.equals("Y", payedFlag)) {
                    if (!NetworkUtils.isConnected(context)) {
                        ToastUtils.show(context, "请连接网络");
                        return;
                    }

                    ((LivingDetailsPresenter) presenter).getLiveRoomInfo(liveRoom);

                } else {
                    //若未购买课程，弹出购买提示框
                   new BuyCourseDialog().show(this,getResources().getString(R.string.living_only_buy_course_than_study),taobaoUrl,courseName);
                }

                break;
        }
    }

    /**
     * 初始化界面
     */
    @Override
    public void showLiveDetails(LiveDetailsData liveDetailsData) {
        // Fills the page from the presenter's result and rebuilds the pager each time, so a retry
        // replaces the earlier fragments. The entrance is hidden when there is no current live or
        // when it has an empty video name.
        baseTitleBar.getTitleView().setText(liveDetailsData.getCourseName());

        payedFlag = liveDetailsData.getPayedFlag();
        taobaoUrl = liveDetailsData.getTaobaoUrl();
        courseName = liveDetailsData.getCourseName();

        ImageLoadUtil.loadImage(coverImage, liveDetailsData.getCourseImgUrl(), R.drawable.dlplayer_video_cover);

        if (liveDetailsData.getBeginLive() == null) {
            entranceLayout.setVisibility(View.GONE);
        } else {
            liveRoom = liveDetailsData.getBeginLive().getLiveRoom();

            if (TextUtils.isEmpty(liveDetailsData.getBeginLive().getVideoName())) {
                //暂无直播安排
                entranceLayout.setVisibility(View.GONE);
            } else {
                entranceLayout.setVisibility(View.VISIBLE);
                entranceTitle.setText(liveDetailsData.getBeginLive().getVideoName());
            }
        }



        Bundle bundle = new Bundle();
        // TeacherFragment receives the id through a Bundle under the key courseId, while
        // CourseChapterFragment takes it directly.
        bundle.putSerializable("courseId",courseId);

        teacherFragment = TeacherFragment.newInstance(bundle);
        chapterFragment = CourseChapterFragment.newInstance(courseId);
        fragments = new ArrayList<>();
        fragments.add(chapterFragment);
        fragments.add(teacherFragment);
        DetailsPagerAdapter pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 直播房间信息
     */
    @Override
    public void showLiveRoomInfo(LiveRoomInfo liveRoomInfo) {

        // A reply without its cc block only shows a toast, and no room is opened.
        LiveRoomInfo.CcBean ccBean = liveRoomInfo.getCc();

        if( ccBean == null ){
            ToastUtils.show(this,"直播房间信息为空");
            return;
        }

        // Starts the room with the cc user, room id, viewer token and user agent, the logged-in
        // uid and the reply's start time; two arguments are empty strings and the last is the tag
        // isLiving.
        LiveDocStatus.startLive(this, ccBean.getUserID(), ccBean.getRoomID(), LoginManager.getUid(), "", "",ccBean.getViewerCustomUA(), liveRoomInfo.getStartTime(),ccBean.getViewerToken(),"isLiving");
    }
}
