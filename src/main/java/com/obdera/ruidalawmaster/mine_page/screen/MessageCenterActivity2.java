/*
 * Message-center screen without the shared title bar that shows a paged, refreshable list of
 * system messages along with an error view. bindActivity finds the views; setupList then attaches
 * the caller's adapter and its pull-to-refresh and load-more callbacks, so it must run after
 * bindActivity. Loading the data and choosing between the list and the error view is left to the
 * caller, through the public refreshLayout and localErrorView fields.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MessageCenterActivity2 extends BaseMvpView {
    public LocalErrorView localErrorView;
    public SmartRefreshLayout refreshLayout;
    private RecyclerView messageRecyclerView;
    private TextView countText;
    private RelativeLayout notifyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        countText = (TextView) findView(R.id.message_center_sys_message_count_tv);
        TextView readText = (TextView) findView(R.id.message_center_sys_message_read_all_tv);
        localErrorView = (LocalErrorView) findView(R.id.local_error_view);
        messageRecyclerView = (RecyclerView) findView(R.id.message_center_sys_message_recyclerview);
        notifyLayout = (RelativeLayout) findView(R.id.message_center_sys_message_notify_rl);
        refreshLayout = (SmartRefreshLayout) findView(R.id.message_center_sys_message_refresh_layout);
    }

    /**
     * The adapter and both listeners come from the caller, and this method only connects them, so
     * all refresh and load-more work happens inside the caller's listeners.
     */
    public void setupList(RecyclerView.Adapter adapter, OnLoadMoreListener loadMoreListener, OnRefreshListener refreshListener) {
        // A vertical LinearLayoutManager must be in place for the adapter's rows to be laid out.
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        messageRecyclerView.setAdapter(adapter);
        //下拉刷新、上拉加载监听
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }
}
