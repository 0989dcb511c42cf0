/*
 * Builds a generic pull-to-refresh list screen from the shared load-more layout. bindActivity runs
 * the base binding, finds the list and its refresh container, and makes the title's left icon
 * close the activity. The caller then passes an adapter and both callbacks to setupList, which
 * must run after bindActivity because it uses the fields found there.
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

public class CommonListPage extends BaseMvpView {


    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.common_load_more_list_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        recyclerView = findView(R.id.common_load_more_list_lv);
        refreshLayout = findView(R.id.refreshLayout);
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Gives the list a vertical linear layout manager and the adapter, then attaches refresh and
     * load-more callbacks; calling it again replaces all four.
     */
    public void setupList(RecyclerView.Adapter adapter, OnLoadMoreListener loadMoreListener, OnRefreshListener refreshListener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

}
