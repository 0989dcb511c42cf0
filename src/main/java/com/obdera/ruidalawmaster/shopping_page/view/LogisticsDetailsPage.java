/*
 * Logistics details screen. bindActivity finds the tracking list, titles the page and makes the
 * back icon finish the host activity; showLogistics then attaches an adapter.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * LogisticsDetailsPage 物流详情
 */
public class LogisticsDetailsPage extends BaseMvpView {
    private RecyclerView logisticsRecyclerView;

    @Override
    public void bindActivity() {
        logisticsRecyclerView = (RecyclerView) findView(R.id.logistics_details_recyclerView);
        titleView.setTitle("物流详情");

        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Takes any RecyclerView.Adapter, so the caller decides the row type; a new vertical
     * LinearLayoutManager is set on every call.
     */
    public void showLogistics(RecyclerView.Adapter adapter) {
        logisticsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        logisticsRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_details_layout;
    }
}
