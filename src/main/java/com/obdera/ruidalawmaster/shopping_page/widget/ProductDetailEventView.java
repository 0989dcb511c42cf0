/*
 * The limited-time offer block of the product detail page. Each constructor inflates the event
 * layout and looks up the label, price, count and time views, including one TagTextView.
 * stopCountDown resets the CountdownHandler held in countDownHelper and does nothing while that
 * field is null.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CountdownHandler;
import com.view.text.view.TagTextView;

/*
 * 功能：商品详细页限时优惠view
 */
public class ProductDetailEventView extends FrameLayout {

    /**
     * Views resolved once per constructor from the inflated event layout.
     */
    private TextView labelTextView, surplusTimeTextView, surplusTimeTypeTextView, priceTextView, buyCountTextView, surplusCountTextView;
    private TagTextView initPriceTextView;

    /**
     * Countdown driver for this block. While it is null, stopCountDown returns without doing
     * anything.
     */
    private CountdownHandler countDownHelper;

    public ProductDetailEventView(Context context) {
        super(context);
        // With attachToRoot true the event layout becomes this view's child, so the lookups below
        // find their ids. The other two constructors repeat the same steps with the attributes and
        // style they receive.
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_event_view_layout, this, true);

        labelTextView = findViewById(R.id.product_detail_event_label_tv);
        initPriceTextView = findViewById(R.id.product_detail_event_init_price_tv);
        surplusTimeTextView = findViewById(R.id.product_detail_surplus_time_tv);
        surplusTimeTypeTextView = findViewById(R.id.product_detail_surplus_time_type_tv);
        priceTextView = findViewById(R.id.product_detail_event_price_tv);
        buyCountTextView = findViewById(R.id.product_detail_buy_count_tv);
        surplusCountTextView = findViewById(R.id.product_detail_surplus_count_tv);
    }

    public ProductDetailEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_event_view_layout, this, true);

        labelTextView = findViewById(R.id.product_detail_event_label_tv);
        initPriceTextView = findViewById(R.id.product_detail_event_init_price_tv);
        surplusTimeTextView = findViewById(R.id.product_detail_surplus_time_tv);
        surplusTimeTypeTextView = findViewById(R.id.product_detail_surplus_time_type_tv);
        priceTextView = findViewById(R.id.product_detail_event_price_tv);
        buyCountTextView = findViewById(R.id.product_detail_buy_count_tv);
        surplusCountTextView = findViewById(R.id.product_detail_surplus_count_tv);
    }

    public ProductDetailEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_event_view_layout, this, true);

        labelTextView = findViewById(R.id.product_detail_event_label_tv);
        initPriceTextView = findViewById(R.id.product_detail_event_init_price_tv);
        surplusTimeTextView = findViewById(R.id.product_detail_surplus_time_tv);
        surplusTimeTypeTextView = findViewById(R.id.product_detail_surplus_time_type_tv);
        priceTextView = findViewById(R.id.product_detail_event_price_tv);
        buyCountTextView = findViewById(R.id.product_detail_buy_count_tv);
        surplusCountTextView = findViewById(R.id.product_detail_surplus_count_tv);
    }

    /**
     * Resets the countdown handler if one is held. It can be called whether or not a countdown was
     * ever set up.
     */
    public void stopCountDown() {
        if (countDownHelper != null) {
            countDownHelper.reset();
        }
    }
}
