/*
 * Displays a recipient's name, phone and address in a FrameLayout, with a right arrow that can be
 * shown or hidden. All three constructors share initViews, which inflates the layout and caches
 * the four child views before setAddressInfo writes to them.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

public class ReceivingAddressView extends FrameLayout {
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private ImageView rightArrowView;

    public ReceivingAddressView(Context context) {
        super(context);
        initViews(context);
    }

    public ReceivingAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ReceivingAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with the given context and attachToRoot true, so the views become children of this
     * layout and the findViewById calls below resolve them.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.receiving_address_view_layout, this, true);
        nameView = (TextView) findViewById(R.id.confirm_order_name_tv);
        phoneView = (TextView) findViewById(R.id.confirm_order_phone_tv);
        addressView = (TextView) findViewById(R.id.confirm_order_address_tv);
        rightArrowView = (ImageView) findViewById(R.id.confirm_order_address_right_iv);
    }


    /**
     * 设置地址信息
     */
    public void setAddressInfo(String name, String phone, String address, boolean isShowArrow) {
        nameView.setText(name);
        phoneView.setText(phone);
        addressView.setText(address);
        // GONE rather than INVISIBLE, so a hidden arrow takes up no space in the layout.
        rightArrowView.setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
    }

}
