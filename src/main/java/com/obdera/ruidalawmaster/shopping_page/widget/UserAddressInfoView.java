/*
 * Shows a receiver's name, phone and address in an order-details panel and wires its
 * change-address link. Every constructor runs initView, which inflates the layout into this view
 * and binds the four text views, so either setter can be called afterwards. Both setters fill the
 * same three rows and replace the link's click listener. setAddressInfoWithStatus adds an
 * owner-token check and can hide the link by order status, while setAddressInfo's listener always
 * opens the address-change screen.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.shopping_page.activity.ChangeReceivingAddressActivity;

/**
 * 订单详情，收货人信息布局
 */
public class UserAddressInfoView extends FrameLayout {

    private TextView nameTv;//用户名称
    private TextView phoneTv;//电话
    private TextView addressTv;//收货地址
    private TextView changeOrderTv;//更换收货地址

    public UserAddressInfoView(Context context) {
        super(context);
        initView();
    }

    public UserAddressInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserAddressInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Attaching to this view means the lookups below find the inflated children, so they must
        // run after the inflate.
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_details_user_address_info_layout, this, true);
        nameTv = findViewById(R.id.order_details_user_logistics_info_name_tv);
        phoneTv = findViewById(R.id.order_details_user_logistics_info_phone_tv);
        addressTv = findViewById(R.id.order_details_user_logistics_info_address_tv);
        changeOrderTv = findViewById(R.id.order_details_change_order_tv);
    }

    /**
     * 设置用户信息
     *
     * @param name       名称
     * @param phone      电话
     * @param address    地址
     * @param status     订单当前状态
     * @param orderId    订单orderId
     * @param ownerToken userToken
     */
    public void setAddressInfoWithStatus(final String name, final String phone, final String address, int status, final String orderId, final String ownerToken) {
        nameTv.setText(name);
        phoneTv.setText(phone);
        addressTv.setText(address);
        // The listener captures these final parameters, and each call replaces the previous
        // listener, so a click uses the values from the latest call.
        changeOrderTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty owner token that differs from the stored user token blocks the
                // change with a toast. A null or empty token, or a matching one, opens the change
                // screen.
                if (!TextUtils.isEmpty(ownerToken) && !ownerToken.equals(PrefsFacade.getUserToken())) {
                    ToastUtil.show(getContext(), "您无法操作用户订单");
                } else {
                    ChangeReceivingAddressActivity.start(getContext(), name, phone, address, orderId);
                }
            }
        });
        // 这些状态下不允许更换收货地址
        if (status == 810 || status == 820 || status == 830 || status == 840
                || status == 850 || status == 860 || status == 870) {
            // Any status not listed leaves the link's visibility as it already was.
            changeOrderTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户信息
     *
     * @param name       名称
     * @param phone      电话
     * @param address    地址
     * @param orderId    订单orderId
     * @param ownerToken 未使用
     */
    public void setAddressInfo(final String name, final String phone, final String address, final String orderId, final String ownerToken) {
        nameTv.setText(name);
        phoneTv.setText(phone);
        addressTv.setText(address);
        changeOrderTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike setAddressInfoWithStatus, there is no token or status check, so every
                // click opens the change screen.
                ChangeReceivingAddressActivity.start(getContext(), name, phone, address, orderId);
            }
        });
    }
}
