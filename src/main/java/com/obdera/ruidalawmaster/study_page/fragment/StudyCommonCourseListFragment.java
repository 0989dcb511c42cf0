/*
 * Shows the public course catalogue as two lists: subjects on one side and the courses of the
 * selected subject on the other. When the user is logged in, loadCourseTypes requests the "public"
 * subjects, parseCourseTypes selects the first one and calls loadCourses, and parseCourses fills
 * the shared courses list that the course adapter displays. Picking a different subject reloads
 * only the courses. The event-bus subscribers re-run the subject load after a pull-to-refresh or a
 * login, and show a login prompt after a logout.
 */
package com.obdera.ruidalawmaster.study_page.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.study_page.view.StudyCommonCourseView;
import com.obdera.ruidalawmaster.study_page.activity.CourseDetailActivity;
import com.obdera.ruidalawmaster.study_page.adapter.StudyCommonCourseListAdapter;
import com.obdera.ruidalawmaster.study_page.adapter.StudyCommonCourseTypeAdapter;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.CommonCourseTypeBean;
import com.obdera.ruidalawmaster.study_page.model.entity.MyCourseListBean;
import com.obdera.ruidalawmaster.study_page.model.entity.StudyPullToRefreshEvent;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 学习--课程列表
 */
public class StudyCommonCourseListFragment extends FragmentPresenter<StudyCommonCourseView> {

    private StudyCommonCourseTypeAdapter typeAdapter;
    private StudyCommonCourseListAdapter courseAdapter;
    /**
     * The subject whose courses are shown; it starts empty, so the first subject selected always
     * triggers a load.
     */
    private String subjectId = "";
    /**
     * Page index and size never change, so each load asks for page 1 with up to 1000 courses.
     */
    private int pageIndex = 1;
    private int pageSize = 1000;
    /**
     * Handed to courseAdapter as the same list instance and refilled in place by parseCourses.
     */
    List<MyCourseListBean.Result.Course> courses = new ArrayList<>();

    public static StudyCommonCourseListFragment newInstance() {
        Bundle args = new Bundle();
        StudyCommonCourseListFragment fragment = new StudyCommonCourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        courseAdapter = new StudyCommonCourseListAdapter();
        delegate.getListRecyclerView().setAdapter(courseAdapter);
        courseAdapter.setOnCourseClickListener(new StudyCommonCourseListAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(int position) {
                // Guards against a click position beyond the current list, for example a click
                // that arrives just after a reload.
                if (courses.size() <= position) {
                    return;
                }
                MyCourseListBean.Result.Course course = courses.get(position);
                if (course == null) {
                    return;
                }
                CourseDetailActivity.start(getContext(), String.valueOf(course.getCourseID()), course.getName());
            }
        });

        delegate.getTypeRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        typeAdapter = new StudyCommonCourseTypeAdapter();
        delegate.getTypeRecyclerView().setAdapter(typeAdapter);
        typeAdapter.setOnSubjectSelectedListener(new StudyCommonCourseTypeAdapter.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(String subjectId) {
                // Selecting the subject that is already current does nothing, so no duplicate
                // request is made.
                if (!StudyCommonCourseListFragment.this.subjectId.equals(subjectId)) {
                    StudyCommonCourseListFragment.this.subjectId = subjectId;
                    loadCourses();
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // When the user is not logged in, nothing loads here; loading waits for a login event or a
        // refresh event.
        if (PrefsFacade.isLoggedIn()){

            loadCourseTypes();
        }
    }

    @Override
    protected Class<StudyCommonCourseView> getDelegateClass() {
        return StudyCommonCourseView.class;
    }

    private void loadCourseTypes() {
        // When there is no connection, the network error view is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        // Registering the request through addDisposable ties it to the presenter's disposal.
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getSubjects("public"), new CommonCallBack() {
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
                // On failure, the spinner is hidden and the error is logged; the error view is not
                // changed.
                delegate.hideLoading();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            public void handleResponse(String o) {
                delegate.hideLoading();
                delegate.hideError();
                parseCourseTypes(o);
            }
        }));
    }


    private void parseCourseTypes(String result) {
        CommonCourseTypeBean bean = JsonParser.parseObject(CommonCourseTypeBean.class, result);
        if (bean == null) {
            return;
        }
        // Any code other than 1 shows the server's message and leaves the subject list unchanged.
        if (bean.getCode() != 1) {
            showToast(bean.getMsg());
            return;
        }
        // 解析列表数据
        List<CommonCourseTypeBean.Result> list = bean.getResult();
        if (list != null && list.size() > 0) {
            if (list.get(0) != null) {
                // Selects the first subject and loads its courses. A null first entry leaves both
                // subjectId and the course list as they were.
                subjectId = String.valueOf(list.get(0).getSubjectID());
                if (!TextUtils.isEmpty(subjectId)) {
                    loadCourses();
                }
            }
        } else {
            showEmptyView();
        }

        // Runs even when the list is empty or null, and always marks position 0 as selected.
        typeAdapter.setTypeList(list);
        typeAdapter.setSelectedPosition(0);
    }

    private void loadCourses() {
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getCourses("public", subjectId, String.valueOf(pageIndex), String.valueOf(pageSize)), new CommonCallBack() {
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
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            public void handleResponse(String o) {
                delegate.hideLoading();
                parseCourses(o);
            }
        }));
    }

    private void parseCourses(String result) {
        MyCourseListBean bean = JsonParser.parseObject(MyCourseListBean.class, result);
        if (bean == null) {
            return;
        }

        MyCourseListBean.Result resultBean = bean.getResult();
        // A result with no body shows the empty view but leaves the previous courses in the list.
        if (resultBean == null) {
            showEmptyView();
            return;
        }
        List<MyCourseListBean.Result.Course> list = resultBean.getList();
        // Clears and refills the list in place, so the adapter and the click handler both see the
        // new courses.
        courses.clear();
        courses.addAll(list);
        courseAdapter.setCourseList(courses);
    }

    private void showEmptyView() {
        delegate.getErrorView().showErrorView(R.mipmap.zhanweitu_wukecheng, "暂无课程");
    }

    @Subscriber(tag = "tag_study_pull_to_refresh")
    public void onStudyPagePullToRefresh(StudyPullToRefreshEvent event) {
        // A pull-to-refresh reloads subjects only for a logged-in user; the course reload follows
        // from parseCourseTypes.
        if (PrefsFacade.isLoggedIn()) {
            loadCourseTypes();
        }
    }


    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent event) {
        // After a logout, shows a prompt whose retry starts one-key login. After a login, clears
        // the error and reloads subjects.
        if (!event.isLogin()) {
            delegate.getErrorView().setBackgroundColor(getResources().getColor(R.color.white));
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
        } else {
            delegate.hideError();
            loadCourseTypes();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this fragment into the event bus, which the two @Subscriber methods
        // depend on.
        return true;
    }
}
