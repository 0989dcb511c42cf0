/*
 * Shows a list of collection groups, one row per result with its name and question count, and
 * reports row clicks to an optional listener. Callers hand in a list with setResults, which
 * refreshes the whole list. RecyclerView calls onCreateViewHolder and onBindViewHolder, and these
 * pass straight to the public createHolder and bindHolder. Each holder finds its two text views
 * once, when it is built.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesCollectionInfo;

import java.util.List;

public class QuesSubCollectionAdapter extends RecyclerView.Adapter<QuesSubCollectionAdapter.SubCollectionHolder> {
    /**
     * Held by reference and read on every bind; a null list gives zero rows.
     */
    private List<QuesCollectionInfo.Result> results;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull QuesSubCollectionAdapter.SubCollectionHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    @NonNull
    @Override
    public QuesSubCollectionAdapter.SubCollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public SubCollectionHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ques_subjective_collection_group_item, parent, false);
        return new SubCollectionHolder(view);
    }

    public void bindHolder(SubCollectionHolder holder, int position) {
        QuesCollectionInfo.Result item = results.get(position);
        if (item != null) {
            holder.nameView.setText(item.getName());
            // The count is shown as its integer value with a fixed suffix, so a count of 12
            // becomes "12" plus that suffix.
            holder.countView.setText(TextBuilder.create().append(item.getCount().intValue()).append("道").build());
            // Each bind replaces the click listener, so a recycled holder never keeps the listener
            // of an earlier row.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Reads the position when the click happens, not when the row was bound, so
                    // moves made after binding are reflected; it can be RecyclerView.NO_POSITION
                    // if the row has left the adapter.
                    itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public void setResults(List<QuesCollectionInfo.Result> results) {
        this.results = results;
        // Refreshes every row, because no finer change events are worked out.
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class SubCollectionHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;

        public SubCollectionHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.subjective_collection_group_name_tv);
            this.countView = itemView.findViewById(R.id.subjective_collection_group_num_tv);
        }
    }
}
