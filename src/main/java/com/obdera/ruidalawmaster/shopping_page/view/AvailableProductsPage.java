/*
 * Shows the products a coupon can be used on. bindActivity must run first, because it finds every
 * view the show methods write to. After that, the caller hands in a list adapter, the coupon's
 * threshold and discount for the top tip, and an amount result for the bottom bar. The bottom bar
 * shows the subtotal and then one of three things: the discount already earned, the amount still
 * needed, or a prompt to shop. Its cart button opens the shopping cart.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.activity.ShoppingCartActivity;
import com.obdera.ruidalawmaster.shopping_page.adapter.AvailableProductsRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CouponAmountBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;

/**
 * AvailableProductsPage 可用商品list
 */
public class AvailableProductsPage extends BaseMvpView {
    private Context context;
    private TextView tipsText;
    private TextView subtotalPriceText;
    private TextView bottomTipsText;
    private RecyclerView productsRecyclerView;

    /**
     * Public, so code outside the page can reach the refresh layout; pull-to-refresh is turned off
     * in bindActivity.
     */
    public SmartRefreshLayout refreshLayout;

    @Override
    public void bindActivity() {
        super.bindActivity();
        context = getActivity();
        titleView.setTitle("可用商品");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        tipsText = (TextView) findView(R.id.available_products_tips_tv);
        subtotalPriceText = (TextView) findView(R.id.available_products_bottom_xiao_ji_price_tv);
        bottomTipsText = (TextView) findView(R.id.available_products_bottom_tips_tv);
        productsRecyclerView = (RecyclerView) findView(R.id.available_products_recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        TextView shoppingCartTv = (TextView) findView(R.id.available_products_bottom_go_to_shopping_cart_tv);
        shoppingCartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.start(context);
            }
        });
    }

    /**
     * Each call installs a fresh vertical LinearLayoutManager together with the given adapter.
     */
    public void showProducts(AvailableProductsRecyclerAdapter recyclerAdapter) {
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        productsRecyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * 优惠券顶部提示文字
     */
    public void showCouponTips(CouponListBean.Result bean) {
        // A threshold above zero gives the "spend X, get Y off" wording, and zero or less gives
        // the plain "Y off" wording. getSatisfyMoney must hold text that Float.parseFloat accepts,
        // or it throws NumberFormatException.
        if (Float.parseFloat(bean.getSatisfyMoney()) > 0) {
            tipsText.setText(TextBuilder.create()
                    .append("以下商品可使用满")
                    .append(CommonUtils.divideToInt(bean.getSatisfyMoney(), "1", 0, 4))
                    .append("元减")
                    .append(CommonUtils.divideToInt(bean.getSubtractMoney(), "1", 0, 4))
                    .append("元的优惠券")
                    .build());
        } else {
            tipsText.setText(TextBuilder.create()
                    .append("以下商品可使用优惠券立减")
                    .append(CommonUtils.divideToInt(bean.getSubtractMoney(), "1", 0, 4))
                    .append("元")
                    .build());
        }
    }

    public void showAmount(CouponAmountBean.Result bean) {
        String priceText = TextBuilder.create()
                .append("¥")
                .append(bean.getTotalAmount())
                .build();
        // The size span covers index 0 to 1, so only the leading ¥ is drawn at 0.6 of the text
        // size.
        subtotalPriceText.setText(SpannableTextBuilder.from(priceText, context)
                .setRelativeSize(0.6f)
                .setStart(0).setEnd(1)
                .build());
        // Only an empty total or the exact strings "0.00" and "0" count as no purchase; every
        // other total goes on to the discount tips.
        if (!TextUtils.isEmpty(bean.getTotalAmount())
                && !TextUtils.equals("0.00",bean.getTotalAmount())
                && !TextUtils.equals("0",bean.getTotalAmount())){
            // An empty difference means the threshold is met, so the tip shows the discount
            // itself; otherwise it shows how much more must be bought.
            if (TextUtils.isEmpty(bean.getDiffAmount())){
                String tips=TextBuilder.create()
                        .append("下单使用该券可立减")
                        .append("¥")
                        .append(CommonUtils.setScale(bean.getSubtractAmount(),2,BigDecimal.ROUND_HALF_UP))
                        .build();
                // The fixed prefix is nine characters, so the red span starts at the ¥ and runs to
                // the end. For an amount written 5.00 the text is 下单使用该券可立减¥5.00, and indexes 9 to
                // 14 turn red.
                SpannableStringBuilder ssb = SpannableTextBuilder.from(tips, context)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF443F))
                        .setStart(9)
                        .setEnd(tips.length())
                        .build();
                bottomTipsText.setText(ssb);
            }else {
                String needPay=TextBuilder.create()
                        .append("¥")
                        .append(CommonUtils.setScale(bean.getDiffAmount(),2,BigDecimal.ROUND_HALF_UP))
                        .build();
                String tips=TextBuilder.create()
                        .append("再买")
                        .append(needPay)
                        .append("可享受优惠")
                        .build();
                // The red span starts after the two-character prefix and ends after needPay, so
                // only the price is coloured. For needPay ¥12.50 (six characters) it covers
                // indexes 2 to 8 and leaves 可享受优惠 uncoloured.
                SpannableStringBuilder ssb = SpannableTextBuilder.from(tips, context)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF443F))
                        .setStart(2)
                        .setEnd(needPay.length()+2)
                        .build();
                bottomTipsText.setText(ssb);
            }
        }else {
            // An empty or zero subtotal gets a plain prompt to go pick products, with no coloured
            // span.
            bottomTipsText.setText("快去选购商品参加活动吧…");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_available_products_layout;
    }
}
