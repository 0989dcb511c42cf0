/*
 * Shows a list of teachers that can be narrowed with a filter popup. initView sends two
 * independent requests. One fetches the filter conditions into filterList, and the other fetches
 * the teachers using the current professionId and typeId. Tapping the filter button builds the
 * popup once, and only after filterList has arrived. On confirm, the chosen values are read from
 * SearchHistoryMapCache under type "", copied into professionId and typeId, and the teacher list
 * is requested again. onDestroy clears the cache map of type "0".
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.pages.TeacherListPage;
import com.obdera.ruidalawmaster.home_page.adapter.TeacherItemAdapter;
import com.obdera.ruidalawmaster.home_page.text.SearchHistoryMapCache;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.FilterListBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherListBean;
import com.obdera.ruidalawmaster.home_page.widget.FilterPopView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * 类描述：教师信息列表
 */
public class TeacherListActivity extends ActivityPresenter<TeacherListPage> implements View.OnClickListener {

    /**
     * Created on the first tap after the filter conditions load, then reused on later taps.
     */
    private FilterPopView filterPopView;
    /**
     * Stays null until parseFilterList receives code 1. While it is null, the filter button does
     * nothing.
     */
    private List<FilterListBean.Result> filterList;
    private TeacherItemAdapter teacherAdapter;
    /**
     * An empty string means no filter. professionId and typeId are sent to the server exactly as
     * they are.
     */
    private String professionId = "";
    private String typeId = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, TeacherListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<TeacherListPage> getDelegateClass() {
        return TeacherListPage.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setClickListeners(this, new int[]{R.id.course_list_page_filter_tv});
        // The adapter starts with no data. The error view built below is set as its empty view,
        // showing the no-data state until teachers arrive.
        teacherAdapter = new TeacherItemAdapter(R.layout.teacher_term_introduce_layout, null);
        BaseErrorView baseErrorView = new BaseErrorView(this);
        baseErrorView.showNoDataView();
        teacherAdapter.setEmptyView(baseErrorView.getView());
        delegate.setupList(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is cast to a teacher
                // entry. Its id is converted to a string to open the detail screen.
                TeacherDetailActivity.start(TeacherListActivity.this, String.valueOf(((TeacherListBean.Result) teacherAdapter.getData().get(position)).getId()));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The two requests do not wait for each other, so their results can arrive in either
        // order.
        requestFilterList();
        requestTeacherList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_list_page_filter_tv:
                showFilterPopup();
                break;
        }
    }


    private void showFilterPopup() {
        // Before the filter conditions have loaded, the popup is not created and nothing is shown.
        if (filterPopView == null && filterList != null) {
            filterPopView = new FilterPopView(this, filterList, "0");
            filterPopView.setOnConfirmClick(new FilterPopView.OnConfirmClick() {
                @Override
                public void resetClick() {

                }

                @Override
                public void confirmClick(int filterCount) {
                    delegate.setFilterCount(filterCount);
                    // A count of zero clears both filters first. The loop below can still assign
                    // them again from entries left in the cache.
                    if (filterCount == 0) {
                        typeId = "";
                        professionId = "";
                    }
                    // Only the keys "professionId" and "type" are used. Their values are cast to
                    // String, and other keys are ignored.
                    for (String key : SearchHistoryMapCache.getMapByType("").keySet()) {
                        String value = (String) SearchHistoryMapCache.getMapByType("").get(key);
                        switch (key) {
                            case "professionId":
                                professionId = value;
                                break;
                            case "type":
                                typeId = value;
                                break;
                        }
                    }
                    // Requests the list again with the values just chosen.
                    requestTeacherList();
                }
            });
        }
        if (filterPopView != null)
            filterPopView.showPopupWindow(delegate.getTabView());
    }

    /**
     * 获取筛选条件
     */
    private void requestFilterList() {
        // When offline, this shows a network error with no retry. filterList stays null, so the
        // popup cannot open.
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getQueryCondition(), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                String result = (String) response;
                handleResponse(result);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // A failed filter request hides the error view, so the teacher list stays visible
                // without filters.
                delegate.hideError();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                delegate.hideError();

                parseFilterList(result);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }
        }));
    }

    /**
     * 解析内容
     *
     * @param result
     */
    private void parseFilterList(String result) {
        FilterListBean filterListBean = JsonParser.parse(FilterListBean.class, result);
        if (filterListBean == null) {
            return;
        }

        // Any code other than 1 shows the server message and leaves filterList unchanged.
        if (filterListBean.getCode() != 1) {
            showToast(filterListBean.getMsg());
            return;
        }

        filterList = filterListBean.getResult();
    }

    /**
     * 请求老师列表的数据
     */
    private void requestTeacherList() {
        // The retry button calls this same method again, so it keeps checking the network.
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorViewWithRetry(
                    new BaseErrorView.IRetryClickListener() {
                        @Override
                        public void onRetry() {
                            requestTeacherList();
                        }
                    });
            return;
        }

        // The list is hidden while loading. Only a parsed response in showTeacherList makes it
        // visible again, so after an error it stays hidden behind the error view.
        delegate.courseRv.setVisibility(View.INVISIBLE);
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getTeacherList(professionId, typeId), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                String result = (String) response;
                handleResponse(result);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // The error view shows the exception message.
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                delegate.hideError();
                showTeacherList(result);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }
        }));
    }

    /**
     * 展示老师列表数据
     *
     * @param result
     */
    private void showTeacherList(String result) {
        TeacherListBean teacherListBean = JsonParser.parse(TeacherListBean.class, result);
        if (teacherListBean == null) {
            delegate.getErrorView().showNoDataView();
            return;
        }
        List<TeacherListBean.Result> results = teacherListBean.getResult();
        // Replaces the adapter data. An empty or null result falls back to the adapter's no-data
        // empty view.
        teacherAdapter.setNewData(results);
        delegate.courseRv.setVisibility(View.VISIBLE);

        // When there are no results, the filter tab is hidden if no filter is applied. If a filter
        // is applied, the tab stays shown so the filter can be changed.
        if (results == null || results.size() == 0) {
            if (professionId.isEmpty() && typeId.isEmpty()) {
                delegate.getTabView().setVisibility(View.GONE);
            } else {
                delegate.getTabView().setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache map of type "0" when the screen is destroyed.
        SearchHistoryMapCache.clearMapByType("0");
    }
}
