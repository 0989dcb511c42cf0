/*
 * Shows a cart's price breakdown in a self-contained panel: whichever constructor runs inflates
 * the same layout into this view and binds its rows, then setCouponDetailInfo fills them from the
 * cart result's amount data. Both the close icon and the outer detail layout send their clicks to
 * onClick, which hides this whole view. Filling the data never changes this view's visibility, so
 * the caller decides when to show it.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.GetCartListBean;

public class ShoppingCartBottomCouponDetailView extends FrameLayout implements View.OnClickListener {

    private ImageView closeIv;//关闭按钮
    private TextView productTotalPriceTv;//商品总价
    private RelativeLayout productCouponLayout;//商品优惠总额 布局
    private TextView productCouponTv;//商品优惠总额
    private TextView totalSubtractTv;//总额立减
    private TextView totalPriceTv;//合计

    public ShoppingCartBottomCouponDetailView(Context context) {
        super(context);
        // Inflating with attachToRoot true puts the layout's children inside this FrameLayout, so
        // the findViewById calls below search this view's own subtree and must come after this
        // line.
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_bottom_dialog_layout, this, true);
        closeIv = findViewById(R.id.shopping_cart_bottom_dialog_close_iv);
        // The outer layout is kept only as a local because it is needed just to register the click
        // listener.
        RelativeLayout rootLayout = findViewById(R.id.shopping_cart_bottom_coupon_detail_layout);
        productTotalPriceTv = findViewById(R.id.shopping_cart_bottom_dialog_product_total_price_tv);
        productCouponTv = findViewById(R.id.shopping_cart_bottom_dialog_product_coupon_tv);
        totalSubtractTv = findViewById(R.id.shopping_cart_bottom_dialog_total_subtract_tv);
        totalPriceTv = findViewById(R.id.shopping_cart_bottom_dialog_total_price_tv);
        productCouponLayout = findViewById(R.id.shopping_cart_bottom_dialog_product_coupon_layout);
        closeIv.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    /**
     * Same inflation and binding as the one-argument constructor; LayoutInflater calls this form
     * when the view is declared in XML.
     */
    public ShoppingCartBottomCouponDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_bottom_dialog_layout, this, true);
        closeIv = findViewById(R.id.shopping_cart_bottom_dialog_close_iv);
        RelativeLayout rootLayout = findViewById(R.id.shopping_cart_bottom_coupon_detail_layout);
        productTotalPriceTv = findViewById(R.id.shopping_cart_bottom_dialog_product_total_price_tv);
        productCouponTv = findViewById(R.id.shopping_cart_bottom_dialog_product_coupon_tv);
        totalSubtractTv = findViewById(R.id.shopping_cart_bottom_dialog_total_subtract_tv);
        totalPriceTv = findViewById(R.id.shopping_cart_bottom_dialog_total_price_tv);
        productCouponLayout = findViewById(R.id.shopping_cart_bottom_dialog_product_coupon_layout);
        closeIv.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    /**
     * Same inflation and binding again, for callers that also pass a default style attribute.
     */
    public ShoppingCartBottomCouponDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_bottom_dialog_layout, this, true);
        closeIv = findViewById(R.id.shopping_cart_bottom_dialog_close_iv);
        RelativeLayout rootLayout = findViewById(R.id.shopping_cart_bottom_coupon_detail_layout);
        productTotalPriceTv = findViewById(R.id.shopping_cart_bottom_dialog_product_total_price_tv);
        productCouponTv = findViewById(R.id.shopping_cart_bottom_dialog_product_coupon_tv);
        totalSubtractTv = findViewById(R.id.shopping_cart_bottom_dialog_total_subtract_tv);
        totalPriceTv = findViewById(R.id.shopping_cart_bottom_dialog_total_price_tv);
        productCouponLayout = findViewById(R.id.shopping_cart_bottom_dialog_product_coupon_layout);
        closeIv.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    /**
     * 显示购物车底部弹出的优惠详情
     */
    public void setCouponDetailInfo(GetCartListBean.ResultBean resultBean) {
        // A null result or a null amount returns before any text is touched, so the rows keep
        // whatever the previous call showed.
        if (resultBean == null) {
            return;
        }

        GetCartListBean.ResultBean.AmountBean amount = resultBean.getAmount();

        if (amount == null) {
            return;
        }

        //商品总价
        productTotalPriceTv.setText(TextBuilder.newBuilder().append("￥").append(amount.getTotalAmount()).build());

        //商品优惠总额
        if (TextUtils.isEmpty(amount.getCouponAmount()) || TextUtils.equals("0", amount.getCouponAmount())
                || TextUtils.equals("0.0", amount.getCouponAmount()) || TextUtils.equals("0.00", amount.getCouponAmount())) {
            // The test is on the coupon string itself: null, empty, "0", "0.0" or "0.00" hide the
            // row, while any other text, for example "12.5", shows the row as "-￥12.5".
            productCouponLayout.setVisibility(GONE);
        } else {
            productCouponLayout.setVisibility(VISIBLE);
            // Amounts are appended exactly as received, with no rounding or formatting, so the
            // server string decides how many decimals appear.
            productCouponTv.setText(TextBuilder.newBuilder().append("-￥").append(amount.getCouponAmount()).build());
        }

        //总额立减
        totalSubtractTv.setText(TextBuilder.newBuilder().append("-￥").append(amount.getSubtractAmount()).build());

        //合计
        totalPriceTv.setText(TextBuilder.newBuilder().append("￥").append(amount.getAfterAmount()).build());
    }

    @Override
    public void onClick(View v) {
        // Only the two IDs below are handled; any other click source does nothing.
        switch (v.getId()) {
            case R.id.shopping_cart_bottom_coupon_detail_layout: //优惠详情外层布局
            case R.id.shopping_cart_bottom_dialog_close_iv:      //关闭按钮
                // The view is hidden rather than removed, so it stays in its parent and can be
                // made visible again after new data is set.
                setVisibility(View.GONE);
                break;
        }
    }
}
