/*
 * Help list screen with no title bar: bindActivity finds the RecyclerView, and setAdapter later
 * gives it a vertical linear layout and the caller's adapter.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class FeedBackHelpActivity extends BaseMvpView {
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.feed_back_help_activity;
    }

    @Override
    public void bindActivity() {
        recyclerView = (RecyclerView) findView(R.id.rv_feed_back);
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A fresh layout manager is set on each call, replacing the previous one; the call must
        // follow bindActivity, or recyclerView is still null.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }
}
