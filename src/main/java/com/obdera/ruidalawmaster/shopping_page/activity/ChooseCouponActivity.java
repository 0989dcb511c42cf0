/*
 * Lets the user pick up to two coupons for the order being confirmed and returns the recalculated
 * price to the caller. The caller starts it for a result and passes a comma-separated string of
 * user coupon ids that are already chosen. The list fetched in initView is marked against those
 * ids and stored in availableCoupons. selectedCoupons holds the same objects, and toggleCoupon
 * edits both on each tap. Pressing the sure button sends the joined ids, and on success the
 * returned amount, the ids and the coupon count go back with result code 200.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.adapter.SelectCouponAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.ChooseCouponPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ConfirmOrderBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.UpdateOrderCoupon;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseCouponActivity extends ActivityPresenter<ChooseCouponPage> implements View.OnClickListener {
    private SelectCouponAdapter couponAdapter;
    /**
     * Size of the fetched coupon list, not the number selected; it is returned as "couponNumber".
     */
    public int couponCount;
    private String userCouponIds;
    //选中的数据
    private List<CouponListBean.Result> selectedCoupons = new ArrayList<>();
    private List<CouponListBean.Result> availableCoupons = new ArrayList<>();

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            userCouponIds = intent.getStringExtra("userCouponIds");
        }
    }

    @Override
    protected Class<ChooseCouponPage> getDelegateClass() {
        return ChooseCouponPage.class;
    }

    /**
     * Request code 0 and result code 200 are the values ConfirmOrderActivity checks in
     * onActivityResult to tell this result apart from the address picker's.
     */
    public static void start(FragmentActivity activity, String userCouponIds) {
        Intent intent = new Intent(activity, ChooseCouponActivity.class);
        intent.putExtra("userCouponIds", userCouponIds);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void initData() {
        delegate.setClickListeners(this, R.id.choose_coupon_tv_sure);
        couponAdapter = new SelectCouponAdapter();
        delegate.showCoupons(couponAdapter);
        // The adapter was given availableCoupons, so the position it reports indexes that list
        // directly.
        couponAdapter.setListener(new SelectCouponAdapter.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(int pos) {
                toggleCoupon(pos);
            }
        });
    }

    @Override
    protected void initView() {
        requestCouponList();
    }

    private void requestCouponList() {
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getOrderCoupons(), new CommonCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                handleResponse(s);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            public void handleResponse(String payload) {
                parseCouponList(payload);
            }
        }));
    }

    /**
     * A null parse returns silently. Any code other than 1 shows the server message, and an empty
     * or null list shows the empty-state view instead of the adapter.
     */
    private void parseCouponList(String payload) {
        CouponListBean couponListBean = JsonParser.fromJson(CouponListBean.class, payload);
        if (couponListBean == null) return;
        if (couponListBean.getCode() == 1) {
            List<CouponListBean.Result> result = couponListBean.getResult();
            if (result != null && result.size() > 0) {
                couponCount = result.size();
                // 让传入ID对应的优惠券选中
                for (int i = 0; i < result.size(); i++) {
                    CouponListBean.Result coupon = result.get(i);
                    // The id string is split by commas, so "12,15" preselects the coupons with ids
                    // 12 and 15. No spaces are trimmed, so "12, 15" would only match 12. An empty
                    // string gives [""], which matches no id.
                    if (userCouponIds != null && Arrays.asList(userCouponIds.split(",")).contains(String.valueOf(coupon.getUserCouponID()))) {
                        coupon.setChoose(true);
                        selectedCoupons.add(coupon);
                    } else {
                        coupon.setChoose(false);
                    }
                }
                // Preselected coupons are added to selectedCoupons and to this list as the same
                // instances, which keeps later toggles consistent.
                availableCoupons.addAll(result);
                couponAdapter.setCoupons(availableCoupons);
            } else {
                delegate.showErrorWithAction("暂无内容", "", false, null);
            }
        } else {
            showToast(couponListBean.getMsg());
        }
    }

    /**
     * 提交选中的优惠券
     */
    private void submitSelectedCoupons() {
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.modifyOrderCoupon(joinSelectedCouponIds()), new CommonCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                handleResponse(s);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            public void handleResponse(String payload) {
                handleSubmitResult(payload);
            }
        }));
    }

    /**
     * A null parse, a null result or a null amount all leave the screen open with no message. Only
     * a code other than 1 shows the server's text.
     */
    public void handleSubmitResult(String payload) {
        UpdateOrderCoupon updateOrderCoupon = JsonParser.fromJson(UpdateOrderCoupon.class, payload);
        if (updateOrderCoupon == null) return;
        if (updateOrderCoupon.getCode() == 1) {
            UpdateOrderCoupon.UpdateOrderCouponResultBean result = updateOrderCoupon.getResult();
            if (result != null) {
                ConfirmOrderBean.Result.Amount amount = result.getAmount();
                if (amount != null) {
                    // The launching intent is reused as the result data, so its original extras
                    // travel back along with the new ones.
                    Intent data = getIntent();
                    Bundle extras = new Bundle();
                    // Amount is Serializable so it can be put in the Bundle; ConfirmOrderActivity
                    // casts it back from the same key.
                    extras.putSerializable("orderPriceInfo", amount);
                    extras.putString("userCouponIds", joinSelectedCouponIds());
                    extras.putInt("couponNumber", couponCount);
                    data.putExtras(extras);
                    setResult(200, data);
                    finish();
                }
            }
        } else {
            showToast(updateOrderCoupon.getMsg());
        }
    }

    /**
     * 选择优惠券
     */
    private void toggleCoupon(int pos) {
        // Positions outside availableCoupons are ignored. The rule depends on how many coupons are
        // already selected, and any count above two (possible after preselection) makes a tap do
        // nothing.
        if (availableCoupons != null && availableCoupons.size() > pos) {
            CouponListBean.Result coupon = availableCoupons.get(pos);
            if (selectedCoupons.size() == 0) {
                // 直接添加优惠券
                coupon.setChoose(true);
                selectedCoupons.add(coupon);
                couponAdapter.notifyDataSetChanged();
            } else if (selectedCoupons.size() == 1) {
                // With one coupon selected, a tapped coupon that is already chosen must be that
                // same coupon, so it is deselected. Otherwise the tapped coupon is added if it or
                // the selected one is stackable; when selected A is not stackable and tapped B is,
                // B is still added. Two non-stackable coupons are refused with a toast.
                CouponListBean.Result selected = selectedCoupons.get(0);
                if (coupon.isChoose()) {
                    // 取消优惠券
                    coupon.setChoose(false);
                    selectedCoupons.remove(coupon);
                    couponAdapter.notifyDataSetChanged();
                } else {
                    if (coupon.getIsAllowStackable()) {
                        coupon.setChoose(true);
                        selectedCoupons.add(coupon);
                        couponAdapter.notifyDataSetChanged();
                    } else {
                        if (selected.getIsAllowStackable()) {
                            coupon.setChoose(true);
                            selectedCoupons.add(coupon);
                            couponAdapter.notifyDataSetChanged();
                        } else {
                            showToast("该优惠券不支持叠加使用");
                        }
                    }
                }
            } else if (selectedCoupons.size() == 2) {
                // 不支持超过两张优惠券
                if (coupon.isChoose()) {
                    // 取消优惠券
                    coupon.setChoose(false);
                    selectedCoupons.remove(coupon);
                    couponAdapter.notifyDataSetChanged();
                } else {
                    showToast("最多只能使用2张优惠券");
                }
            }
        }
    }

    /**
     * Appends each id followed by a comma, then drops the last character. So ids 12 and 15 give
     * "12,15," and then "12,15", and no selection returns "".
     */
    private String joinSelectedCouponIds() {
        TextBuilder.TextChainBuilder builder = TextBuilder.create();
        for (int i = 0; i < this.selectedCoupons.size(); i++) {
            builder.append(this.selectedCoupons.get(i).getUserCouponID().intValue()).append(",");
        }
        String couponIds = builder.build();
        if (!TextUtils.isEmpty(couponIds)) {
            return couponIds.substring(0, couponIds.length() - 1);
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_coupon_tv_sure:
                submitSelectedCoupons();
                break;
            default:
                break;
        }
    }
}
