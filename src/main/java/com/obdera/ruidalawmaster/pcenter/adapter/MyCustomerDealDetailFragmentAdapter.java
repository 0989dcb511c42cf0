/*
 * Shows a customer's orders as rows in a list. setOrders stores the order list and the customer
 * id, then redraws the list. The list asks for rows through onCreateViewHolder and
 * onBindViewHolder, which hand off to createItemHolder and bindItem. bindItem fills one row from
 * one order: status 1 (success) shows the payment, pay time and a voucher row with a copy button,
 * and status 2 (refund) shows the refund amount and time and hides the voucher row. A tap on the
 * row opens the order's details for the stored customer.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.pcenter.model.entity.MyCustomerDealDetailData;
import com.obdera.ruidalawmaster.shopping_page.activity.OrderDetailsActivity;

import java.util.List;

/**
 * 我的客户交易详情列表适配器
 */
public class    MyCustomerDealDetailFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Orders being shown; null until setOrders is called, and getItemCount reports 0 while it is
     * null.
     */
    private List<MyCustomerDealDetailData.Result.OrderList> orders;

    /**
     * Customer id passed on when a row is tapped; if it is empty, no row gets a click listener.
     */
    private String customerId;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates DealDetailViewHolder
        // instances.
        bindItem((DealDetailViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored, because every row uses the same layout.
        return createItemHolder(viewGroup, i);
    }

    /**
     * 设置数据
     *
     * @param orders 交易详情data
     */
    public void setOrders(List<MyCustomerDealDetailData.Result.OrderList> orders, String customerId) {
        // The list is kept by reference, so later changes to it appear only on the next redraw.
        this.orders = orders;
        this.customerId = customerId;
        // Redraws the whole list, since the adapter does not track which items changed.
        notifyDataSetChanged();
    }

    @NonNull
    public DealDetailViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // A null root is passed, so the layout's own layout_ attributes are not measured against
        // the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_customer_deal_detail_fragment_layout, null);
        return new DealDetailViewHolder(itemView);
    }

    public void bindItem(final DealDetailViewHolder holder, int position) {

        if (null != orders) {

            // position lies between 0 and getItemCount() - 1, so the lookup stays inside the list.
            final MyCustomerDealDetailData.Result.OrderList order = orders.get(position);
            if (null != order) {
                //标题
                boolean nameIsNull = TextUtils.isEmpty(order.getName());
                if (!nameIsNull) {
                    holder.titleTv.setText(order.getName());
                }
                //交易状态(1交易成功，2退款成功)
                int status = order.getStatus();
                // Only statuses 1 and 2 set the state, amount, time and voucher views; any other
                // value leaves them as the recycled row had them.
                switch (status) {
                    case 1:
                        //交易成功
                        holder.stateTv.setText("交易成功");
                        //交易金额
                        String payment = order.getPayment();
                        // The amount string is shown as it is after "¥ ", so "12.50" shows as "¥
                        // 12.50", and a null payment becomes the text "null".
                        holder.moneyNumberTv.setText("¥ " + payment);

                        //下单时间
                        holder.timeTv.setText("下单时间");
                        //交易金额
                        holder.moneyTv.setText("交易金额");

                        //设置状态字体颜色
                        Resources Resources1 = holder.stateTv.getContext().getResources();
                        // Both branches set the same grey, so the colour does not depend on the
                        // status.
                        holder.stateTv.setTextColor(Resources1.getColor(R.color.color_a0a0a0));

                        //显示订单凭证布局
                        holder.orderRl.setVisibility(View.VISIBLE);

                        //单号凭证
                        String rcode = order.getRcode();
                        boolean rcodeIsNull = TextUtils.isEmpty(rcode);
                        // With no rcode the voucher text and copy listener are cleared, so a
                        // recycled row cannot show or copy the previous order's rcode.
                        if (!rcodeIsNull) {
                            holder.orderVoucherTv.setText(rcode);
                            // The listener captures this row's rcode, so each bind replaces the
                            // listener from the previous order.
                            holder.orderNumberCopyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.copyToClipboard(rcode, v.getContext());
                                }
                            });
                        } else {
                            holder.orderVoucherTv.setText("");
                            holder.orderNumberCopyTv.setOnClickListener(null);
                        }
                        // The pay time goes through TextBuilder to become the text shown for a
                        // successful order.
                        holder.dateTimeTv.setText(TextBuilder.create().append(order.getPayTime()).build());
                        break;
                    case 2:
                        //退款成功
                        holder.stateTv.setText("退款成功");
                        //退款时间
                        holder.timeTv.setText("退款时间");
                        //退款金额
                        holder.moneyTv.setText("退款金额");

                        String refundAmount = order.getRefundAmount();
                        // The refund amount is shown after "¥ " in the same amount view that
                        // successful orders use for the payment.
                        holder.moneyNumberTv.setText("¥ " + refundAmount);
                        //隐藏订单凭证布局
                        holder.orderRl.setVisibility(View.GONE);
                        //退款时间
                        holder.dateTimeTv.setText(TextBuilder.create().append(order.getRefundTime()).build());
                        //设置状态字体颜色
                        Resources Resources2 = holder.stateTv.getContext().getResources();
                        // Same grey as successful orders.
                        holder.stateTv.setTextColor(Resources2.getColor(R.color.color_a0a0a0));
                        break;
                }
                //订单来源（0iPhone，1Android 手机，2 小程序，3 H5，4 官网，5 IPad，6 Android平板)
                int channel = order.getChannel();
                // Maps channel codes 0 to 6 to labels; any other code leaves channelTv with its
                // earlier text.
                switch (channel) {
                    case 0:
                        holder.channelTv.setText("iPhone");
                        break;
                    case 1:
                        holder.channelTv.setText("Android手机");
                        break;
                    case 2:
                        holder.channelTv.setText("小程序");
                        break;
                    case 3:
                        holder.channelTv.setText("H5");
                        break;
                    case 4:
                        holder.channelTv.setText("官网");
                        break;
                    case 5:
                        holder.channelTv.setText("iPad");
                        break;
                    case 6:
                        holder.channelTv.setText("Android平板");
                        break;
                }
                //商品类型 （2直播课，4面授课，5图书）
                int type = order.getType();
                // The label is cleared first, so types 1 and 3 and unknown types show no product
                // type.
                holder.productTypeTv.setText("");
                // Types 1 and 3 break straight away, so they keep the empty label set just above.
                switch (type) {
                    case 1:
                        break;
                    case 2:
                        holder.productTypeTv.setText("直播课");
                        break;
                    case 3:
                        break;
                    case 4:
                        holder.productTypeTv.setText("面授课");
                        break;
                    case 5:
                        holder.productTypeTv.setText("图书");
                        break;
                }
                //支付方式 （1微信，2支付宝，3花呗，4通关币，5 0元付）
                int payway = order.getPayway();
                // Starts empty, so a payway outside 1 to 5 shows a blank payment method rather
                // than stale text.
                String payWayName = "";
                switch (payway) {
                    case 1:
                        payWayName = "微信";
                        break;
                    case 2:
                        payWayName = "支付宝";
                        break;
                    case 3:
                        payWayName = "花呗";
                        break;
                    case 4:
                        payWayName = "通关币";
                        break;
                    case 5:
                        payWayName = "0元付";
                        break;
                }
                holder.payWayTv.setText(payWayName);

                //订单号
                String code = order.getCode();
                // A null code leaves orderNumberTv unchanged; an empty string is still written.
                if (null != code) {
                    holder.orderNumberTv.setText(code);
                }

                //点击事件(跳转订单详情)
                if (!TextUtils.isEmpty(customerId) && order.getId() != 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order id is turned into a String before it is passed to the
                            // details screen, together with the stored customer id.
                            OrderDetailsActivity.startWithCustomer(holder.itemView.getContext(), String.valueOf(order.getId()), customerId);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An unset list shows as empty rather than throwing.
        return orders == null ? 0 : orders.size();
    }

    /**
     * Looks up each row view once, so binding only sets values.
     */
    static class DealDetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTv;
        private final TextView orderNumberCopyTv;
        private final TextView dateTimeTv;
        private final TextView timeTv;
        private final TextView stateTv;
        private final TextView productTypeTv;
        private final TextView moneyNumberTv;
        private final TextView channelTv;
        private final TextView payWayTv;
        private final TextView orderNumberTv;
        private final TextView orderVoucherTv;
        private final TextView moneyTv;
        private final RelativeLayout orderRl;

        public DealDetailViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_title_tv);
            orderNumberCopyTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_order_number_copy_tv);
            dateTimeTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_date_time_tv);
            timeTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_time_tv);
            stateTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_state_tv);
            productTypeTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_product_type_tv);
            moneyNumberTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_money_number_tv);
            channelTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_channel_tv);
            payWayTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_pay_way_tv);
            orderNumberTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_order_number_tv);
            orderVoucherTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_order_voucher_tv);
            moneyTv = itemView.findViewById(R.id.adapter_item_my_customer_deal_detail_money_tv);
            // Container for the voucher text and its copy button; its visibility is switched by
            // status.
            orderRl = itemView.findViewById(R.id.adapter_item_performance_statistics_order_rl);
        }
    }
}
