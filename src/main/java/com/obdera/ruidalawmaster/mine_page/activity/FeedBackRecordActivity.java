/*
 * Shows paged feedback records with pull-to-refresh and load-more. pageNum and loadType are shared
 * state that each listener sets before calling loadFeedbackRecords. showResult uses loadType to
 * decide whether to replace or append rows, and compares the page length with pageSize to decide
 * whether more pages exist. Tapping a row opens the detail screen for the record at that position.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.mine_page.adapter.FeedBackRecordAdapter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.FeedbackRecordListBean;
import com.obdera.ruidalawmaster.mine_page.screen.FeedbackRecordActivity;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class FeedBackRecordActivity extends ActivityPresenter<FeedbackRecordActivity> {
    /**
     * 1-based page index; refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The first load in initView keeps the default of 1, so it behaves like a refresh.
     */
    private int loadType = 1;//1 刷新操作 2 加载更多

    private FeedBackRecordAdapter adapter;
    /**
     * The adapter is given this same list on every showResult.
     */
    private List<FeedbackRecordListBean.Result.Feedback> feedbackList = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackRecordActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected Class<FeedbackRecordActivity> getDelegateClass() {
        return FeedbackRecordActivity.class;
    }

    @Override
    protected void initData() {
        delegate.recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackRecordAdapter();
        delegate.recordRecyclerView.setAdapter(adapter);

        adapter.setListener(p -> {
            // Positions outside feedbackList are ignored.
            if (p >= feedbackList.size()) return;
            FeedbackRecordListBean.Result.Feedback feedback = feedbackList.get(p);
            FeedbackDetailActivity.start(getActivityContext(), feedback);
        });

        delegate.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadType = 1;
                loadFeedbackRecords();
            }
        });


        delegate.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum moves forward before the request is sent.
                pageNum = pageNum + 1;
                loadType = 2;
                loadFeedbackRecords();
            }
        });
    }

    @Override
    protected void initView() {
        loadFeedbackRecords();
    }

    private void loadFeedbackRecords() {
        // Page number and page size are sent as strings.
        MineModel.getInstance().getData(MinePolicies.getFeedbackRecord(String.valueOf(pageNum), String.valueOf(pageSize)), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {
                delegate.showLoading();

            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // Closing the header or footer stops the refresh or load-more spinner on error.
                delegate.refreshLayout.closeHeaderOrFooter();
                showMessage(e.getMessage(), false);
            }

            @Override
            public void onCompleted() {

            }

            public void handleResponse(String s) {
                delegate.hideLoading();
                FeedbackRecordListBean bean = JsonParser.parseJson(FeedbackRecordListBean.class, s);
                showResult(bean);
            }
        });
    }

    public void showResult(FeedbackRecordListBean feedbackRecordListBean) {

        // A null bean is handled the same way as a missing result.
        FeedbackRecordListBean.Result result = feedbackRecordListBean == null ? null : feedbackRecordListBean.getResult();
        delegate.refreshLayout.closeHeaderOrFooter();
        // The empty state is shown only when nothing is on screen yet; rows already shown are
        // kept.
        if (result == null) {
            if ((feedbackList.size() == 0))
                showErrorState("暂无内容", false);
            return;
        }
        List<FeedbackRecordListBean.Result.Feedback> pageFeedbacks = result.getFeedback();
        if (pageFeedbacks == null || pageFeedbacks.size() <= 0) {
            // An empty page turns off load-more. feedbackList is left untouched here, even when
            // refreshing.
            delegate.refreshLayout.setNoMoreData(true);
            if ((feedbackList.size() == 0))
                showErrorState("暂无内容", false);
            adapter.setRecords(feedbackList);
            return;
        }
        // A refresh replaces the rows; load-more appends to them.
        if (loadType == 1) {
            feedbackList.clear();
        }
        feedbackList.addAll(pageFeedbacks);

        // A full page (10 of 10) leaves load-more on, while a short page, for example 7, turns it
        // off. A final page of exactly 10 rows therefore needs one more request, which comes back
        // empty, to end paging.
        if (pageFeedbacks.size() == pageSize) {
            delegate.refreshLayout.setNoMoreData(false);
        } else {
            delegate.refreshLayout.setNoMoreData(true);
        }
        adapter.setRecords(feedbackList);
    }

    public void showMessage(String message, boolean isLogin) {
        showErrorState(message, isLogin);
    }

    /**
     * Sets the error text and shows the error view with no button text and no action.
     */
    public void showErrorState(String errorMessage, boolean isLogin) {
        delegate.getErrorView().setTvError(errorMessage);
        delegate.getErrorView().showErrorView(errorMessage, "", false, null);
    }

    @Override
    public Context getActivityContext() {

        return this;
    }
}
