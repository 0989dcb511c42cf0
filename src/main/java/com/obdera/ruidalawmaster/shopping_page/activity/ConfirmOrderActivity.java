/*
 * Shows the order-confirmation screen: the goods, prices, default address and coupon. It also lets
 * the user change the address and coupons before submitting the order. fromType chooses the load
 * request: 1 loads by productID, 2 loads the default order, and any other value loads nothing. The
 * address and coupon pickers both use request code 0 and are told apart in onActivityResult by
 * result code; their results update addressId, couponIds and the shown prices. Paying requires an
 * addressId, then creates the order, opens CashierDeskActivity with the result and finishes.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mine_page.activity.MyReceiverAddressActivity;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.view.ConfirmOrderPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ConfirmOrderBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CreateOrderBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.UpdateOrderCoupon;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;

public class ConfirmOrderActivity extends ActivityPresenter<ConfirmOrderPage> implements View.OnClickListener {
    private String productId;
    /**
     * Set in bindOrderInfo only when the server's address is the default one, or later by the
     * address picker. Payment stays blocked while it is empty.
     */
    private String addressId;
    private int fromType;
    /**
     * Filled from the server's coupon or from ChooseCouponActivity's result, and passed back to
     * that screen on the next open so the same coupons start selected.
     */
    private String couponIds;

    @Override
    protected void handleIntent(Intent intent) {
        // The keys match those written by start(); a missing "from" becomes 0, so initView loads
        // nothing.
        if (intent == null) return;
        productId = intent.getStringExtra("productID");
        fromType = intent.getIntExtra("from", 0);
    }

    @Override
    protected Class<ConfirmOrderPage> getDelegateClass() {
        return ConfirmOrderPage.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        delegate.setClickListeners(this, R.id.confirm_order_go_to_payment_tv, R.id.confirm_order_receiving_address_view, R.id.confirm_order_product_price_info_coupon_layout);
    }

    @Override
    public void initView() {
        if (fromType == 1) {
            requestOrderInfo(productId);
        } else if (fromType == 2) {
            requestDefaultOrder();
        }
    }

    public void requestOrderInfo(String productId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(this, "请连接网络");
            return;
        }
        ShoppingModel.getInstance().getData(ShoppingRequests.confirmOrderById(productId), orderInfoCallback);
    }

    public void requestDefaultOrder() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(this, "请连接网络");
            return;
        }
        ShoppingModel.getInstance().getData(ShoppingRequests.confirmOrder(), orderInfoCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.confirm_order_receiving_address_view:
                // 选择收货人信息
                MyReceiverAddressActivity.startForResult(this, 0);
                break;
            case R.id.confirm_order_product_price_info_coupon_layout:
                // 选择优惠券
                ChooseCouponActivity.start(this, couponIds == null ? "" : couponIds);
                break;
            case R.id.confirm_order_go_to_payment_tv:
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.show(this, "请选择正确的收货地址!");
                    return;
                }
                submitOrder(addressId);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both load paths. Its start, completion and error hooks are empty, so loading shows
     * no indicator and a failed request shows nothing to the user.
     */
    private CommonCallBack orderInfoCallback = new CommonCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            handleResponse(s);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(ApiException e) {
        }


        // A null parse is dropped silently; a code other than 1 shows the server message; only
        // code 1 binds the result.
        public void handleResponse(String payload) {
            ConfirmOrderBean confirmOrderBean = JsonParser.fromJson(ConfirmOrderBean.class, payload);
            if (confirmOrderBean == null) return;
            if (confirmOrderBean.getCode() != 1) {
                showToast(confirmOrderBean.getMsg());
                return;
            }
            bindOrderInfo(confirmOrderBean.getResult());
        }
    };

    /**
     * Goods are shown before the amount check, so a null amount still leaves the goods list
     * visible. Coupon and address are only bound when the amount is present.
     */
    public void bindOrderInfo(ConfirmOrderBean.Result result) {
        if (result == null) return;
        // 商品列表
        delegate.showGoods(result);

        ConfirmOrderBean.Result.Amount amount = result.getAmount();
        if (amount == null) return;
        // 商品+优惠总价格信息
        BigDecimal amountPayable = CommonUtils.setScale(amount.getPaymentAmount(), 2, BigDecimal.ROUND_UP);
        delegate.showPrices(amountPayable, amount.getFavourableAmount());
        // 商品原价信息去显示
        delegate.showProductPriceInfo(amount);

        //优惠券信息和收货地址
        ConfirmOrderBean.Result.Coupon coupon = result.getCoupon();
        ConfirmOrderBean.Result.Address adressInfo = result.getAddress();
        // Without a coupon id, couponIds keeps its earlier value instead of being cleared.
        if (coupon != null && coupon.getUserCouponID() != null) {
            couponIds = String.valueOf(coupon.getUserCouponID());
        }
        // A non-default address is not shown and leaves addressId empty, so the user must pick one
        // before paying.
        if (adressInfo != null && adressInfo.getAddressID() != null && adressInfo.getIsDefault()) {
            addressId = String.valueOf(adressInfo.getAddressID());
            // Province, city, area and street are joined with no separators into one display line.
            TextBuilder.TextChainBuilder builder = TextBuilder.create().
                    append(adressInfo.getProvinceName()).append(adressInfo.getCityName()).append(adressInfo.getAreaName()).append(adressInfo.getAddress());
            delegate.showAddress(adressInfo.getUserName(), adressInfo.getMobilePhone(), builder.build(), true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked province drives a postage recalculation through requestCouponAmount, while
        // the chosen address is shown at once without waiting for that reply.
        if (requestCode == 0 && resultCode == MyReceiverAddressActivity.RESULT_ADDRESS_PICKED) {
            //选中地址的结果
            if (data == null) return;
            Bundle extras = data.getExtras();
            addressId = extras.getString("addressID");
            String name = extras.getString("name");
            String phone = extras.getString("phone");
            String address = extras.getString("address");
            String provinceID = extras.getString("provinceID");
            //请求地址的邮费
            requestCouponAmount(provinceID);
            delegate.showAddress(name, phone, address, true);
        } else if (requestCode == 0 && resultCode == 200) {
            // 选中优惠券的结果，展示新的金额信息
            if (data == null) return;
            Bundle extras = data.getExtras();
            ConfirmOrderBean.Result.Amount amount = (ConfirmOrderBean.Result.Amount) extras.getSerializable("orderPriceInfo");
            // couponIds is updated before the amount check, so the selection is remembered even
            // when no amount came back.
            couponIds = extras.getString("userCouponIds");
            int couponNumber = extras.getInt("couponNumber");
            if (amount == null) return;
            delegate.showAmountWithPresale(amount, couponNumber);
        }
    }

    /**
     * 请求收货地址修改后的金额信息
     */
    private void requestCouponAmount(String provinceId) {
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.modifyPostFee(provinceId), new CommonCallBack<String>() {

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
                parseCouponAmount(payload);
            }
        }));
    }

    /**
     * 展示优惠券的金额
     */
    private void parseCouponAmount(String payload) {
        UpdateOrderCoupon updateOrderCoupon = JsonParser.fromJson(UpdateOrderCoupon.class, payload);
        if (updateOrderCoupon == null) return;
        if (updateOrderCoupon.getCode() == 1) {
            UpdateOrderCoupon.UpdateOrderCouponResultBean result = updateOrderCoupon.getResult();
            if (result != null) {
                ConfirmOrderBean.Result.Amount amount = result.getAmount();
                if (amount != null) {
                    delegate.showAmount(amount);
                }
            }
        } else {
            showToast(updateOrderCoupon.getMsg());
        }
    }


    /**
     * 提交订单的请求
     */
    private void submitOrder(String addressId) {
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.createOrder(addressId), new CommonCallBack<String>() {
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
                CreateOrderBean createOrderBean = JsonParser.fromJson(CreateOrderBean.class, payload);
                if (createOrderBean == null) return;
                if (createOrderBean.getCode() == 1) {
                    // 下单成功
                    CashierDeskActivity.start(ConfirmOrderActivity.this, String.valueOf(createOrderBean.getResult()));
                    finish();
                } else {
                    showToast(createOrderBean.getMsg());
                }
            }
        }));
    }

    public static void start(Context context, String productId, int fromType) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("productID", productId);
        intent.putExtra("from", fromType);
        context.startActivity(intent);
    }
}
