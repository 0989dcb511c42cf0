/*
 * Shows export chapters as rows with a title, a question count and a selection icon, and lets a
 * click flip the selection. The selection state lives on each QuesExportCommonData item, and
 * binding copies it onto the icon's selected state. A click writes the new state back to the item
 * and reports the row position and new state through the listener type from QuesObjExportAdapter.
 * Callers give the data with setItems, which refreshes every row.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesExportCommonData;

import java.util.List;

public class QuesSubExportAdapter extends RecyclerView.Adapter<QuesSubExportAdapter.SubExportHolder> {

    private boolean selectable = false;
    /**
     * Items are shared with the caller, so selection changes made here show up in the caller's
     * list.
     */
    private List<QuesExportCommonData> items;

    @Override
    public void onBindViewHolder(@NonNull QuesSubExportAdapter.SubExportHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    @NonNull
    @Override
    public QuesSubExportAdapter.SubExportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public SubExportHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_subjective_export_item_layout, parent, false);
        return new SubExportHolder(view);
    }

    public void bindHolder(SubExportHolder holder, int position) {
        QuesExportCommonData item = items.get(position);
        if (item != null) {
            holder.titleView.setText(item.getChapterName());
            holder.countView.setText(TextBuilder.create().append(item.getChaQuesCount().intValue()).append("道").build());

            // Set in both branches because holders are recycled and may still show the state of
            // another item.
            if (item.isSelected()) {
                holder.selectView.setSelected(true);
            } else {
                holder.selectView.setSelected(false);
            }
            // Clicks change nothing unless a select listener is set, so without one the icon and
            // the item stay as they are.
            holder.itemView.setOnClickListener(v -> {
                if (selectListener != null) {
                    // Both new values come from the icon's state before it changes. If the icon
                    // was not selected, the item becomes selected, the icon becomes selected, and
                    // the listener receives true.
                    item.setSelected(!holder.selectView.isSelected());
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    // The position is read at click time through getBindingAdapterPosition, so it
                    // follows later moves of the row.
                    selectListener.onItemChecked(holder.getBindingAdapterPosition(), holder.selectView.isSelected());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        this.notifyDataSetChanged();
    }

    public void setItems(List<QuesExportCommonData> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Public, and also settable through setSelectListener; bindHolder reads it only when a row is
     * clicked.
     */
    public QuesObjExportAdapter.OnItemCheckListener selectListener;

    public void setSelectListener(QuesObjExportAdapter.OnItemCheckListener selectListener) {
        this.selectListener = selectListener;
    }

    public static class SubExportHolder extends RecyclerView.ViewHolder {
        private final ImageView selectView;
        private final TextView countView;
        private final TextView titleView;

        public SubExportHolder(@NonNull View itemView) {
            super(itemView);
            this.selectView = itemView.findViewById(R.id.subjective_export_recycler_item_select_iv);
            this.countView = itemView.findViewById(R.id.subjective_export_recycler_item_count_tv);
            this.titleView = itemView.findViewById(R.id.subjective_export_recycler_item_title_iv);
        }
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(int index, boolean selected);
    }
}
