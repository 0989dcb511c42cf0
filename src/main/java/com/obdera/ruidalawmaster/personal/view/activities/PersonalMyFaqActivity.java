/*
 * Lists the user's own questions in a paged LRecyclerView with pull-to-refresh and load-more, and
 * opens a question's detail or the ask screen on tap. The activity drives paging by setting the
 * presenter's public page, isRefresh and isLoadMore fields before each loadFaqList call, and the
 * presenter answers through onDataChanged, setNoDataVisible, updateFooter and setLoadMore. An
 * update_faq_list post received over EventBus, registered from initContentView until onDestroy,
 * reruns a refresh from page 1.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.personal.presenter.impl.PersonalMyFaqPresenter;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalFaqBean;
import com.obdera.ruidalawmaster.personal.view.adapter.PersonalFaqAdapter;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalMyFaqView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的提问的Activity
 */

public class PersonalMyFaqActivity extends BaseActivity implements PersonalFaqAdapter.OnFaqItemListener, PersonalMyFaqView, OnLoadMoreListener, OnRefreshListener {

    private LRecyclerView recyclerView;
    private ImageView askButton;
    private LinearLayout noDataLayout;
    private LRecyclerViewAdapter wrapperAdapter;
    private PersonalFaqAdapter faqAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PersonalMyFaqPresenter newPresenter() {
        return new PersonalMyFaqPresenter();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.personal_activity_my_faq);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_ask_list);
        askButton = (ImageView) findViewById(R.id.iv_ask);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        // The list is built during initViews and reads the presenter's faqList, so the presenter
        // must already exist when this runs.
        initList();
    }

    private void initList() {
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        faqAdapter = new PersonalFaqAdapter();
        faqAdapter.setOnFaqItemListener(this);
        // The adapter receives the presenter's faqList once here and is never handed another list;
        // later changes reach the screen only through onDataChanged.
        faqAdapter.setData(((PersonalMyFaqPresenter) presenter).faqList);
        // LRecyclerView is given the wrapper, while data-change notifications are still sent to
        // faqAdapter.
        wrapperAdapter = new LRecyclerViewAdapter(faqAdapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    protected void initListeners() {
        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalAskActivity.start(context);

            }
        });
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first load uses whatever paging state the presenter starts with.
        titleBar.getTitleView().setText(R.string.personal_my_faq);
        ((PersonalMyFaqPresenter) presenter).loadFaqList();
    }

    /**
     * Advances to the next page and marks it as a load-more instead of a refresh; the fields are
     * set before loadFaqList so that call sees them.
     */
    @Override
    public void onLoadMore() {
        ((PersonalMyFaqPresenter) presenter).page++;
        ((PersonalMyFaqPresenter) presenter).isRefresh = false;
        ((PersonalMyFaqPresenter) presenter).isLoadMore = true;
        ((PersonalMyFaqPresenter) presenter).loadFaqList();
    }

    /**
     * Goes back to page 1 and marks a refresh; the update_faq_list subscriber reuses this.
     */
    @Override
    public void onRefresh() {
        ((PersonalMyFaqPresenter) presenter).page = 1;
        ((PersonalMyFaqPresenter) presenter).isRefresh = true;
        ((PersonalMyFaqPresenter) presenter).isLoadMore = false;
        ((PersonalMyFaqPresenter) presenter).loadFaqList();
    }

    @Override
    public void onDataChanged() {
        faqAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNoDataVisible(boolean visible) {
        if (visible) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateFooter(int state) {
        // Hands the presenter's state value straight to refreshComplete on the list.
        recyclerView.refreshComplete(state);
    }

    @Override
    public void setLoadMore(boolean enabled) {
        recyclerView.setLoadMoreEnabled(enabled);
    }

    @Override
    public void openFaqDetail(PersonalFaqBean bean) {
        PersonalFaqDetailActivity.start(context, bean);
    }

    /**
     * 启动界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalMyFaqActivity.class);
        context.startActivity(intent);
    }

    /**
     * The int payload is ignored; any post on this tag refreshes the list from page 1.
     */
    @Subscriber(tag = "update_faq_list")
    public void updateFaqList(int code) {
        onRefresh();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(ErrorInfo error) {

    }
}
