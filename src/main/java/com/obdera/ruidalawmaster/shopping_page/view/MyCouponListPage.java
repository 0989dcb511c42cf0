/*
 * Coupon list screen. bindActivity keeps the host activity as context, sets the title, wires the
 * back icon to finish the activity, and finds the error view and the coupon list. showMyCoupons
 * then attaches the caller's adapter.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.MyCouponListAdapter;

/**
 * MyCouponListPage 优惠券页面
 */
public class MyCouponListPage extends BaseMvpView {
    private Context context;
    /**
     * Public, so code outside the page can show or hide this error view directly.
     */
    public LocalErrorView errorView;
    private RecyclerView couponRecyclerView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        context = getActivity();
        titleView.setTitle("优惠券");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        errorView = (LocalErrorView) findView(R.id.coupon_list_local_errorView);
        couponRecyclerView = (RecyclerView) findView(R.id.rv_coupon_list);
    }

    /**
     * Relies on context and couponRecyclerView from bindActivity; each call installs a new
     * vertical LinearLayoutManager.
     */
    public void showMyCoupons(MyCouponListAdapter couponListAdapter) {
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        couponRecyclerView.setAdapter(couponListAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon_list;
    }
}
