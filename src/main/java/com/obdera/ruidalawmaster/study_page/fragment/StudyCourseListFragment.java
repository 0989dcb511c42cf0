/*
 * Shows the signed-in user's courses of one type as a paged list and lets the user quit a course.
 * requestCourses sends courseType, keyword, pageNum and pageSize to the server. handleCourseList
 * parses the JSON reply and, depending on loadMode, either replaces or extends courseList before
 * handing it to the adapter. pageNum and loadMode are shared state: a load-more raises pageNum and
 * sets mode 2, reloadCourses resets to page 1 in mode 0, and a failed load-more lowers pageNum
 * again. Event-bus subscribers for pull-to-refresh and login/logout either reload from page 1 or
 * show the not-logged-in view. Quitting a course asks for confirmation, sends the quit request and
 * reloads the list on success.
 */
package com.obdera.ruidalawmaster.study_page.fragment;

import android.os.Bundle;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.home_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.study_page.activity.CourseDetailActivity;
import com.obdera.ruidalawmaster.study_page.adapter.StudyCourseListAdapter;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.MyCourseListBean;
import com.obdera.ruidalawmaster.study_page.model.entity.StudyPullToRefreshEvent;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.view.StudyCourseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 课程列表的Fragment
 */
public class StudyCourseListFragment extends FragmentPresenter<StudyCourseView> {
    // 搜索关键字
    private String keyword = "";
    /**
     * One-based page number, sent as a string. It is raised before a load-more request and lowered
     * again if that request fails, so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * handleCourseList reads this to choose between replacing the list (0 or 1) and appending to
     * it (2). Only mode 2 makes a failure roll pageNum back.
     */
    private int loadMode = 0;  // 加载的模式 0-初始化加载数据（默认值）1-下拉刷新 2-加载下一页数据

    // 课程类型 video-录播课程， try_and_see-试听课程
    private String courseType;

    // 学习页请求课程返回的total参数
    private Integer total;

    // 列表的适配器
    private StudyCourseListAdapter adapter;

    /**
     * Holds every course loaded so far across pages. The click handlers index into it by adapter
     * position, which is why they check the bounds first.
     */
    List<MyCourseListBean.Result.Course> courseList = new ArrayList<>();

