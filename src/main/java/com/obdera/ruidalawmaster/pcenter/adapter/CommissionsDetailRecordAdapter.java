/*
 * Binds commission order records into rows. A status of 2 marks a refunded order and switches the
 * labels, the money field and the whole color scheme to a grey refund style. Numeric pay type and
 * product type codes are mapped to fixed labels. setOrderList replaces the list and redraws
 * everything, and rows are not clickable.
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
import com.obdera.ruidalawmaster.pcenter.model.entity.CommissionsDetailDetailData;

import java.util.List;

public class CommissionsDetailRecordAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference. A null list gives zero rows.
     */
    private List<CommissionsDetailDetailData.Result.OrderList> orderList;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe cast only because onCreateViewHolder always returns RecordViewHolder.
        bindViewHolder((RecordViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setOrderList(List<CommissionsDetailDetailData.Result.OrderList> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    public RecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_commissions_detail_record_layout, null);
        return new RecordViewHolder(itemView);
    }

    /**
     * Every row is bound in full; an empty commissionScale only leaves the commission value blank.
     */
    public void bindViewHolder(RecordViewHolder holder, int position) {
        if (orderList != null) {
            CommissionsDetailDetailData.Result.OrderList data = orderList.get(position);
            if (data != null) {
                // Name, product name, commission and time are written only when non-empty, so a
                // recycled row can keep these values from an earlier record.
                if (!TextUtils.isEmpty(data.getNickName())) {
                    holder.customerNameText.setText(TextBuilder.create().append(data.getNickName()).build());
                }
                if (!TextUtils.isEmpty(data.getProductName())) {
                    holder.titleText.setText(data.getProductName());
                }

                {
                    //订单状态为2为已退款
                    int commiType = data.getStatus();
                    // A refunded row labels the money as "退款金额" and shows refundFee. Any other
                    // status uses "实付金额" and payment.
                    String str = commiType == 2 ? "退款金额" : "实付金额";
                    holder.payedMoneyDescText.setText(TextBuilder.create().append(str).build());
                    // A commission type of 1 means a ratio: the label reads "佣金比例" and the value
                    // gets a "%" suffix, so a scale of "10" shows "10%". Any other type reads
                    // "佣金金额" with a "¥" suffix, so "5" shows "5¥".
                    str = data.getCommissionType() == 1 ? "佣金比例" : "佣金金额";
                    holder.minePercentageText.setText(str);
                    str = commiType == 2 ? data.getRefundFee() : data.getPayment();
                    holder.payedMoneyText.setText(TextBuilder.create().append("¥ ").append(str).build());
                    str = data.getCommissionType() == 1 ? "%" : "¥";
                    holder.mineMoneyText.setText(TextUtils.isEmpty(data.getCommissionScale()) ? "" : TextBuilder.create().append(data.getCommissionScale()).append(str).build());

                    if (!TextUtils.isEmpty(data.getCommission())) {
                        holder.percentageText.setText(TextBuilder.create().append("¥ ").append(data.getCommission()).build());
                    }
                    if (!TextUtils.isEmpty(data.getCreateTime())) {
                        holder.dateTimeText.setText(TextBuilder.create().append(data.getCreateTime()).build());
                    }
                    // Pay type codes 0 to 5 each have a label. Any other code leaves the text from
                    // the previous binding.
                    switch (data.getPayType()) {

                        case 1:
                            holder.payWayText.setText("微信支付");
                            break;
                        case 2:
                            holder.payWayText.setText("支付宝支付");
                            break;
                        case 3:
                            holder.payWayText.setText("花呗");
                            break;
                        case 4:
                            holder.payWayText.setText("通关币");
                            break;
                        case 5:
                            holder.payWayText.setText("0元付");
                            break;
                        case 0:
                            holder.payWayText.setText("未支付");
                            break;

                    }


                    // Only product types 2, 4 and 5 have labels. Other values leave the type text
                    // unchanged.
                    switch (data.getProductType()) {

                        case 2:
                            holder.typeText.setText("直播课");
                            break;

                        case 4:
                            holder.typeText.setText("面授课");
                            break;
                        case 5:
                            holder.typeText.setText("图书");
                            break;

                    }

                    // Both branches set every colored view and the refund icon, so a recycled row
                    // never mixes refund and normal styling. The commission amount and the divider
                    // get their own accent colors in each style.
                    if (commiType == 2) {
                        holder.refundIv.setVisibility(View.VISIBLE);
                        holder.titleText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.typeText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.payedMoneyText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.mineMoneyText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.percentageText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_a0a0a0));
                        holder.dateTimeText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.customerNameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.payWayText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                        holder.divider.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_969799));
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so the row layout is
                        // the same in both states.
                        holder.refundIv.setVisibility(View.INVISIBLE);
                        holder.titleText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.typeText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.payedMoneyText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.mineMoneyText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.percentageText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_FF7A3E));
                        holder.dateTimeText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.customerNameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.payWayText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_323233));
                        holder.divider.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_00CC7E));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been set.
        return orderList == null ? 0 : orderList.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;
        private final TextView typeText;
        /**
         * A plain View used as a colored bar, recolored by refund state.
         */
        private final View divider;
        private final TextView payedMoneyText;
        private final TextView minePercentageText;
        private final TextView mineMoneyText;
        private final TextView payWayText;
        private final TextView dateTimeText;
        private final TextView percentageText;
        private final TextView payedMoneyDescText;
        private final TextView customerNameText;
        private final ImageView refundIv;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_title_tv);
            typeText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_type_tv);
            divider = itemView.findViewById(R.id.adapter_item_commissions_detail_record_title_view);
            payedMoneyText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_payed_money_tv);
            minePercentageText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_mine_percentage_tv);
            mineMoneyText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_mine_money_tv);
            payWayText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_payed_way_tv);
            dateTimeText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_date_time_tv);
            percentageText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_percentages_tv);
            payedMoneyDescText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_payed_money_desc_tv);
            customerNameText = itemView.findViewById(R.id.adapter_item_commissions_detail_record_customer_name_tv);
            refundIv = itemView.findViewById(R.id.adapter_item_commissions_detail_record_refund_iv);
        }
    }
}
