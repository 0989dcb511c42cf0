/*
 * Message list screen built on an LRecyclerView with pull-to-refresh and load-more.
 * SystemMsgPresenter fetches messages and reports back through the SystemMsgView methods here.
 * showMessages fills the list, showEmptyView shows the no-data state, updateLoadState stops the
 * list's spinner, and enableLoadMore turns paging on or off. The refreshing and loadingMore flags
 * record which gesture started the current request and are exposed through isRefreshEnabled and
 * isLoadMoreEnabled. loadData and the empty view's retry button both start a request.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.event.EventMessage;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.common.view.widget.DefaultEmptyView;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalSystemMsgBean;
import com.obdera.ruidalawmaster.personal.mvp.presenter.SystemMsgPresenter;
import com.obdera.ruidalawmaster.personal.view.adapter.SystemMsgAdapter;
import com.obdera.ruidalawmaster.personal.view.interfaces.SystemMsgView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 个人中心 - 我的消息页面
 */
public class PersonalSystemMsgActivity extends PersonalBaseActivity implements SystemMsgView, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * List with pull-to-refresh and load-more; the LRecyclerViewAdapter wrapper around the real adapter is what it
     * displays.
     */
    private LRecyclerView listView;
    private LRecyclerViewAdapter wrapperAdapter;

    /**
     * At most one of these is true: onRefresh sets refreshing and clears loadingMore, onLoadMore
     * does the reverse; both start false, so the first load reports neither.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private SystemMsgAdapter listAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalSystemMsgActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
    }

    /**
     * Factory hook behind createPresenter; the rest of the class casts presenter to
     * SystemMsgPresenter, so an override must return that type or a subclass.
     */
    protected SystemMsgPresenter newPresenter() {
        return new SystemMsgPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_activity_system_msg);
        // titleBar and emptyView come from the base class and are used here right after
        // setContentView.
        titleBar.getTitleView().setText(R.string.personal_system_msg);
        listView = (LRecyclerView) findViewById(R.id.lrv_system_msg_list);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        // Retry calls requestMessages without updatePageState, so the page state is left as it
        // was.
        emptyView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SystemMsgPresenter) presenter).requestMessages();
            }
        });
    }

    @Override
    protected void loadData() {
        ((SystemMsgPresenter) presenter).requestMessages();
    }

    @Override
    public boolean isRefreshEnabled() {
        return refreshing;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadingMore;
    }

    @Override
    public void showMessages(List<PersonalSystemMsgBean.PersonalSystemMsgItemBean> messages) {
        // The inner adapter, the wrapper and the layout manager are built only on the first call,
        // with that call's list; later calls skip this block and only notify the wrapper.
        if (wrapperAdapter == null) {
            listAdapter = new SystemMsgAdapter();
            listAdapter.setData(messages);
            wrapperAdapter = new LRecyclerViewAdapter(listAdapter);

            DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(context);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(wrapperAdapter);

        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        emptyView.setMessage(getString(R.string.personal_no_data_str));
        emptyView.setRetryVisible(false);
        ((DefaultEmptyView) emptyView).setIconResource(R.drawable.personal_me_message_icon);
        emptyView.show();
    }

    @Override
    public void updateLoadState(int state) {
        // The state value is passed to the list unchanged to end the refresh or load-more
        // indicator.
        listView.refreshComplete(state);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        listView.setLoadMoreEnabled(enable);
    }


    @Override
    public void onRefresh() {
        // Flags are set before updatePageState and requestMessages, so the mode is already
        // recorded when the request starts.
        refreshing = true;
        loadingMore = false;
        ((SystemMsgPresenter) presenter).updatePageState();
        ((SystemMsgPresenter) presenter).requestMessages();
    }

    @Override
    public void onLoadMore() {
        // Mirror of onRefresh with the two flags swapped, then the same two presenter calls.
        refreshing = false;
        loadingMore = true;
        ((SystemMsgPresenter) presenter).updatePageState();
        ((SystemMsgPresenter) presenter).requestMessages();
    }


}
