/*
 * Order information panel with rows for order number, order time, payment type, payment time,
 * payment voucher and purchase channel. setOrderInfo shows or hides the payment rows by order
 * status and fills the fields. setBuyChannelInfo fills the rows for an order bought through an
 * outside channel and shows the channel row instead of the payment ones. Both point the
 * order-number copy button at the number they were given, and both write into the same views, so
 * the last call wins.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;

public class OrderInfoView extends FrameLayout {


    public OrderInfoView(Context context)
    {
        super(context);
        initViews();
    }

    public OrderInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Rows found once by initViews; setOrderInfo and setBuyChannelInfo only toggle their
     * visibility.
     */
    private LinearLayout payTypeLayout;
    private LinearLayout payTimeLayout;
    private TextView orderNumberView;
    private TextView orderNumberCopyView;
    private TextView placeOrderTimeView;
    private TextView payTypeView;
    private TextView payTimeView;
    private RelativeLayout payVoucherLayout;
    private TextView payVoucherView;
    private TextView payVoucherCopyView;
    private RelativeLayout buyChannelLayout;
    private TextView buyChannelView;

    private void initViews()
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_order_details_order_info_layout, this, true);

        payTypeLayout = rootView.findViewById(R.id.order_info_pay_type_layout);
        payTimeLayout = rootView.findViewById(R.id.order_info_pay_time_layout);
        orderNumberView = rootView.findViewById(R.id.order_info_order_number_tv);
        orderNumberCopyView = rootView.findViewById(R.id.order_info_order_number_copy_tv);
        placeOrderTimeView = rootView.findViewById(R.id.order_info_place_an_order_time_tv);
        payTypeView = rootView.findViewById(R.id.order_info_pay_type_tv);
        payTimeView = rootView.findViewById(R.id.order_info_pay_time_tv);
        payVoucherLayout = rootView.findViewById(R.id.order_info_pay_voucher_layout);
        payVoucherView = rootView.findViewById(R.id.order_info_pay_voucher_tv);
        payVoucherCopyView = rootView.findViewById(R.id.order_info_pay_voucher_copy_tv);
        // These two are looked up on this rather than rootView; inflate with attach set to true
        // returns this same root, so the result is the same.
        buyChannelLayout = findViewById(R.id.order_info_buy_channel_layout);
        buyChannelView = findViewById(R.id.order_info_buy_channel_tv);
    }


    /**
     * Visibility of the type, time and voucher rows by status: 500, 810 and 870 hide all three;
     * 610, 820 and 850 show type and time only; 710 to 740 show all three. Other statuses keep
     * whatever visibility the rows had. The texts are set in every case, even for hidden rows.
     */
    public void setOrderInfo(int status, String orderNumber, String placeOrderTime,
            String payType, String payTime, String paymentCode)
    {
        switch (status) {
            case 500:
                payTypeLayout.setVisibility(GONE);
                payTimeLayout.setVisibility(GONE);
                payVoucherLayout.setVisibility(GONE);
                break;
            case 610:
                payTypeLayout.setVisibility(VISIBLE);
                payTimeLayout.setVisibility(VISIBLE);
                payVoucherLayout.setVisibility(GONE);
                break;
            case 710:
            case 720:
            case 730:
            case 740:
                payTypeLayout.setVisibility(VISIBLE);
                payTimeLayout.setVisibility(VISIBLE);
                payVoucherLayout.setVisibility(VISIBLE);
                break;
            case 810:
                payTypeLayout.setVisibility(GONE);
                payTimeLayout.setVisibility(GONE);
                payVoucherLayout.setVisibility(GONE);
                break;
            case 820:
            case 850:
                payTypeLayout.setVisibility(VISIBLE);
                payTimeLayout.setVisibility(VISIBLE);
                payVoucherLayout.setVisibility(GONE);
                break;
            case 870:
                payTypeLayout.setVisibility(GONE);
                payTimeLayout.setVisibility(GONE);
                payVoucherLayout.setVisibility(GONE);
                break;
            default:
                break;
        }
        orderNumberView.setText(orderNumber);
        placeOrderTimeView.setText(placeOrderTime);

        payTimeView.setText(payTime);
        payVoucherView.setText(paymentCode);

        // payType must not be null, because a switch on a null String throws. "1", "2" and "5" map
        // to three fixed payment-method labels, with "5" meaning zero-yuan payment; anything else
        // shows "-".
        switch (payType) {
            case "1":
                payTypeView.setText("微信支付");
                break;

            case "2":
                payTypeView.setText("支付宝");
                break;

            case "5":
                payTypeView.setText("0元付");
                break;

            default:
                payTypeView.setText("-");
                break;
        }

        // Each call replaces both copy listeners, and each listener captures this call's
        // arguments. So after binding order number "A1", a tap copies "A1" until the next bind.
        orderNumberCopyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(orderNumber, getContext());
            }
        });


        payVoucherCopyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(paymentCode, getContext());
            }
        });
    }



    /**
     * Shows the channel row and hides the type and voucher rows, but leaves the payment-time row's
     * visibility unchanged. Channels 0, 1 and 2 map to three fixed store names; any other value
     * shows "unknown". Only the order-number copy listener is replaced, so a voucher copy listener
     * from an earlier setOrderInfo stays.
     */
    public void setBuyChannelInfo(String orderNumber, String placeOrderTime, String payTime, int channelType)
    {
        orderNumberView.setText(orderNumber);
        placeOrderTimeView.setText(placeOrderTime);
        payTimeView.setText(payTime);
        buyChannelLayout.setVisibility(VISIBLE);
        payTypeLayout.setVisibility(GONE);
        payVoucherLayout.setVisibility(GONE);
        String buyChannel;
        switch (channelType) {
            case 0:
                buyChannel = "天猫";
                break;

            case 1:
                buyChannel = "京东";
                break;

            case 2:
                buyChannel = "抖音";
                break;

            default:
                buyChannel = "未知";
                break;
        }
        buyChannelView.setText(buyChannel);

        orderNumberCopyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyToClipboard(orderNumber, getContext());
            }
        });
    }

}
