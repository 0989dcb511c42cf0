/*
 * Shows one teacher's profile as a header above a list of that teacher's courses. The static start
 * method passes the teacher id in the "tId" extra, and initContentView reads it back. loadData and
 * the retry listener both send that id to getTeacherDetail. showData fills the header and builds
 * the course list on the first result, with loading and error views driven by the presenter's
 * callbacks.
 */
package com.obdera.ruidalawmaster.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.presenter.TeacherListContract;
import com.obdera.ruidalawmaster.home.presenter.TeacherListPresenter;
import com.obdera.ruidalawmaster.home.model.entity.HomeFamousTeacherDetailBean;
import com.obdera.ruidalawmaster.home.view.adapter.CourseListAdapter;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * 名师详情
 */

public class HomeFamousTeacherDetailsActivity extends BaseActivity implements TeacherListContract.View2<HomeFamousTeacherDetailBean> {

    private TeacherListContract.Presenter presenter;
    private TextView teacherName;
    private TextView teacherTitle;
    private TextView teacherDescription;
    private CourseListAdapter courseAdapter;
    private LRecyclerView courseRecycler;
    private String teacherId;
    private ImageView teacherIcon;
    private View headerView;

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void createPresenters() {
        presenter = new TeacherListPresenter<>();
        presenter.attachView(this);
    }

    /**
     * Launches through ActivityLauncher; any exception during launch is printed and swallowed, so
     * the caller never sees it.
     */
    public static void start(Context context, String teacherId) {
        try {
            Intent intent = new Intent(context, HomeFamousTeacherDetailsActivity.class);
            intent.putExtra("tId", teacherId);
            ActivityLauncher.start(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.home_activity_famousteacher_details_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // If no intent is present, teacherId stays null and that null is what gets requested.
            teacherId = intent.getStringExtra("tId");
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initViews() {
        courseRecycler = findViewById(R.id.rv_famous_teacher_details_course_list);
        // Pull-to-refresh is off, so the detail is loaded only by loadData or a retry.
        courseRecycler.setPullRefreshEnabled(false);
        // The header is inflated with attachToRoot false and kept in a field, so showData can
        // attach it to the list adapter later.
        headerView = LayoutInflater.from(HomeFamousTeacherDetailsActivity.this).inflate(R.layout.home_famousteacher_details_header_layout, findViewById(R.layout.home_activity_famousteacher_details_layout), false);
        teacherIcon = headerView.findViewById(R.id.iv_famous_teacher_icon);
        teacherName = headerView.findViewById(R.id.tv_famous_teacher_name);
        teacherTitle = headerView.findViewById(R.id.tv_famous_teacher_title);
        teacherDescription = headerView.findViewById(R.id.tv_famous_teacher_description);
        if (titleBar != null) {
            titleBar.selectArrow.setVisibility(View.GONE);
            titleBar.titleText.setText(getString(R.string.home_famous_teacher_details_title));
        }
    }

    @Override
    protected void loadData() {
        presenter.getTeacherDetail(teacherId);
    }

    @Override
    protected void initListeners() {
        errorView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getTeacherDetail(teacherId);
            }
        });
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCleanup() {

    }

    @Override
    public void showData(HomeFamousTeacherDetailBean teacherBean) {
        if (teacherBean != null) {
            // Each text is set only when non-empty, so a missing value leaves the layout's own
            // text in place.
            if (!TextUtils.isEmpty(teacherBean.getTName())) {
                teacherName.setText(teacherBean.getTName());
            }
            if (!TextUtils.isEmpty(teacherBean.getTEducation())) {
                teacherTitle.setText(teacherBean.getTEducation());
            }
            if (!TextUtils.isEmpty(teacherBean.getTCareer())) {
                // The career text is prefixed with two full-width spaces to indent it as a
                // paragraph.
                teacherDescription.setText("　　" + teacherBean.getTCareer());
            }
            if (!TextUtils.isEmpty(teacherBean.getPicPath())) {
                Glide.with(this)
                        .load(teacherBean.getPicPath())
                        .into((ImageView) headerView.findViewById(R.id.iv_famous_teacher_icon));
            }
            // The first result builds the adapter with the header attached. Later results only
            // replace the course data, so the header is added just once.
            if (courseRecycler.getAdapter() == null) {
                courseAdapter = new CourseListAdapter();
                if (teacherBean.getCourseList() != null) {
                    courseAdapter.setData(teacherBean.getCourseList());
                }
                courseRecycler.setLayoutManager(new DLLinearLayoutManager(HomeFamousTeacherDetailsActivity.this));
                LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(courseAdapter);
                mLRecyclerViewAdapter.addHeaderView(headerView);
                courseRecycler.setAdapter(mLRecyclerViewAdapter);
            } else if (teacherBean.getCourseList() != null) {
                courseAdapter.setData(teacherBean.getCourseList());
            }
        } else {
            errorView.setNoDataText(getString(R.string.personal_no_data_str));
            errorView.showRetryButton(false);
            errorView.show();
        }
    }

    /**
     * 加载错误页面
     *
     * @param isRefresh flag
     * @param errorInfo error info
     */
    @Override
    public void showError(boolean isRefresh, String errorInfo) {
        errorView.setErrorText(errorInfo);
        // The retry button is hidden even for load errors.
        errorView.showRetryButton(false);
        errorView.show();
    }

    @Override
    public void showLoading() {
        errorView.hide();
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }
}
