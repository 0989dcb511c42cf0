package com.obdera.ruidalawmaster.study_page.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.d.e_2;

/**
 * Course list with pull-to-refresh; exposes the refresh layout and the list.
 */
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
        refreshLayout.c(false);
    }

    /**
     * Registers the refresh listener on the refresh layout.
     */
    public void setOnRefreshListener(e_2 listener) {
        refreshLayout.a(listener);
    }

    public void setLoadMoreEnabled(boolean isEnabled) {
        refreshLayout.s(isEnabled);
    }

    /**
     * Ends the refresh state; call it after every refresh result, success or failure.
     */
    public void stopRefreshing() {
        refreshLayout.d();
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
