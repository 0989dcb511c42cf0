/*
 * Feeds a RecyclerView with one row per sale-member order. setOrders stores the list and
 * refreshes, and getItemCount sizes the list from it. onCreateViewHolder inflates the row layout
 * into a MemberDetailViewHolder that caches its child views, and onBindViewHolder hands each row
 * to bindOrderItem. bindOrderItem uses the order's status to pick the amount, the time and the
 * date label, and maps numeric channel and pay-way codes to fixed labels. It switches between the
 * refund styling for status 2 and the normal styling, and makes the row open the order details
 * screen for that order and its user.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.pcenter.model.entity.SaleMemberOrderRecord;
import com.obdera.ruidalawmaster.shopping_page.activity.OrderDetailsActivity;

import java.util.List;

public class MyTeamMemberDetailFragmentAdapter extends RecyclerView.Adapter{

    /**
     * Backing list, replaced whole by setOrders. Null means zero rows, and adapter positions index
     * straight into it.
     */
    private List<SaleMemberOrderRecord.Result.Order> orders;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MemberDetailViewHolder instances.
        bindOrderItem((MemberDetailViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show only
     * after another notify call. notifyDataSetChanged rebinds every visible row.
     */
    public void setOrders(List<SaleMemberOrderRecord.Result.Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public MemberDetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row is not attached here; RecyclerView attaches it
        // itself when it lays the row out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_member_detail_fragment_layout, null);
        return new MemberDetailViewHolder(view);
    }

    public void bindOrderItem(MemberDetailViewHolder holder, int position) {
        // getItemCount already reports zero rows for a null list, so this guard only matters when
        // bindOrderItem is called directly.
        if (orders != null) {
            SaleMemberOrderRecord.Result.Order order = orders.get(position);
            if (order != null) {
                if (!TextUtils.isEmpty(order.getName())) {
                    holder.titleTv.setText(order.getName());
                }
                // Status 1 selects the paid amount and the order time. Any other value selects the
                // refund amount and the refund time, and only status 2 also turns on the refund
                // styling further down. Example: status 2 with a refund amount of 30 shows ¥ 30,
                // with the refund time under the refund-time label.
                int status = order.getStatus();
                // The amount text is set only when the payment string is non-empty, whichever of
                // payment or refund amount the status then selects.
                if (!TextUtils.isEmpty(order.getPayment())) {
                    holder.percentagesTv.setText(TextBuilder.create().append("¥ ").append(status == 1?order.getPayment():order.getRefundAmount()).build());
                }
                if (!TextUtils.isEmpty(order.getPayTime())) {
                    holder.dateTimeTv.setText(TextBuilder.create().append(status == 1?order.getPayTime():order.getRefundTime()).build());
                }
                // The date caption follows the same status test as the time value, so caption and
                // value always agree.
                holder.dateTimeDescTv.setText(status == 1?"下单时间":"退款时间");
                // Channel codes 0 to 6 each map to one fixed label. Any other code leaves the text
                // view as it was.
                switch (order.getChannel()) {
                    case 0:
                        holder.payChannelTv.setText("iPhone");
                        break;
                    case 1:
                        holder.payChannelTv.setText("Android手机");
                        break;
                    case 2:
                        holder.payChannelTv.setText("小程序");
                        break;
                    case 3:
                        holder.payChannelTv.setText("H5");
                        break;
                    case 4:
                        holder.payChannelTv.setText("官网");
                        break;
                    case 5:
                        holder.payChannelTv.setText("iPad");
                        break;
                    case 6:
                        holder.payChannelTv.setText("Android平板");
                        break;
                    default:
                        break;
                }
                // Starts empty, so a pay-way code outside 1 to 5 sets an empty label.
                String payWay = "";
                switch (order.getPayway()) {
                    case 1:
                        payWay = "微信";
                        break;
                    case 2:
                        payWay = "支付宝";
                        break;
                    case 3:
                        payWay = "花呗";
                        break;
                    case 4:
                        payWay = "通关币";
                        break;
                    case 5:
                        payWay = "0元付";
                        break;
                    default:
                        break;
                }
                holder.payWayTv.setText(payWay);
                // The refund icon and the colours of these views are set in both branches, so a
                // recycled row takes on the current order's look. Status 2 uses color_969799
                // throughout. Other statuses use color_323233 for the texts, color_FF7A3E for the
                // amount and color_00CC7E for the title bar.
                if (status == 2) {
                    holder.refundIv.setVisibility(View.VISIBLE);
                    holder.titleTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                    holder.payChannelTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                    holder.payWayTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                    holder.dateTimeTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                    holder.titleView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                    holder.percentagesTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                } else {
                    holder.percentagesTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_FF7A3E));
                    holder.refundIv.setVisibility(View.INVISIBLE);
                    holder.titleTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                    holder.payChannelTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                    holder.payWayTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                    holder.dateTimeTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                    holder.titleView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_00CC7E));
                }
                // Each bind replaces the previous listener. It captures this order, so a tap opens
                // the details of the order bound last and passes its id and uid as strings.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailsActivity.startWithCustomer(holder.itemView.getContext(), String.valueOf(order.getId()), String.valueOf(order.getUid()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps RecyclerView from ever asking to bind a row.
        return orders == null?0:orders.size();
    }

    /**
     * Looks up the row's child views once when the row is created, so binding reuses them instead
     * of searching the view tree again.
     */
    static class MemberDetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTv;
        /**
         * A plain view whose background colour switches with the order status.
         */
        private final View titleView;
        private final TextView percentagesTv;
        private final TextView payChannelTv;
        private final TextView payWayTv;
        private final TextView dateTimeTv;
        private final TextView dateTimeDescTv;
        private final ImageView refundIv;

        public MemberDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.adapter_item_my_team_member_detail_title_tv);
            titleView = itemView.findViewById(R.id.adapter_item_my_team_member_detail_title_view);
            percentagesTv = itemView.findViewById(R.id.adapter_item_my_team_member_detail_percentages_tv);
            payChannelTv = itemView.findViewById(R.id.adapter_item_my_team_member_detail_pay_channel_tv);
            payWayTv = itemView.findViewById(R.id.adapter_item_my_team_member_detail_pay_way_tv);
            dateTimeTv = itemView.findViewById(R.id.adapter_item_my_team_member_detail_date_time_tv);
            dateTimeDescTv = itemView.findViewById(R.id.adapter_item_my_team_member_detail_date_time_desc_tv);
            refundIv = itemView.findViewById(R.id.adapter_item_my_team_member_detail_refund_iv);
        }
    }
}
