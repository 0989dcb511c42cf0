/*
 * Order confirmation screen. bindActivity finds the address, price and amount-detail views and
 * builds a non-scrolling goods list with its own adapter; the caller then supplies goods, an
 * address and amounts. Both amount methods pass two values to showPrices: the payment amount,
 * scaled to two places with ROUND_UP, and the total discount. They differ only in how the
 * amount-detail view is updated.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.ConfirmOrderRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ConfirmOrderBean;
import com.obdera.ruidalawmaster.shopping_page.widget.ConfirmOrderNoPresale;
import com.obdera.ruidalawmaster.shopping_page.widget.ReceivingAddressView;

import java.math.BigDecimal;

/**
 * ConfirmOrderPage 确认订单
 */
public class ConfirmOrderPage extends BaseMvpView {
    private RelativeLayout rootView;
    private TextView actualPriceText;
    private TextView allCouponPriceText;
    private ReceivingAddressView receivingAddressView;
    private TextView makeUpDifferenceText;
    private ConfirmOrderNoPresale productPriceInfoView;
    private RecyclerView goodsRecyclerView;

    private ConfirmOrderRecyclerAdapter goodsAdapter;

    private String paymentNote;

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle(activity.getString(R.string.shopping_mall_confirm_order));
        rootView = (RelativeLayout) findView(R.id.confirm_order_rootView);
        actualPriceText = (TextView) findView(R.id.confirm_order_actual_price_tv);
        allCouponPriceText = (TextView) findView(R.id.confirm_order_actual_all_coupon_price_tv);
        receivingAddressView = (ReceivingAddressView) findView(R.id.confirm_order_receiving_address_view);
        makeUpDifferenceText = (TextView) findView(R.id.confirm_order_make_up_the_difference_tv);
        productPriceInfoView = (ConfirmOrderNoPresale) findView(R.id.confirm_order_product_price_info_view);


        goodsRecyclerView = (RecyclerView) findView(R.id.order_details_goods_info_details_recyclerView);
        // Vertical scrolling is switched off for this list, so any scrolling of the goods has to
        // come from the layout around it.
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is created once here and kept, so showGoods only replaces its product list
        // rather than attaching a new adapter.
        goodsAdapter = new ConfirmOrderRecyclerAdapter();
        goodsRecyclerView.setAdapter(goodsAdapter);
    }

    /**
     * Uses goodsAdapter, so this must not run before bindActivity.
     */
    public void showGoods(ConfirmOrderBean.Result bean) {
        goodsAdapter.setProductLists(bean.getProductList());
    }

    public void showAddress(String name, String phone, String addr, boolean needChange) {
        // Skips silently when the address view has not been found.
        if (receivingAddressView != null) {
            receivingAddressView.setAddressInfo(name, phone, addr, needChange);
        }
    }

    public void showAmountWithPresale(ConfirmOrderBean.Result.Amount bean, int preferentialAmountCount) {
        // Unlike showAmount, the detail view also receives preferentialAmountCount.
        productPriceInfoView.updateAmountsWithCouponCount(bean, preferentialAmountCount);
        showPrices(CommonUtils.setScale((bean.getPaymentAmount()), 2, BigDecimal.ROUND_UP), bean.getFavourableAmount());
    }

    public void showAmount(ConfirmOrderBean.Result.Amount bean) {
        productPriceInfoView.updatePaymentAmounts(bean);
        // ROUND_UP is requested here, while AvailableProductsPage asks for HALF_UP when it scales
        // its amounts.
        showPrices(CommonUtils.setScale((bean.getPaymentAmount()), 2, BigDecimal.ROUND_UP), bean.getFavourableAmount());
    }

    public void showProductPriceInfo(ConfirmOrderBean.Result.Amount bean) {
        productPriceInfoView.setProductPriceInfoData(bean);
    }

    /**
     * paymentAmount is already scaled; favourableAmount is shown as received and hidden when empty, "0" or "0.00".
     */
    public void showPrices(BigDecimal paymentAmount, String favourableAmount) {
        //实际支付
        actualPriceText.setText(TextBuilder.create()
                .append("￥")
                .append(paymentAmount)
                .build());

        //总优惠
        if (TextUtils.isEmpty(favourableAmount) || TextUtils.equals("0", favourableAmount) || TextUtils.equals("0.00", favourableAmount)) {
            // An empty, "0" or "0.00" discount removes the line from the layout with GONE instead
            // of showing a zero.
            allCouponPriceText.setVisibility(View.GONE);
        } else {
            allCouponPriceText.setVisibility(View.VISIBLE);
            // The text is the prefix plus the raw string, so "3.50" shows 共优惠：¥3.50; no rounding
            // is applied here.
            allCouponPriceText.setText(TextBuilder.create()
                    .append("共优惠：¥")
                    .append(favourableAmount)
                    .build());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order_layout;
    }
}
