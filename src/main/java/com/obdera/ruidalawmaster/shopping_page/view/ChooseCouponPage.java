/*
 * Coupon picker screen. bindActivity sets the title, wires the back icon to finish the host
 * activity, and finds the confirm layout and the coupon list. showCoupons then attaches the
 * adapter the caller built.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.SelectCouponAdapter;

/**
 * ChooseCouponPage 选择优惠券
 */
public class ChooseCouponPage extends BaseMvpView {

    private LinearLayout sureLayout;
    private RecyclerView couponRecyclerView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle("优惠券");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        sureLayout = (LinearLayout) findView(R.id.choose_coupon_sure_layout);
        couponRecyclerView = (RecyclerView) findView(R.id.choose_coupon_rv);
    }

    /**
     * Must follow bindActivity, which assigns couponRecyclerView; each call also installs a new
     * vertical LinearLayoutManager.
     */
    public void  showCoupons(SelectCouponAdapter adapter){
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        couponRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_coupon;
    }
}
