/*
 * View for a paged course list inside a SmartRefreshLayout. Pull-to-refresh is turned off, so only
 * load-more is used. The listener, no-more-data and finish helpers let the presenter drive paging,
 * and there is no title bar.
 */
package com.obdera.ruidalawmaster.study_page.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class StudyCourseView extends BaseMvpView {

    public SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    public RecyclerView getCourseRecyclerView() {
        return recyclerView;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        refreshLayout = findView(R.id.fragment_study_course_list_smart);
        recyclerView = findView(R.id.fragment_study_course_list_recyclerview);

        LinearLayoutManager _layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(_layoutManager);
        //刷新
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * The listener is registered as the load-more listener, not a refresh listener.
     */
    public void setOnRefreshListener(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    /**
     * Passes the flag straight to setNoMoreData, so true marks the list as having no more data.
     */
    public void setLoadMoreEnabled(boolean isEnabled) {
        refreshLayout.setNoMoreData(isEnabled);
    }

    /**
     * Ends the current load-more animation. The presenter calls this after a page request
     * finishes.
     */
    public void stopRefreshing() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_course_list;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
