/*
 * Coupon history screen. bindActivity sets the title, makes the back icon finish the host activity
 * and finds the history list; showHistory later fills that list with the caller's adapter.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.CouponHistoryAdapter;

/**
 * CouponHistoryPage 历史优惠券
 */
public class CouponHistoryPage extends BaseMvpView {
    private RecyclerView historyRecyclerView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle("历史优惠券");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        historyRecyclerView = (RecyclerView) findView(R.id.coupon_history_recyclerView);
    }

    /**
     * Needs bindActivity to have run first. Each call sets a fresh vertical LinearLayoutManager
     * along with the adapter, replacing whatever was attached before.
     */
    public void showHistory(CouponHistoryAdapter adapter) {
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        historyRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_history_layout;
    }
}
