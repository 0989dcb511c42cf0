/*
 * Feedback history screen that titles itself from a string resource and closes on back. It exposes
 * its RecyclerView and SmartRefreshLayout as public fields, so other code can attach the adapter
 * and the refresh callbacks.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedbackRecordActivity extends BaseMvpView {
    public RecyclerView recordRecyclerView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_record_layout;
    }

    @Override
    public void bindActivity() {
        recordRecyclerView = (RecyclerView) findView(R.id.record_recyclerview);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        titleView.setTitle(getActivity().getString(R.string.mine_feedback_record));
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
