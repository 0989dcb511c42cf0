/*
 * Lists the options shown in an after-sales popup. Each row shows one ApplyAfterPopInfo title and
 * reports taps, by position, to an optional ItemClickListener set by the caller. setItems replaces
 * the list and refreshes all rows.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ApplyAfterPopInfo;

import java.util.ArrayList;

/**
 * Description:
 * 售后唤起的选择Recycler实例
 */
public class ApplyAfterSalesRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Optional; taps are ignored while it is null.
     */
    private ItemClickListener itemClickListener;
    private ArrayList<ApplyAfterPopInfo> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only ApplyViewHolder instances are created.
        bindHolder((ApplyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Description:
     * inflate ViewHolder
     */
    public ApplyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_apply_after_sales_popwindow_recycler_item_layout, parent, false);
        return new ApplyViewHolder(itemView);
    }

    /**
     * Description:
     * bind ViewHolder
     */
    public void bindHolder(ApplyViewHolder holder, int position) {
        holder.titleText.setText(items.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the bind-time index captured by the listener, not one read from
                    // the holder at click time; it matches the row because setItems rebinds every
                    // row when the list is replaced.
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no items.
        return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList<ApplyAfterPopInfo> items) {
        this.items = items;
        // Keeps the caller's list reference and redraws every row.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Description:
     * ViewHolder
     */
    public static class ApplyViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public ApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.apply_after_sales_item_tv);
        }
    }
}
