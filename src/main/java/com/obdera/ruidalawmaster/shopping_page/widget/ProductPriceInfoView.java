/*
 * Shows an order's price breakdown (goods total, postage, coupon deduction, price adjustment and
 * the amount paid) inside a FrameLayout built from one inflated layout. Each constructor inflates
 * the same layout and caches the child views, so either bind method can be called any time after
 * construction. bindAmount fills every row and shows the adjustment row only when the adjustment
 * is non-empty and not written as "0" or "0.00". bindAmountNoCoupon fills the same totals but
 * hides both discount rows. The caller supplies the payment title prefix, and "款：" is appended to
 * it.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderDetailsInfo;

public class ProductPriceInfoView extends FrameLayout {

    private TextView totalPriceView;//商品总价
    private TextView postageView;//邮费
    /**
     * Row that wraps changePriceView; its visibility, not the text, decides whether the adjustment
     * appears at all.
     */
    private RelativeLayout bossCouponLayout;//老板优惠
    /**
     * Hidden by bindAmountNoCoupon; bindAmount never changes this row's visibility, so it keeps
     * whatever state the last call left.
     */
    private RelativeLayout couponMoneyLayout;//优惠券优惠
    private TextView couponMoneyView;//优惠券优惠
    private TextView changePriceView;//老板优惠
    private TextView actualPaymentTitleView;//实付款
    private TextView actualPaymentView;//实付款

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout
     * and findViewById on this view resolves them.
     */
    public ProductPriceInfoView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.product_price_info_view_layout, this, true);
        totalPriceView = (TextView) findViewById(R.id.product_price_info_total_rice_tv);
        postageView = (TextView) findViewById(R.id.product_price_info_fare_rice_tv);
        bossCouponLayout = (RelativeLayout) findViewById(R.id.product_price_info_boss_coupon_layout);
        couponMoneyLayout = (RelativeLayout) findViewById(R.id.product_price_info_coupon_money_layout);
        couponMoneyView = (TextView) findViewById(R.id.product_price_info_coupon_money_tv);
        changePriceView = (TextView) findViewById(R.id.product_price_info_change_price_tv);
        actualPaymentTitleView = (TextView) findViewById(R.id.product_price_info_view_actual_payment_title_tv);
        actualPaymentView = (TextView) findViewById(R.id.product_price_info_view_actual_payment_tv);
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public ProductPriceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_price_info_view_layout, this, true);
        totalPriceView = (TextView) findViewById(R.id.product_price_info_total_rice_tv);
        postageView = (TextView) findViewById(R.id.product_price_info_fare_rice_tv);
        bossCouponLayout = (RelativeLayout) findViewById(R.id.product_price_info_boss_coupon_layout);
        couponMoneyLayout = (RelativeLayout) findViewById(R.id.product_price_info_coupon_money_layout);
        couponMoneyView = (TextView) findViewById(R.id.product_price_info_coupon_money_tv);
        changePriceView = (TextView) findViewById(R.id.product_price_info_change_price_tv);
        actualPaymentTitleView = (TextView) findViewById(R.id.product_price_info_view_actual_payment_title_tv);
        actualPaymentView = (TextView) findViewById(R.id.product_price_info_view_actual_payment_tv);
    }

    /**
     * Same setup again, with a default style attribute passed to the superclass.
     */
    public ProductPriceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.product_price_info_view_layout, this, true);
        totalPriceView = (TextView) findViewById(R.id.product_price_info_total_rice_tv);
        postageView = (TextView) findViewById(R.id.product_price_info_fare_rice_tv);
        bossCouponLayout = (RelativeLayout) findViewById(R.id.product_price_info_boss_coupon_layout);
        couponMoneyLayout = (RelativeLayout) findViewById(R.id.product_price_info_coupon_money_layout);
        couponMoneyView = (TextView) findViewById(R.id.product_price_info_coupon_money_tv);
        changePriceView = (TextView) findViewById(R.id.product_price_info_change_price_tv);
        actualPaymentTitleView = (TextView) findViewById(R.id.product_price_info_view_actual_payment_title_tv);
        actualPaymentView = (TextView) findViewById(R.id.product_price_info_view_actual_payment_tv);
    }

    /**
     * 展示商品价格介绍
     *
     * @param amount        价格信息
     * @param paymentStatus 实付款标题前缀
     */
    public void bindAmount(MyOrderDetailsInfo.ResultBean.Amount amount, String paymentStatus) {
        // A null amount returns at once and leaves every row showing what an earlier bind wrote.
        if (amount == null) {
            return;
        }
        //商品总额
        totalPriceView.setText(TextBuilder.create().append("¥").append(amount.getTotalAmount()).build());
        //邮费
        postageView.setText(TextBuilder.create().append("¥").append(amount.getPostFee()).build());
        //优惠券
        couponMoneyView.setText(TextBuilder.create().append("-¥").append(amount.getCouponAmount()).build());
        //改价
        if (TextUtils.isEmpty(amount.getAdjustAmount()) || TextUtils.equals("0", amount.getAdjustAmount()) || TextUtils.equals("0.00", amount.getAdjustAmount())) {
            // Only an empty string, "0" and "0.00" count as no adjustment; a value such as "0.0"
            // fails all three checks, so the row shows "-¥0.0".
            bossCouponLayout.setVisibility(GONE);
        } else {
            // Set VISIBLE explicitly because an earlier bind with no adjustment may have left the
            // row GONE.
            bossCouponLayout.setVisibility(VISIBLE);
            // A minus sign is prefixed, as on the coupon row: an adjustment of "5.00" reads
            // "-¥5.00".
            changePriceView.setText(TextBuilder.create().append("-¥").append(amount.getAdjustAmount()).build());
        }
        // The paid amount is shown as given by getPaymentAmount; this view does not derive it from
        // the total, postage and discounts.
        actualPaymentView.setText(TextBuilder.create().append("¥").append(amount.getPaymentAmount()).build());
        // With paymentStatus "实付" the title reads "实付款："; the caller chooses the prefix to match
        // the order's state.
        actualPaymentTitleView.setText(TextBuilder.create().append(paymentStatus).append("款：").build());
    }

    /**
     * 展示商品价格介绍（不展示优惠）
     *
     * @param amount        价格信息
     * @param paymentStatus 实付款标题前缀
     */
    public void bindAmountNoCoupon(MyOrderDetailsInfo.ResultBean.Amount amount, String paymentStatus) {
        // A null amount leaves the view unchanged.
        if (amount == null) {
            return;
        }
        //商品总额
        totalPriceView.setText(TextBuilder.create().append("¥").append(amount.getTotalAmount()).build());
        //邮费
        postageView.setText(TextBuilder.create().append("¥").append(amount.getPostFee()).build());
        //优惠券
        couponMoneyLayout.setVisibility(GONE);

        // The adjustment row is hidden whatever the adjustment value is, so only total, postage
        // and paid amount remain visible.
        bossCouponLayout.setVisibility(GONE);

        // The paid amount is shown as supplied, even though no deduction rows are visible next to
        // it.
        actualPaymentView.setText(TextBuilder.create().append("¥").append(amount.getPaymentAmount()).build());
        actualPaymentTitleView.setText(TextBuilder.create().append(paymentStatus).append("款：").build());
    }

}
