/*
 * Binds the prep group list screen. bindActivity sets the title, makes the back icon close the
 * activity, and finds the list and its refresh layout. setupList then attaches the adapter and the
 * refresh and load-more callbacks, and it must come after bindActivity, because both views are
 * null before it.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * description: 备考群列表页，顶部是添加老师入口
 */
public class KaoYanGroupView extends BaseMvpView {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kao_yan_group_list_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle(activity.getString(R.string.home_page_kao_yan_group_title));
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        recyclerView = findView(R.id.kao_yan_group_list_recyclerview);
        refreshLayout = findView(R.id.kao_yan_group_list_refreshLayout);
    }

    /**
     * Takes the refresh listener before the load-more listener, the reverse of
     * CourseListView.setupList; passing them in the wrong order swaps the two gestures.
     */
    public void setupList(RecyclerView.Adapter adapter, OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }
}
