/*
 * Binds the free course list screen. bindActivity makes the title bar's back icon close the
 * activity and finds the app bar, the refresh layout, the list and the filter count badge. A
 * caller then uses setupList to attach the adapter and the refresh and load-more callbacks, and
 * setFilterCount to show how many filters apply. bindActivity must run first, because the other
 * methods use the views it finds.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * description: 公开课列表页
 * A collapsing head (study plan, study group) above the filter bar, then the paged course list.
 */
public class CourseListView extends BaseMvpView {

    public AppBarLayout appBarLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    private TextView filterNumTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        appBarLayout = findView(R.id.course_list_page_appBarLayout);
        refreshLayout = findView(R.id.course_list_page_refreshLayout);
        recyclerView = findView(R.id.course_list_page_course_list_recyclerview);
        filterNumTv = findView(R.id.course_list_page_filter_condition_num_tv);
    }

    /**
     * The list page is used for the free courses only, whatever the type.
     */
    public void showTitleForType(String type) {
        // type is not read; the title is always the free course title string.
        titleView.setTitle(activity.getString(R.string.home_page_free_course_title));
    }

    /**
     * Takes the load-more listener before the refresh listener, the reverse of
     * KaoYanGroupView.setupList; passing them in the wrong order swaps the two gestures.
     */
    public void setupList(BaseQuickAdapter adapter, OnLoadMoreListener loadMoreListener, OnRefreshListener refreshListener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * The badge shows only a positive count.
     */
    public void setFilterCount(int filterCount) {
        // Zero and negative counts hide the badge completely (GONE, so no space is kept); a count
        // of 3 shows "3".
        if (filterCount > 0) {
            filterNumTv.setVisibility(View.VISIBLE);
            filterNumTv.setText(String.valueOf(filterCount));
        } else {
            filterNumTv.setVisibility(View.GONE);
        }
    }
}
