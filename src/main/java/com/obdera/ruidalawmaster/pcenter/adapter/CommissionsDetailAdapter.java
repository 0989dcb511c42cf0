/*
 * Binds a list of commission batches into rows that show issue time, description, a "start至end"
 * date range, amount and remark. setBatchList replaces the whole list and redraws every row. A
 * click on a row passes that batch's id and description to the registered ItemClickListener.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.pcenter.model.entity.CommissionsDetailData;

import java.util.List;

public class CommissionsDetailAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied. A null list means zero rows.
     */
    private List<CommissionsDetailData.Result.BatchList> batchList;

    /**
     * Optional. With no listener set, row clicks do nothing.
     */
    private ItemClickListener clickListener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DetailViewHolder instances.
        bindViewHolder((DetailViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so this suits whole-list refreshes rather
     * than single changes.
     */
    public void setBatchList(List<CommissionsDetailData.Result.BatchList> batchList) {
        this.batchList = batchList;
        notifyDataSetChanged();
    }

    public DetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout attributes from XML are not applied
        // against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_commissions_detail_layout, null);
        return new DetailViewHolder(itemView);
    }

    /**
     * Each field is set only when non-empty. An empty field is cleared, so a recycled holder does
     * not keep the old row's text.
     */
    public void bindViewHolder(DetailViewHolder holder, int position) {
        if (batchList != null) {
            final CommissionsDetailData.Result.BatchList data = batchList.get(position);
            if (data != null) {
                if (!TextUtils.isEmpty(data.getIssueTime())) {
                    holder.timeText.setText(TextBuilder.create().append(data.getIssueTime()).build());
                } else {
                    holder.timeText.setText("");
                }
                if (!TextUtils.isEmpty(data.getDescribe())) {
                    holder.titleText.setText(data.getDescribe());
                } else {
                    holder.titleText.setText("");
                }
                // The range is shown only when both dates are present. If one is missing, the
                // field is cleared.
                if (!TextUtils.isEmpty(data.getStartDate()) && !TextUtils.isEmpty(data.getEndDate())) {
                    holder.durationText.setText(TextBuilder.create().append(data.getStartDate()).append("至").append(data.getEndDate()).build());
                } else {
                    holder.durationText.setText("");
                }
                if (!TextUtils.isEmpty(data.getIssueAmount())) {
                    // The amount is prefixed with "¥ " and a space, for example "¥ 120.00".
                    holder.percentageText.setText(TextBuilder.create().append("¥ ").append(data.getIssueAmount()).build());
                } else {
                    holder.percentageText.setText("");
                }
                if (!TextUtils.isEmpty(data.getRemark())) {
                    holder.remarkText.setText(TextBuilder.create().append(data.getRemark()).build());
                } else {
                    holder.remarkText.setText("");
                }
                // The listener captures this row's data object, so a click reports the batch bound
                // here even if positions shift later.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onItemClick(data.getId(), data.getDescribe());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been set.
        return batchList == null ? 0 : batchList.size();
    }

    public interface ItemClickListener {
        void onItemClick(String id, String describe);
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;
        private final TextView durationText;
        private final TextView percentageText;
        private final TextView timeText;
        private final TextView remarkText;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.adapter_item_commissions_detail_title_tv);
            durationText = itemView.findViewById(R.id.adapter_item_commissions_detail_during_tv);
            percentageText = itemView.findViewById(R.id.adapter_item_commissions_detail_percentages_tv);
            timeText = itemView.findViewById(R.id.adapter_item_commissions_detail_time_tv);
            remarkText = itemView.findViewById(R.id.adapter_item_commissions_detail_remark_tv);
        }
    }
}
