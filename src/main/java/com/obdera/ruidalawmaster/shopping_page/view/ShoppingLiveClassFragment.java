/*
 * Holds the views of a live class list screen. bindActivity finds the refresh layout and the
 * RecyclerView. setupList, which must be called after bindActivity, gives the list a vertical
 * layout manager plus an adapter and a load-more listener supplied by the caller.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ShoppingLiveClassFragment extends BaseMvpView {
    private Activity hostActivity;
    private RecyclerView liveClassRecycler;
    public SmartRefreshLayout refreshLayout;


    @Override
    public void bindActivity() {
        super.bindActivity();
        hostActivity = getActivity();
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        liveClassRecycler = (RecyclerView) findView(R.id.shopping_live_class_recyclerView);
    }


    /**
     * The caller owns the adapter and the paging logic; calling this again replaces both on the
     * same views.
     */
    public void setupList(RecyclerView.Adapter adapter, OnLoadMoreListener loadMoreListener) {
        liveClassRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
        liveClassRecycler.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_live_class_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        // No title view is supplied for this screen.
        return null;
    }
}
