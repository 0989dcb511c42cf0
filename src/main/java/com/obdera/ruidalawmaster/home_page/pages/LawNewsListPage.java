/*
 * Shows the law news list in the shared load-more layout. bindActivity runs the base binding,
 * finds the list and refresh container, and sets the title text. No layout manager or adapter is
 * set here, so the owner must configure recyclerView itself before it shows items.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * description: 法硕资讯列表页
 *
 */
public class LawNewsListPage extends BaseMvpView {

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
        titleView.setTitle("法硕资讯");
    }

    /**
     * Only attaches the two callbacks, and must follow bindActivity, since refreshLayout is null
     * until then.
     */
    public void setRefreshListeners(OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

}