    /**
     * Puts the type into the arguments Bundle under "courseType", which initData reads back, so
     * the value survives when Android recreates the fragment.
     */
    public static StudyCourseListFragment newInstance(String coursePayType) {
        StudyCourseListFragment fragment = new StudyCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseType", coursePayType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            courseType = bundle.getString("courseType");
        }
    }

    @Override
    protected void initView() {
        adapter = new StudyCourseListAdapter();
        delegate.getCourseRecyclerView().setAdapter(adapter);
        adapter.setCourses(null);

        adapter.setListener(new StudyCourseListAdapter.OnCourseClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns early if the position is past the end of the list, for example position
                // 10 when only indices 0-9 exist, instead of throwing IndexOutOfBoundsException.
                if (courseList.size() <= position) return;
                MyCourseListBean.Result.Course course = courseList.get(position);
                if (course == null) return;
                // The numeric course ID is passed as a String because the detail screen's start
                // method takes it that way.
                CourseDetailActivity.start(getContext(), String.valueOf(course.getCourseID()), course.getName());
            }

            @Override
            public void onLogoutClick(int position) {
                if (courseList.size() <= position) return;
                MyCourseListBean.Result.Course course = courseList.get(position);
                if (course == null) return;
                showQuitDialog(String.valueOf(course.getCourseID()));
            }
        });

        /*上拉加载*/
        delegate.setOnRefreshListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it; after page 1 this asks for page 2.
                // If the request fails, requestCourses or onError puts it back to 1.
                pageNum++;
                loadMode = 2;
                requestCourses();
            }
        });
    }

    @Override
    protected void initListeners() {
        // Loads courses on first display only when logged in. Otherwise it shows the not-logged-in
        // view, whose retry button starts one-key login.
        if (PrefsFacade.isLoggedIn()) {
            requestCourses();
        } else {
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
        }
    }

    @Override
    protected Class<StudyCourseView> getDelegateClass() {
        return StudyCourseView.class;
    }

    /*重置状态，从第一页开始加载数据*/
    private void reloadCourses() {
        // Going back to page 1 in mode 0 makes handleCourseList clear courseList instead of
        // appending to it.
        pageNum = 1;
        loadMode = 0;
        requestCourses();
    }

    /**
     * 请求课程列表
     */
    private void requestCourses() {
        // 1.检查网络，如果没网，就提示用户没有网络，直接返回
        if (NetworkUtils.isNetworkAvailable() == false) {
            // With no network nothing is sent. In load-more mode the increment from onLoadMore is
            // undone and the load-more spinner is stopped, so the next pull asks for the same
            // page.
            delegate.getErrorView().showNetErrorView();
            if (loadMode == 2) {
                pageNum--;
                delegate.refreshLayout.finishLoadMore();
            }
            return;
        }
        // 2.请求数据
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getCourses(courseType, keyword, String.valueOf(pageNum), String.valueOf(pageSize)), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object o) {
                // The callback delivers the raw response, which is cast to String and parsed as
                // JSON.
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                delegate.showError();
                // Same rollback as the offline case: a failed page 3 request sets pageNum back to
                // 2.
                if (loadMode == 2) {
                    pageNum--;
                    delegate.refreshLayout.finishLoadMore();
                }
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                handleCourseList(response);
            }
        }));
    }

    /**
     * 处理课程列表的结果
     */
    private void handleCourseList(String response) {
        // If parsing yields null, nothing on screen changes.
        MyCourseListBean courseBean = JsonParser.parse(MyCourseListBean.class, response);
        if (null == courseBean) return;

        MyCourseListBean.Result result = courseBean.getResult();
        // A reply without a result object is shown as the empty-course view.
        if (null == result) {
            showEmptyView();
            return;
        }

        // 获取返回的总条数
        total = result.getTotal();
        // 返回的课程列表
        List<MyCourseListBean.Result.Course> courseBeans = result.getList();

        if (total < pageSize) {
            // 更新上拉加载显示为没有更多数据
            delegate.setLoadMoreEnabled(true);
        }

        // Mode 0 (first load) and mode 1 (pull-to-refresh) both replace the list. Mode 2 appends
        // the new page to it.
        switch (loadMode) {
            case 0:  // 加载第一页数据
            case 1:  // 下拉刷新
                /*更新当前加载的条目的总数，作为是否加载更多的判断依据*/
                courseList.clear();
                courseList.addAll(courseBeans);

                /*下拉刷新结束*/
                delegate.refreshLayout.finishRefresh();
                break;

            // Appends the next page: 10 existing items plus a 10-item page gives 20.
            case 2:
                /*保存当前返回的数据*/
                courseList.addAll(courseBeans);
                /* 上拉加载结束*/
                delegate.refreshLayout.finishLoadMore();
                break;
        }

        // 判断是否是加载完数据了
        delegate.setLoadMoreEnabled(courseList.size() < total ? false : true);

        adapter.setCourses(courseList);
        // The check runs on the accumulated list, so an empty first page shows the empty view and
        // any data hides the error view.
        if (courseList.size() == 0) {
            showEmptyView();
        } else {
            delegate.hideError();
        }
    }

    /**
     * 展示空数据页面
     */
    private void showEmptyView() {
        // The button posts the integer 1 under the tag "jump_main_tab" for whichever subscriber
        // handles that tag.
        delegate.getErrorView().showRetryErrorView(R.mipmap.zhanweitu_wukecheng, "暂无课程", "去看看", new BaseErrorView.IRetryClickListener() {
            @Override
            public void onRetry() {
                EventBus.getDefault().post(1, "jump_main_tab");
            }
        });
    }

    /**
     * 弹窗提示是否确定要退出学习
     */
    public void showQuitDialog(String courseId) {
        // Confirming calls quitCourse with the captured ID. Cancelling only closes the dialog.
        TwoButtonTipsPopWindow popWindow = new TwoButtonTipsPopWindow();
        // 设置内容，标题，内容，取消文本，确认文本
        popWindow.setContent(true, "退出学习", "确定要退出学习吗？\n退出后将不能继续学习！", "取消", "确定", new ConfirmCancelCallback() {
            @Override
            public void onConfirm() {
                //【退出学习】
                quitCourse(courseId);
            }

            @Override
            public void onCancel() {
                //【取消】
            }
        });
        // Shown through the child fragment manager with an empty tag.
        popWindow.show(getChildFragmentManager(), "");
    }

    /**
     * 点击退出学习时，发送退出学习的请求
     */
    public void quitCourse(String courseId) {
        /* 1.检查网络，如果没网，就提示用户没有网络，直接返回*/
        if (!NetworkUtils.isNetworkAvailable()) {
            // Offline: only a toast is shown and no quit request is sent.
            showToast("请连接网络");
            return;
        }

        /*2.请求数据*/
        DataPolicy quitCourseReq = StudyRequests.quitCourse(courseId);
        StudyModel.getInstance().getData(quitCourseReq, new SimpleCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleQuitResponse((String) response);
            }

            public void handleQuitResponse(String response) {
                BaseBean baseBean = JsonParser.parse(BaseBean.class, response);
                if (baseBean == null) {
                    showToast("退出课程失败");
                    return;
                }
                // A code of 1 counts as success. Any other code shows the server's msg text.
                if (!(baseBean.getCode() == 1)) {
                    showToast(baseBean.getMsg()); // 退出课程失败
                    return;
                }
                // 退出课程成功，重新加载课程列表
                showToast("删除成功");
                // Reloads from page 1, so the removed course disappears and paging starts over.
                reloadCourses();
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * 接收下拉刷新的事件，已登录时重新加载课程列表
     */
    @Subscriber(tag = "tag_study_pull_to_refresh")
    public void onStudyPagePullToRefresh(StudyPullToRefreshEvent event) {
        // Same login check as initListeners, but a logged-in refresh resets to page 1 through
        // reloadCourses.
        if (PrefsFacade.isLoggedIn()) {
            reloadCourses();
        } else {
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
        }
    }

    /**
     * 登录或退出登录时：退出登录则显示未登录的页面，让用户重新登录；登录则刷新课程列表
     */
    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent evetnt){
        // On logout the error view gets a white background and the login prompt. On login the
        // error view is hidden and the list reloads from page 1.
        if (evetnt.isLogin() == false) {
            delegate.getErrorView().setBackgroundColor(getResources().getColor(R.color.colorWhite));
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
        } else {
            delegate.hideError();
            reloadCourses();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Tells the base class that this fragment uses the event bus, which the two @Subscriber
        // methods depend on.
        return true;
    }
}
