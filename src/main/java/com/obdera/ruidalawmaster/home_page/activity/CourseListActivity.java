/*
 * Shows a paged, filterable course list. A pull-to-refresh, load-more, retry or filter change
 * first sets loadMode and pageNo. loadCourseList then requests that page with the current sort,
 * major and phase keys, and onCourseListLoaded either replaces or extends courseList, which the
 * adapter displays. Filter options arrive separately through loadFilterList into filterList, and
 * the popup built from them rewrites the three keys and reloads from page 1. Every failed course
 * load goes through onLoadFailed, which stops the matching spinner and undoes a load-more's page
 * increment.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.home_page.adapter.MoreCommonCourseListAdapter;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.CommonCourseListBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.FilterListBean;
import com.obdera.ruidalawmaster.home_page.pages.CourseListView;
import com.obdera.ruidalawmaster.home_page.text.MiniProgramLauncher;
import com.obdera.ruidalawmaster.home_page.text.SearchHistoryMapCache;
import com.obdera.ruidalawmaster.home_page.widget.FilterPopView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表页
 */
public class CourseListActivity extends ActivityPresenter<CourseListView> implements View.OnClickListener {

    /**
     * Page requested next, starting at 1. It is reset to 1 on refresh, retry and filter change,
     * raised before each load-more, and lowered again by onLoadFailed when that load-more fails.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent with every course request and compared against the size of each returned
     * page.
     */
    private int pageSize = 10;
    /**
     * Filter options from the last successful loadFilterList. It stays null until then, and while
     * it is null showFilterPopup shows nothing.
     */
    private List<FilterListBean.Result> filterList;
    //加载模式 1: 刷新  2：加载更多
    private int loadMode = 1;
    /**
     * Built on the first showFilterPopup call after filterList is set, then reused for every later
     * opening.
     */
    private FilterPopView filterPopView;
    private MoreCommonCourseListAdapter adapter;
    /**
     * List handed to the adapter. A refresh clears it before adding the new page, and a load-more
     * appends to it.
     */
    List<CommonCourseListBean.Result.Course> courseList = new ArrayList<>();
    /**
     * Empty view attached to the adapter; onCourseListLoaded writes the server message into it
     * when a reply's code is not 1.
     */
    private BaseErrorView errorView;
    //筛选参数
    private String sortKey = "";
    private String majorKey = "";
    private String phaseKey = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<CourseListView> getDelegateClass() {
        return CourseListView.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.showTitleForType("");
        delegate.setClickListeners(this, R.id.course_list_page_filter_tv, R.id.course_list_page_study_plan_iv,
                R.id.course_list_page_study_group_iv);
        adapter = new MoreCommonCourseListAdapter(R.layout.new_home_page_common_course_item, courseList);
        errorView = new BaseErrorView(this);
        errorView.setTvError("");
        adapter.setEmptyView(errorView.getView());
        delegate.setupList(adapter, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; if the request fails,
                // onLoadFailed lowers it again so no page is skipped.
                loadMode = 2;
                pageNo++;
                loadCourseList();
            }
        }, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and, in onCourseListLoaded, clears the list
                // before adding rows.
                loadMode = 1;
                pageNo = 1;
                loadCourseList();
            }
        });
    }

    @Override
    protected void initView() {
        // Course list and filter options are requested independently; the filter popup cannot open
        // until the second request has succeeded.
        loadCourseList();
        loadFilterList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_list_page_filter_tv:
                // Collapses the app bar first and opens the popup 200 ms later, so the popup is
                // placed against the bar after the collapse has started.
                delegate.appBarLayout.setExpanded(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //筛选
                        showFilterPopup();
                    }
                }, 200);
                break;

            case R.id.course_list_page_study_plan_iv:
                //个性化学习方案
                MiniProgramLauncher.launchQrCodePage(this, 0, "");
                break;

            case R.id.course_list_page_study_group_iv:
                //考研圈
                KaoYanGroupListActivity.start(this);
                break;
        }
    }

    /**
     * 获取筛选条件列表
     */
    private void loadFilterList() {
        // Offline, the error view is shown with no retry, so filterList stays null and the filter
        // button shows nothing for the rest of this page's life.
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        addDisposable(HomePageModel.getInstance()
                .getData(RequestPolicies.getCourseFilter(), new CommonCallBack<String>() {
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
                    }

                    @Override
                    public void onSuccess(String data) {
                        delegate.hideLoading();
                        // The parse result only fills filterList; the popup is built later, from
                        // whatever list is held when it is first opened.
                        parseFilterList(data);
                    }
                }));
    }

    /**
     * 加载课程列表
     */
    private void loadCourseList() {
        if (!NetworkUtils.isConnected()) {
            // A load that could not be sent ends its spinner and steps a load-more's page back; the retry loads the list again from its first page.
            onLoadFailed();
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadMode = 1;
                    pageNo = 1;
                    loadCourseList();
                }
            });
            return;
        }
        // Sends the current filter keys together with pageNo and pageSize converted to strings.
        addDisposable(HomePageModel.getInstance()
                .getData(RequestPolicies.getCourseList(sortKey, majorKey, phaseKey, String.valueOf(pageNo),
                        String.valueOf(pageSize)), new CommonCallBack<String>() {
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
                        // Undoes the page step and stops the spinner before the exception message
                        // is shown in the error view.
                        onLoadFailed();
                        delegate.getErrorView().setTvError(e.getMessage());
                        delegate.getErrorView().showErrorView();
                    }

                    @Override
                    public void onSuccess(String data) {
                        delegate.hideLoading();
                        delegate.getErrorView().hideErrorView();
                        onCourseListLoaded(data);
                    }
                }));
    }

    /**
     * A failed load ends its spinner; a failed load-more steps the page back, so the next load-more asks for the same page.
     */
    private void onLoadFailed() {
        // Example: a load-more raises pageNo from 2 to 3 and fails, so pageNo goes back to 2 and
        // the next load-more asks for page 3 again.
        if (loadMode == 2) {
            pageNo = pageNo - 1;
            delegate.refreshLayout.finishLoadMore();
        } else {
            delegate.refreshLayout.finishRefresh();
        }
    }

    /**
     * 解析筛选条件数据
     *
     * @param data 数据
     */
    private void parseFilterList(String data) {
        FilterListBean filterListBean = JsonParser.parse(FilterListBean.class, data);
        if (filterListBean == null) {
            return;
        }
        if (filterListBean.getCode() != 1) {
            showToast(filterListBean.getMsg());
            return;
        }
        filterList = filterListBean.getResult();
    }

    /**
     * 展示筛选弹窗
     */
    private void showFilterPopup() {
        // The popup is created only once, and only after the filter options have loaded; until
        // then nothing opens.
        if (filterPopView == null && filterList != null) {
            filterPopView = new FilterPopView(this, filterList, "0");
            filterPopView.setOnConfirmClick(new FilterPopView.OnConfirmClick() {
                @Override
                public void confirmClick(int filterNum) {
                    // Every confirm restarts as a refresh from page 1, so the filtered result
                    // replaces the list instead of being appended.
                    loadMode = 1;
                    pageNo = 1;
                    // Zero selected filters clears all three keys and the badge count, the same as
                    // a reset.
                    if (filterNum == 0) {
                        sortKey = "";
                        majorKey = "";
                        phaseKey = "";
                        delegate.setFilterCount(0);
                        loadCourseList();
                        return;
                    }
                    delegate.setFilterCount(filterNum);
                    // Takes the selected IDs from the shared cache. Keys other than sort, majors
                    // and phases are ignored, and a key missing from the map keeps its previous
                    // value.
                    for (String key : SearchHistoryMapCache.getMapByType("").keySet()) {
                        String filter = SearchHistoryMapCache.getMapByType("").get(key);
                        switch (key) {
                            case "sort":
                                //排序ID
                                sortKey = filter;
                                break;

                            case "majors":
                                //专业ID
                                majorKey = filter;
                                break;

                            case "phases":
                                //阶段ID
                                phaseKey = filter;
                                break;
                        }
                    }
                    loadCourseList();
                }

                @Override
                public void resetClick() {
                    loadMode = 1;
                    pageNo = 1;
                    sortKey = "";
                    majorKey = "";
                    phaseKey = "";
                    delegate.setFilterCount(0);
                    loadCourseList();
                }
            });
        }
        if (filterPopView != null) {
            filterPopView.showPopupWindow(delegate.appBarLayout);
        }
    }

    /**
     * 课程列表加载完成
     */
    public void onCourseListLoaded(String data) {
        // An unparseable reply returns without stopping the spinner or changing the list.
        CommonCourseListBean listBean = JsonParser.parse(CommonCourseListBean.class, data);
        if (listBean == null) {
            return;
        }
        if (listBean.getCode() != 1) {
            // A reply whose code is not 1 counts as a failed load: the page steps back, the
            // spinner stops, and the message goes into the adapter's empty view.
            onLoadFailed();
            errorView.setTvError(listBean.getMsg());
            return;
        }
        CommonCourseListBean.Result result = listBean.getResult();
        if (result == null) {
            return;
        }
        List<CommonCourseListBean.Result.Course> list = result.getList();
        Integer total = result.getTotal();
        if (list != null) {
            // The last setNoMoreData call below, based on the server total, sets the flag that
            // remains in place after this method.
            delegate.refreshLayout.setNoMoreData(list.size() < pageSize);
            //一页未满无需加载更多
            switch (loadMode) {
                case 1:
                    //下拉刷新,先清空列表
                    courseList.clear();
                    delegate.refreshLayout.finishRefresh();
                    break;

                case 2:
                    //加载更多
                    delegate.refreshLayout.finishLoadMore();
                    break;
            }
            // Runs after the mode step, so a refresh shows only the new page and a load-more adds
            // the page at the end.
            courseList.addAll(list);
        }
        // Load-more stays enabled while fewer rows are held than the server total. With a total of
        // 23, holding 20 rows after two pages keeps it on, and holding 23 after the third page
        // turns it off.
        delegate.refreshLayout.setNoMoreData(!(courseList.size() < total));
        //展示列表数据
        adapter.setNewData(courseList);
    }

    @Override
    protected void onDestroy() {
        // Clears the selections cached under type "0", the same type passed to FilterPopView when
        // it is built.
        super.onDestroy();
        //清除Map缓存
        SearchHistoryMapCache.clearMapByType("0");
    }
}
