/*
 * Lists the user's unused coupons and links each coupon to the products it applies to. initView
 * requests the coupons, and parseCoupons keeps them in the coupons field and gives them to the
 * adapter. The item click handler then looks the tapped coupon up in that same field. Two bottom
 * buttons, handled in onClick, open a coupon-history screen and a page with the coupon rules.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.adapter.MyCouponListAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.MyCouponListPage;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class MyCouponListActivity extends ActivityPresenter<MyCouponListPage> implements View.OnClickListener {


    public static void start(Context context) {
        Intent starter = new Intent(context, MyCouponListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected Class<MyCouponListPage> getDelegateClass() {
        return MyCouponListPage.class;
    }


    public MyCouponListAdapter adapter;


    @Override
    protected void initData() {
        super.initData();
        // Registers this activity as the click handler for both bottom buttons. onClick tells them
        // apart by view ID.
        delegate.setClickListeners(this, R.id.coupon_list_bottom_history_coupon_tv, R.id.coupon_list_bottom_coupon_explain_tv);
        adapter = new MyCouponListAdapter();
        delegate.showMyCoupons(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (coupons == null) return;
                // Skips positions past the end of the loaded list. For example, position 2 with 2
                // coupons returns here.
                if (position > coupons.size() - 1) return;
                CouponListBean.Result coupon = coupons.get(position);
                if (coupon == null) return;
                AvailableProductsActivity.start(MyCouponListActivity.this, coupon);
            }
        });
    }

    @Override
    protected void initView() {
        // The "unUse" argument is passed as the coupon filter for the request.
        addDisposable(MineModel.getInstance().getData(MinePolicies.getUserCoupons("unUse"), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object o) {
                parseCoupons((String) o);
            }

            @Override
            public void onError(ApiException ex) {
                delegate.hideLoading();
                // No retry is offered, and any list already shown stays as it was.
                showToast(ex.getMessage());
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }
        }));
    }


    public List<CouponListBean.Result> coupons;

    private void parseCoupons(String response) {
        CouponListBean couponListBean = JsonParser.parserJsonAsBean(CouponListBean.class, response);
        // A response that fails to parse, or carries a code other than 1, is dropped silently. The
        // screen is left with no list and no message.
        if (couponListBean == null) return;
        if (couponListBean.getCode() == 1) {
            this.coupons = couponListBean.getResult();
            // A null result leaves the adapter untouched. An empty list is given to the adapter
            // and also shows the coupon placeholder image and text.
            if (coupons != null) {
                adapter.setCoupons(coupons);
                if (coupons.size() == 0) {
                    delegate.errorView.setErrorImg(R.mipmap.zhanweitu_youhuiquan);
                    delegate.errorView.showErrorTips("暂无优惠券", false, "", null);
                    delegate.errorView.setVisibility(View.VISIBLE);
                } else {
                    delegate.errorView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.coupon_list_bottom_coupon_explain_tv:
                // Opens the coupon rules page in the shared web view screen.
                CommonWebViewActivity.start(this, "https://www.edu-portal.example/acthtml/couponRuleV2_fashuo.html", "");
                break;
            case R.id.coupon_list_bottom_history_coupon_tv:
                CouponHistoryActivity.start(this);
                break;
                default:break;
        }
    }
}
