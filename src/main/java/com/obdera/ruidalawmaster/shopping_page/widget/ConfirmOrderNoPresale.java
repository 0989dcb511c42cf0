/*
 * Fills the price summary from a ConfirmOrderBean.Result.Amount: goods total, post fee and payment
 * amount, each prefixed with ¥, plus a coupon line. setProductPriceInfoData shows either the
 * coupon deduction or a no-coupon text. updatePaymentAmounts refreshes only the three amounts and
 * leaves the coupon line as an earlier call set it. updateAmountsWithCouponCount also redraws the
 * coupon line, choosing between deduction, no-coupon text and a count of usable coupons.
 * getCouponLayout exposes the coupon row to the owner.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ConfirmOrderBean;

/**
 * 确认订单商品价格
 */

public class ConfirmOrderNoPresale extends FrameLayout {
    private RelativeLayout couponLayout;
    private TextView goodsAllPriceTv;
    private TextView freightTv;
    private ImageView couponRightIv;
    private TextView preferentialAmountTv;
    private TextView afterAmountTv;
    /**
     * Written only by setProductPriceInfoData, parsed from the coupon string, with 0 for a null or
     * empty value.
     */
    private float couponAmount;

    /**
     * All three constructors inflate the same layout and look up the same six views, so a changed
     * view id has to be updated in each of them.
     */
    public ConfirmOrderNoPresale(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.confirm_order_no_presale_view_layout, this, true);
        couponLayout = (RelativeLayout) findViewById(R.id.confirm_order_product_price_info_coupon_layout);
        goodsAllPriceTv = (TextView) findViewById(R.id.confirm_order_goods_all_price_tv);
        freightTv = (TextView) findViewById(R.id.confirm_order_freight_tv);
        couponRightIv = (ImageView) findViewById(R.id.confirm_order_coupon_layout_right_iv);
        preferentialAmountTv = (TextView) findViewById(R.id.confirm_order_coupon_layout_preferential_amount_tv);
        afterAmountTv = (TextView) findViewById(R.id.confirm_order_after_amount_tv);
    }

    public ConfirmOrderNoPresale(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.confirm_order_no_presale_view_layout, this, true);
        couponLayout = (RelativeLayout) findViewById(R.id.confirm_order_product_price_info_coupon_layout);
        goodsAllPriceTv = (TextView) findViewById(R.id.confirm_order_goods_all_price_tv);
        freightTv = (TextView) findViewById(R.id.confirm_order_freight_tv);
        couponRightIv = (ImageView) findViewById(R.id.confirm_order_coupon_layout_right_iv);
        preferentialAmountTv = (TextView) findViewById(R.id.confirm_order_coupon_layout_preferential_amount_tv);
        afterAmountTv = (TextView) findViewById(R.id.confirm_order_after_amount_tv);
    }

    public ConfirmOrderNoPresale(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.confirm_order_no_presale_view_layout, this, true);
        couponLayout = (RelativeLayout) findViewById(R.id.confirm_order_product_price_info_coupon_layout);
        goodsAllPriceTv = (TextView) findViewById(R.id.confirm_order_goods_all_price_tv);
        freightTv = (TextView) findViewById(R.id.confirm_order_freight_tv);
        couponRightIv = (ImageView) findViewById(R.id.confirm_order_coupon_layout_right_iv);
        preferentialAmountTv = (TextView) findViewById(R.id.confirm_order_coupon_layout_preferential_amount_tv);
        afterAmountTv = (TextView) findViewById(R.id.confirm_order_after_amount_tv);
    }

    public void setProductPriceInfoData(ConfirmOrderBean.Result.Amount amount){
        goodsAllPriceTv.setText(TextBuilder.create().append("¥").append(amount.getTotalAmount()).build());
        freightTv.setText(TextBuilder.create().append("¥").append(amount.getPostFee()).build());
        // Only emptiness is checked before parsing, so a non-numeric coupon string throws
        // NumberFormatException here, before any text is set.
        couponAmount = TextUtils.isEmpty(amount.getCouponAmount()) ? 0f : Float.parseFloat(amount.getCouponAmount());
        // Treats the amount as a real discount unless it is empty or spelled exactly "0", "0.0" or
        // "0.00". For example, "12.5" shows "-¥12.5" and makes the arrow visible.
        if(!TextUtils.isEmpty(amount.getCouponAmount())&& !TextUtils.equals("0", amount.getCouponAmount())&& !TextUtils.equals("0.0", amount.getCouponAmount())&&!TextUtils.equals("0.00", amount.getCouponAmount())){
            couponRightIv.setVisibility(VISIBLE);
            preferentialAmountTv.setText(TextBuilder.create().append("-¥").append(amount.getCouponAmount()).build());
        }else if(couponAmount == 0f){
            preferentialAmountTv.setText("暂无可用优惠券");
            couponRightIv.setVisibility(INVISIBLE);
        }
        afterAmountTv.setText(TextBuilder.create().append("¥").append(amount.getPaymentAmount()).build());
    }

    /**
     * Does not touch preferentialAmountTv or the arrow, so the coupon line keeps whatever an
     * earlier call showed.
     */
    public void updatePaymentAmounts(ConfirmOrderBean.Result.Amount amount){
        goodsAllPriceTv.setText(TextBuilder.create().append("¥").append(amount.getTotalAmount()).build());
        freightTv.setText(TextBuilder.create().append("¥").append(amount.getPostFee()).build());
        afterAmountTv.setText(TextBuilder.create().append("¥").append(amount.getPaymentAmount()).build());
    }

    /**
     * The coupon text takes priority over the count: a discount of "5" shows "-¥5" even with
     * couponCount 3. With no discount, a count of 0 shows the no-coupon text and hides the arrow.
     * A count of 3 shows "3张可用" with the arrow visible.
     */
    public void updateAmountsWithCouponCount(ConfirmOrderBean.Result.Amount amount, int couponCount){
        goodsAllPriceTv.setText(TextBuilder.create().append("¥").append(amount.getTotalAmount()).build());
        freightTv.setText(TextBuilder.create().append("¥").append(amount.getPostFee()).build());
        if(!TextUtils.isEmpty(amount.getCouponAmount())&& !TextUtils.equals("0", amount.getCouponAmount())&& !TextUtils.equals("0.0", amount.getCouponAmount())&&!TextUtils.equals("0.00", amount.getCouponAmount())){
            couponRightIv.setVisibility(VISIBLE);
            preferentialAmountTv.setText(TextBuilder.create().append("-¥").append(amount.getCouponAmount()).build());
        }else if(couponCount == 0){
            preferentialAmountTv.setText("暂无可用优惠券");
            couponRightIv.setVisibility(INVISIBLE);
        }else {
            couponRightIv.setVisibility(VISIBLE);
            preferentialAmountTv.setText(TextBuilder.create().append(couponCount).append("张可用").build());
        }
        afterAmountTv.setText(TextBuilder.create().append("¥").append(amount.getPaymentAmount()).build());
    }

    /**
     * Returns the row view itself; this class registers no listener on it.
     */
    public RelativeLayout getCouponLayout() {
        return couponLayout;
    }
}
