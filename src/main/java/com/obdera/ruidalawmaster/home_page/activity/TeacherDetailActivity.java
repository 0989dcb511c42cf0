/*
 * Shows a teacher's profile header and up to four preview lists (free courses, books, face-to-face
 * courses and online courses), all from one request keyed by teacher id. handleIntent reads the
 * id, initData wires the click handlers, finds the section containers and gives each RecyclerView
 * its layout manager and adapter, and initView sends the request. On success, bindTeacherDetail
 * parses the JSON, fills the header and hides any section whose list is null or empty. The teacher
 * name saved from the header is later passed to TeacherDetailMoreActivity by the "more" buttons.
 * The adapters are created in initData and filled by the bind methods when the response arrives.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.home_page.adapter.ActivityTeacherDetailBookItemAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.ActivityTeacherDetailCourseItemAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.ActivityTeacherDetailFaceItemAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.ActivityTeacherDetailLiveItemAdapter;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherDetailInfoBean;
import com.obdera.ruidalawmaster.home_page.pages.TeacherDetailPage;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class TeacherDetailActivity extends DataBindActivity<TeacherDetailPage> implements View.OnClickListener {

    /**
     * Intent extra key written by start() and read by handleIntent.
     */
    public static final String KEY_TEACHER_ID = "teacherId";

    public static void start(Context context, String teacherId) {
        Intent starter = new Intent(context, TeacherDetailActivity.class);
        starter.putExtra(KEY_TEACHER_ID, teacherId);
        context.startActivity(starter);
    }

    /**
     * Read from the Intent; it stays null if the extra is absent and is then sent as is in the
     * request.
     */
    private String teacherId;
    private ActivityTeacherDetailCourseItemAdapter courseAdapter;
    private ActivityTeacherDetailBookItemAdapter bookAdapter;
    private ActivityTeacherDetailFaceItemAdapter faceAdapter;
    private ActivityTeacherDetailLiveItemAdapter liveAdapter;
    private int selectedTab;
    private RelativeLayout commonCourseLayout;
    private RelativeLayout bookLayout;
    private RelativeLayout faceCourseLayout;
    private RelativeLayout liveCourseLayout;
    /**
     * Null until the response binds the header, so a "more" click before then passes a null name.
     */
    private String teacherName;

    @Override
    protected Class<TeacherDetailPage> getDelegateClass() {
        return TeacherDetailPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The Intent is used without a null check, so it must be non-null here.
        teacherId = intent.getStringExtra(KEY_TEACHER_ID);
    }

    @Override
    protected void initData() {
        super.initData();
        // onClick routes these five ids; the back button also gets its own listener below, and
        // both paths call finish().
        delegate.setClickListeners(this,
                R.id.activity_teacher_detail_back_iv,
                R.id.activity_teacher_detail_common_more_tv,
                R.id.activity_teacher_detail_live_more_tv,
                R.id.activity_teacher_detail_book_more_tv,
                R.id.activity_teacher_detail_face_more_tv);
        delegate.findView(R.id.activity_teacher_detail_back_iv)
                .setOnClickListener(v -> finish());
        faceCourseLayout = (RelativeLayout) delegate.findView(R.id.activity_teacher_detail_face_course_rl);
        bookLayout = (RelativeLayout) delegate.findView(R.id.activity_teacher_detail_book_rl);
        liveCourseLayout = (RelativeLayout) delegate.findView(R.id.activity_teacher_detail_live_course_rl);
        commonCourseLayout = (RelativeLayout) delegate.findView(R.id.activity_teacher_detail_common_course_rl);

        RecyclerView bookRv = delegate.getBookRv();
        RecyclerView commonCourseRv = delegate.getCommonCourseRv();
        RecyclerView faceCourseRv = delegate.getFaceCourseRv();
        RecyclerView liveCourseRv = delegate.getLiveCourseRv();
        // Live courses use a two-column grid; face-to-face courses scroll horizontally, and books
        // and free courses are vertical lists.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        bookRv.setLayoutManager(new LinearLayoutManager(this));
        commonCourseRv.setLayoutManager(new LinearLayoutManager(this));
        faceCourseRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        liveCourseRv.setLayoutManager(layoutManager);

        // Each adapter is stored in a field as it is attached, so the bind methods can fill it
        // later.
        bookRv.setAdapter(bookAdapter = new ActivityTeacherDetailBookItemAdapter());
        commonCourseRv.setAdapter(courseAdapter = new ActivityTeacherDetailCourseItemAdapter());
        faceCourseRv.setAdapter(faceAdapter = new ActivityTeacherDetailFaceItemAdapter());
        liveCourseRv.setAdapter(liveAdapter = new ActivityTeacherDetailLiveItemAdapter());

        // Insets depend only on column: even positions (left column) get 16dp left and 7dp right,
        // odd positions (right column) get 8dp left and 16dp right, and every item gets 8dp top
        // and bottom.
        liveCourseRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For example, position 3 is odd, so it gets the right-column insets; the grid has
                // two spans, so parity matches the column.
                int position = parent.getChildAdapterPosition(view);
                int childCount = parent.getChildCount();
                // The adapter check comes after the position lookup and only skips setting insets
                // when no adapter is attached.
                if (parent.getAdapter() == null) {
                    return;
                }
                if (position % 2 == 0) {
                    if (childCount - position > 2) {
                        outRect.set(DensityUtil2.dp2px(getActivityContext(), 16)
                                , DensityUtil2.dp2px(getActivityContext(), 8)
                                , DensityUtil2.dp2px(getActivityContext(), 7)
                                , DensityUtil2.dp2px(getActivityContext(), 8));
                    } else {
                        outRect.set(DensityUtil2.dp2px(getActivityContext(), 16)
                                , DensityUtil2.dp2px(getActivityContext(), 8)
                                , DensityUtil2.dp2px(getActivityContext(), 7)
                                , DensityUtil2.dp2px(getActivityContext(), 8));
                    }
                } else {
                    if (childCount - position > 2) {
                        outRect.set(DensityUtil2.dp2px(getActivityContext(), 8)
                                , DensityUtil2.dp2px(getActivityContext(), 8)
                                , DensityUtil2.dp2px(getActivityContext(), 16)
                                , DensityUtil2.dp2px(getActivityContext(), 8));
                    } else {
                        outRect.set(DensityUtil2.dp2px(getActivityContext(), 8)
                                , DensityUtil2.dp2px(getActivityContext(), 8)
                                , DensityUtil2.dp2px(getActivityContext(), 16)
                                , DensityUtil2.dp2px(getActivityContext(), 8));
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each "more" button opens TeacherDetailMoreActivity with a section code: 1 for free
        // courses, 2 for live, 5 for books, 4 for face-to-face.
        switch (v.getId()) {
            case R.id.activity_teacher_detail_back_iv:
                finish();
                break;
            case R.id.activity_teacher_detail_common_more_tv:
                TeacherDetailMoreActivity.start(this, teacherId, teacherName, 1);
                break;
            case R.id.activity_teacher_detail_live_more_tv:
                TeacherDetailMoreActivity.start(this, teacherId, teacherName, 2);
                break;
            case R.id.activity_teacher_detail_book_more_tv:
                TeacherDetailMoreActivity.start(this, teacherId, teacherName, 5);
                break;
            case R.id.activity_teacher_detail_face_more_tv:
                TeacherDetailMoreActivity.start(this, teacherId, teacherName, 4);
                break;
        }
    }

    @Override
    protected void initView() {
        loadTeacherDetail();
    }

    /**
     * When offline it shows a toast with no retry, so the page keeps its empty state until the
     * activity is opened again.
     */
    private void loadTeacherDetail() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getTeacherInfo(teacherId), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            // A failed request only hides the loading view and logs; no error view or toast is
            // shown.
            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            @Override
            public void onSuccess(String t) {
                onResult(t);
            }


            // Not an override; it is called only from onSuccess.
            public void onResult(String t) {
                delegate.hideError();
                delegate.hideLoading();
                bindTeacherDetail(t);
            }

        }));
    }

    /**
     * A parse failure shows the error page. A null result returns with all four sections still
     * visible and empty.
     */
    private void bindTeacherDetail(String t) {
        TeacherDetailInfoBean teacherDetailInfoBean = JsonParser.parse(TeacherDetailInfoBean.class, t);
        if (teacherDetailInfoBean == null) {
            delegate.showError();
            return;
        }
        TeacherDetailInfoBean.Result result = teacherDetailInfoBean.getResult();
        if (result == null) {
            return;
        }
        TeacherDetailInfoBean.Result.TeacherInfo teacherInfo = result.getTeacherInfo();
        List<TeacherDetailInfoBean.Result.FreeCourseList> commonCourseList = result.getFreeCourseList();
        List<TeacherDetailInfoBean.Result.BookList> bookList = result.getBookList();
        List<TeacherDetailInfoBean.Result.FaceCourseList> faceCourseList = result.getFaceCourseList();
        List<TeacherDetailInfoBean.Result.OnlineCourseList> onlineCourseList = result.getOnlineCourseList();
        // The header is bound first, which sets teacherName before any "more" button can use it.
        bindTeacherInfo(teacherInfo);
        // A section with no items is hidden; nothing here makes it visible again, and the activity
        // loads only once, from initView.
        if (commonCourseList == null || commonCourseList.size() == 0) {
            commonCourseLayout.setVisibility(View.GONE);
        } else {
            bindFreeCourses(commonCourseList);
        }
        if (bookList == null || bookList.size() == 0) {
            bookLayout.setVisibility(View.GONE);
        } else {
            bindBooks(bookList);
        }

        if (faceCourseList == null || faceCourseList.size() == 0) {
            faceCourseLayout.setVisibility(View.GONE);
        } else {
            bindFaceCourses(faceCourseList);
        }

        if (onlineCourseList == null || onlineCourseList.size() == 0) {
            liveCourseLayout.setVisibility(View.GONE);
        } else {
            bindOnlineCourses(onlineCourseList);
        }
    }

    /**
     * A null teacherInfo leaves the header and teacherName unchanged.
     */
    private void bindTeacherInfo(TeacherDetailInfoBean.Result.TeacherInfo teacherInfo) {
        if (teacherInfo == null) {
            return;
        }
        teacherName = teacherInfo.getName();
        delegate.getToolbarLayout().setTitle(teacherName);
        delegate.getContextTv().setText(teacherInfo.getIntro()) ;
        delegate.setText(R.id.activity_teacher_detail_teacher_tag_tv, teacherInfo.getSeniority());
        ImageUtils2.loadCircleImage(delegate.getTeacherIv(), teacherInfo.getHeadIconUrl(), R.drawable.common_circle_ebedf0_shape);
        // Null is mapped to "" before the switch, because switching on a null String throws
        // NullPointerException. Types "1" and "2" pick badge images; any other value leaves the
        // tag image as laid out.
        switch (teacherInfo.getType() == null ? "" : teacherInfo.getType()) {
            case "1":
                delegate.getTagIv().setImageResource(R.mipmap.shizi_qianyuemingshi);
                break;
            case "2":
                delegate.getTagIv().setImageResource(R.mipmap.shizi_dujiamingshi);
                break;
        }
    }

    /**
     * These bind helpers pass the server list straight to the matching adapter; they run only when
     * the list is non-empty.
     */
    private void bindFreeCourses(List<TeacherDetailInfoBean.Result.FreeCourseList> courseList) {
        courseAdapter.setCourseList(courseList);
    }

    private void bindBooks(List<TeacherDetailInfoBean.Result.BookList> result) {
        bookAdapter.setData(result);
    }

    private void bindFaceCourses(List<TeacherDetailInfoBean.Result.FaceCourseList> teacherInfo) {
        faceAdapter.setCourseList(teacherInfo);
    }

    private void bindOnlineCourses(List<TeacherDetailInfoBean.Result.OnlineCourseList> courseList) {
        liveAdapter.setCourseList(courseList);
    }

    @Override
    public DataBinder createBinder() {
        return null;
    }

}
