/*
 * Binds the shop list screen's views after bindActivity and exposes the refresh layout for its
 * fragments. bindAdapter then wires the list, so calls must come in that order.
 */
package com.obdera.ruidalawmaster.shopping_page.delegate;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * View of the live, book and face-to-face product lists on the shop page: a refresh layout
 * around one vertical list. The fragments drive refreshLayout directly.
 */
public class ShoppingListDelegate extends BaseMvpView {
    /**
     * Public so fragments can finish refresh or load-more on it directly. It is null until
     * bindActivity has run.
     */
    public SmartRefreshLayout refreshLayout;
    private RecyclerView productRecyclerView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        // The casts assume these ids exist in the layout from getLayoutId with these view types;
        // otherwise findView gives null or the cast throws ClassCastException.
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        productRecyclerView = (RecyclerView) findView(R.id.shopping_live_class_recyclerView);
    }

    /**
     * Sets the list adapter and the load-more listener; call it after bindActivity.
     */
    public void bindAdapter(RecyclerView.Adapter adapter, OnLoadMoreListener onLoadMoreListener) {
        // Calling this before bindActivity throws NullPointerException here, because
        // productRecyclerView is still null. Each call installs a new vertical
        // LinearLayoutManager.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        productRecyclerView.setAdapter(adapter);
        // Only load-more is wired here; no refresh listener is set in this class.
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_live_class_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        // The list sits inside the shop page, which has its own header.
        return null;
    }
}
