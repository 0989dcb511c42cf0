/*
 * Shows performance-statistics orders in a RecyclerView, one row per OrderList item passed to
 * setItems. bindStatistic fills in the customer and product names. When both commission scale and
 * order status are present, it also binds the amount labels, the commission (as a percentage or a
 * fixed amount, by commission type), the order and trade numbers with copy-to-clipboard taps, the
 * refund or order time, and the colour set chosen by whether order status is "2". A row that has a
 * user ID opens the order details screen for that customer.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.pcenter.callback.StringResultCallback;
import com.obdera.ruidalawmaster.pcenter.model.entity.PerformanceStatisticsData;
import com.obdera.ruidalawmaster.shopping_page.activity.OrderDetailsActivity;

import java.util.List;

public class PerformanceStatisticsFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Replaced whole by setItems. Null means zero rows, and positions index straight into it.
     */
    private List<PerformanceStatisticsData.Result.OrderList> items;

    private StringResultCallback listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StatisticsViewHolder instances.
        bindStatistic((StatisticsViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list reference rather than a copy, and rebinds every visible row.
     */
    public void setItems(List<PerformanceStatisticsData.Result.OrderList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(StringResultCallback listener) {
        this.listener = listener;
    }

    public StatisticsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_performance_statistics_fragment_layout,
                null);
        return new StatisticsViewHolder(view);
    }

    public void bindStatistic(StatisticsViewHolder holder, int position) {
        if (items != null) {
            PerformanceStatisticsData.Result.OrderList order = items.get(position);
            // A null entry binds nothing for that position.
            if (order != null) {
                if (!TextUtils.isEmpty(order.getNickName())) {
                    holder.customerNameTv.setText(TextBuilder.create().append(order.getNickName()).build());
                }
                if (!TextUtils.isEmpty(order.getProductName())) {
                    holder.titleTv.setText(order.getProductName());
                }
                // Commission type 1 shows the scale as a percentage under the 佣金比例 label. Any
                // other type shows it as an amount. Example: a scale of 12 gives 12% for type 1
                // and ¥12 for type 3.
                int commissionType = order.getCommissionType();
                // Amounts, times, numbers and colours are all bound only when both commission
                // scale and order status are present; otherwise they are cleared.
                if (!TextUtils.isEmpty(order.getCommissionScale()) && !TextUtils.isEmpty(order.getOrderStatus())) {
                        String orderStatus = order.getOrderStatus();
                        // Order status is compared as the string "2". That value selects the
                        // refund label, the refund time, the refund icon and the grey colours;
                        // every other status selects the paid ones.
                        holder.descTv.setText(TextBuilder.create().append(orderStatus.equals("2")?"退款金额":"实付金额").build());
                        holder.minePercentageTv.setText(commissionType == 1?"佣金比例":"佣金金额");
                        // The paid amount is shown for every status; only the label in descTv
                        // changes with it.
                        holder.payedMoneyTv.setText("¥" + order.getPayment());
                        if (commissionType == 1) {
                            holder.mineMoneyTv.setText(TextBuilder.create().append(order.getCommissionScale()).append("%").build());
                        } else {
                            holder.mineMoneyTv.setText(TextBuilder.create().append("¥").append(order.getCommissionScale()).build());
                        }
                        // Commission text is cleared when the field is empty, so a recycled row
                        // shows nothing in its place.
                        if (!TextUtils.isEmpty(order.getCommission())) {
                            holder.percentagesTv.setText(TextBuilder.create().append("¥ ")
                                    .append(order.getCommission())
                                    .build());
                        } else {
                            holder.percentagesTv.setText("");
                        }
                    holder.timeTv.setText(TextBuilder.create().append(orderStatus.equals("2")?"退款时间":"下单时间").build());
                    // Status "2" shows the refund time here; any other status shows the creation
                    // time.
                    holder.dateTimeTv.setText(TextBuilder.create().append(orderStatus.equals("2")?order.getRefundTime():order.getCreateTime()).build());
                    if (!TextUtils.isEmpty(order.getEduTradeNo())) {
                        holder.orderNumberTv.setText(order.getEduTradeNo());
                        // The copy listener is only attached when a number exists; otherwise it is
                        // removed.
                        holder.orderNumberCopyTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the number from the captured order at tap time and shows a
                                // toast once it is copied.
                                CommonUtils.copyToClipboardWithToast(order.getEduTradeNo(), v.getContext(), "支付凭证复制成功");
                            }
                        });
                    } else {
                        holder.orderNumberTv.setText("");
                        holder.orderNumberCopyTv.setOnClickListener(null);
                    }
                    if (!TextUtils.isEmpty(order.getTradeNo())) {
                        holder.dealRl.setVisibility(View.VISIBLE);
                        holder.dealNumberTv.setText(order.getTradeNo());
                        holder.dealNumberCopyTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the trade number of the captured order, with its own
                                // toast text.
                                CommonUtils.copyToClipboardWithToast(order.getTradeNo(), v.getContext(), "交易单号复制成功");
                            }
                        });
                    } else {
                        // The deal row is hidden here and shown again for an order with a trade
                        // number.
                        holder.dealRl.setVisibility(View.GONE);
                    }
                    // Both branches set the refund icon and the colours of the same nine views, so
                    // a recycled row takes the current status's look. percentagesTv uses
                    // color_FF7A3E only in the non-refund case.
                    if (orderStatus.equals("2")) {
                        holder.refundIv.setVisibility(View.VISIBLE);
                        holder.titleTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.payedMoneyTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.mineMoneyTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.percentagesTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.dateTimeTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.customerNameTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.orderNumberTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.dealNumberTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.titleView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                    } else {
                        holder.refundIv.setVisibility(View.INVISIBLE);
                        holder.titleTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.payedMoneyTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.mineMoneyTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.percentagesTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_FF7A3E));
                        holder.dateTimeTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.customerNameTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.orderNumberTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.dealNumberTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.titleView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_00CC7E));
                    }
                } else {
                    // Runs when the commission scale or the order status is empty. The texts are
                    // blanked, both copy listeners are removed, the refund icon is hidden, and the
                    // title, the customer name and the title bar get the normal colours.
                    holder.descTv.setText("");
                    holder.minePercentageTv.setText("");
                    holder.payedMoneyTv.setText("");
                    holder.mineMoneyTv.setText("");
                    holder.percentagesTv.setText("");
                    holder.timeTv.setText("");
                    holder.dateTimeTv.setText("");
                    holder.orderNumberTv.setText("");
                    holder.orderNumberCopyTv.setOnClickListener(null);
                    holder.dealNumberTv.setText("");
                    holder.dealNumberCopyTv.setOnClickListener(null);
                    holder.refundIv.setVisibility(View.INVISIBLE);
                    holder.titleTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                    holder.customerNameTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                    holder.titleView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_00CC7E));
                }
                // Without a user ID the click listener is removed, so tapping does nothing.
                if (!TextUtils.isEmpty(order.getUserID())) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order ID is converted with String.valueOf; the user ID is
                            // already a string and is passed unchanged.
                            OrderDetailsActivity.startWithCustomer(holder.itemView.getContext(), String.valueOf(order.getOrderID()), order.getUserID());
                        }
                    });
                } else {
                    holder.itemView.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null?0:items.size();
    }

    /**
     * Holds the row's child views, looked up once when the row is created so that binding reuses
     * them.
     */
    static class StatisticsViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTv;
        private final View titleView;
        private final TextView payedMoneyTv;
        private final TextView minePercentageTv;
        private final TextView mineMoneyTv;
        private final TextView orderNumberTv;
        private final TextView dealNumberTv;
        private final TextView dealNumberCopyTv;
        private final TextView orderNumberCopyTv;
        private final TextView dateTimeTv;
        private final TextView timeTv;
        private final TextView percentagesTv;
        private final TextView descTv;
        private final TextView customerNameTv;
        private final TextView callPhoneTv;
        private final ImageView refundIv;
        /**
         * Container for the trade-number row. Binding switches it between VISIBLE and GONE.
         */
        private final RelativeLayout dealRl;

        public StatisticsViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.adapter_item_performance_statistics_title_tv);
            titleView = itemView.findViewById(R.id.adapter_item_performance_statistics_title_view);
            payedMoneyTv = itemView.findViewById(R.id.adapter_item_performance_statistics_payed_money_tv);
            minePercentageTv = itemView.findViewById(R.id.adapter_item_performance_statistics_mine_percentage_tv);
            mineMoneyTv = itemView.findViewById(R.id.adapter_item_performance_statistics_mine_money_tv);
            orderNumberTv = itemView.findViewById(R.id.adapter_item_performance_statistics_order_number_tv);
            dealNumberTv = itemView.findViewById(R.id.adapter_item_performance_statistics_deal_number_tv);
            dealNumberCopyTv = itemView.findViewById(R.id.adapter_item_performance_statistics_deal_number_copy_tv);
            orderNumberCopyTv = itemView.findViewById(R.id.adapter_item_performance_statistics_order_number_copy_tv);
            dateTimeTv = itemView.findViewById(R.id.adapter_item_performance_statistics_date_time_tv);
            timeTv = itemView.findViewById(R.id.adapter_item_performance_statistics_time_tv);
            percentagesTv = itemView.findViewById(R.id.adapter_item_performance_statistics_percentages_tv);
            descTv = itemView.findViewById(R.id.adapter_item_performance_statistics_desc_tv);
            customerNameTv = itemView.findViewById(R.id.adapter_item_performance_statistics_customer_name_tv);
            callPhoneTv = itemView.findViewById(R.id.adapter_item_performance_statistics_call_phone_tv);
            refundIv = itemView.findViewById(R.id.adapter_item_performance_statistics_refund_iv);
            dealRl = itemView.findViewById(R.id.adapter_item_performance_statistics_deal_rl);
        }
    }
}
