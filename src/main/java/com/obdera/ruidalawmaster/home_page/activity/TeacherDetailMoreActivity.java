/*
 * Shows one teacher's items as a paged list with pull-to-refresh and load-more. start puts
 * teacherId, teacherName and type into the Intent, and handleIntent reads them back. initData sets
 * the title and wires the adapter, and initView sends the first request. requestData sends
 * teacherId, type, pageNo and pageSize to the server. showData then uses loadMode to either
 * replace or extend the shared list, and sets the no-more-data flag from the page size and then
 * from the reported total. A load-more that fails or cannot be sent rolls pageNo back by one.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.pages.CommonListPage;
import com.obdera.ruidalawmaster.home_page.adapter.ActivityTeacherDetailMoreListAdapter;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherDetailMoreDataBean;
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
 * 类描述：教师详情“更多”列表界面
 */
public class TeacherDetailMoreActivity extends ActivityPresenter<CommonListPage>
        implements OnLoadMoreListener,
        OnRefreshListener {

    private ActivityTeacherDetailMoreListAdapter adapter;
    /**
     * Holds every page loaded so far. It is cleared only when a direct load (loadMode 1) succeeds,
     * and the whole list is handed to the adapter after each response.
     */
    private List<TeacherDetailMoreDataBean.Result.ListBean> list = new ArrayList<>();
    private String teacherId;
    private String teacherName;
    private int type;
    /**
     * The page index starts at 1. onLoadMore raises it before the request is sent, and it is
     * lowered again if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /** 1表示 直接加载，2表示 加载更多， 默认为1 */
    private int loadMode = 1;
    /**
     * Stays null until a response carries a result. It keeps the previous value when a later
     * response has no result object.
     */
    private Integer totalCount;

    /**
     * The extra keys here must match the ones handleIntent reads.
     */
    public static void start(Context context, String teacherId,String teacherName, int type) {
        Intent intent = new Intent(context, TeacherDetailMoreActivity.class);
        intent.putExtra("teacherId",teacherId);
        intent.putExtra("teacherName",teacherName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            teacherId = intent.getStringExtra("teacherId");
            teacherName = intent.getStringExtra("teacherName");
            // When the extra is missing, type falls back to 1. It is sent to the server as a
            // string and also passed to the adapter.
            type = intent.getIntExtra("type", 1);
        }
    }

    @Override
    protected Class<CommonListPage> getDelegateClass() {
        return CommonListPage.class;
    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle(teacherName);

        adapter = new ActivityTeacherDetailMoreListAdapter();
        // The activity serves as both the load-more and the refresh listener.
        delegate.setupList(adapter, this,  this);
    }

    @Override
    protected void initView() {
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMode = 2;
        // The page advances before the request, so the request asks for the next page: after page
        // 1 loads, a pull-up asks for page 2.
        pageNo = pageNo + 1;
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadMode = 1;
        pageNo = 1;
        // A refresh resets paging so the first page is requested again and then replaces the list.
        pageSize = 10;
        requestData();
    }


    /**
     * 通用方法获取数据
     */
    private void requestData() {
        if (!NetworkUtils.isConnected()) {
            // A load-more that could not be sent steps the page back; the retry loads the list again from its first page.
            if (loadMode == 2) {
                pageNo = pageNo - 1;
            }
            // Both finish calls are made because either a refresh or a load-more may be in
            // progress.
            delegate.refreshLayout.finishRefresh();
            delegate.refreshLayout.finishLoadMore();
            delegate.getErrorView().showNetErrorViewWithRetry(
                    new BaseErrorView.IRetryClickListener() {
                        @Override
                        public void onRetry() {
                            onRefresh(delegate.refreshLayout);
                        }
                    });
            return;
        }
        // All four request values are converted to strings before the request is built.
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getTeacherCourseList(teacherId, String.valueOf(type), String.valueOf(pageNo), String.valueOf(pageSize)), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                // The success response is treated as the raw JSON text.
                String result = (String) response;
                handleResponse(result);
            }


            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // A failed load-more steps the page back, so the next load-more asks for the same page.
                if (loadMode == 2) {
                    pageNo = pageNo - 1;
                    delegate.refreshLayout.finishLoadMore();
                } else {
                    delegate.refreshLayout.finishRefresh();
                }
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            // Called only from onSuccess. It clears the loading and error views before parsing.
            public void handleResponse(String result) {
                delegate.hideLoading();
                delegate.hideError();
                showData(result);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }
        }));
    }

    /**
     * 展示数据
     *
     * @param result
     */
    private void showData(String result) {
        TeacherDetailMoreDataBean dataBean = JsonParser.parse(TeacherDetailMoreDataBean.class, result);
        if (dataBean == null) {
            delegate.getErrorView().showNoDataView();
            return;
        }

        TeacherDetailMoreDataBean.Result res = dataBean.getResult();
        if (res != null) {
            totalCount = res.getTotal();
            List<TeacherDetailMoreDataBean.Result.ListBean> rData = res.getList();
            if (rData != null) {
                // This is a first estimate: a page shorter than pageSize means nothing follows.
                // With pageSize 10, a page of 7 items stops load-more.
                delegate.refreshLayout.setNoMoreData(rData.size() < pageSize);
                switch (loadMode) {
                    case 1:
                        // A direct load replaces the old items, and a load-more (case 2) appends
                        // to them.
                        list.clear();
                        list.addAll(rData);
                        delegate.refreshLayout.finishRefresh();
                        break;
                    case 2:
                        list.addAll(rData);
                        delegate.refreshLayout.finishLoadMore();
                        break;
                }
            }
        }

        // 全部加载完毕时不再加载更多
        if (totalCount != null) {
            // When the server reports a total, this overrides the page-size estimate. With a total
            // of 20, two full pages of 10 give a list of 20, so load-more stops even though the
            // last page was full.
            delegate.refreshLayout.setNoMoreData(list.size() >= totalCount);
        }

        // The adapter gets the accumulated list together with type on every successful response.
        adapter.setMoreData(list, type);

        // An empty accumulated list shows the no-data view, and any items hide the error view.
        if (list.size() == 0) {
            delegate.getErrorView().showNoDataView();

        } else {
            delegate.getErrorView().hideErrorView();
        }

    }


}
