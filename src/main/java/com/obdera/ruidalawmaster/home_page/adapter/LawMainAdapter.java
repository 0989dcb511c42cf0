/*
 * Lists law and regulation names on the main page. Each row shows a name, and a tap reports its
 * numeric id as a string to the registered listener, which opens that law. setStatutes replaces
 * the list and redraws every row.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.model.entity.LawStatuteBean;

import java.util.List;

/**
 * 法律法规主页adapter
 */

public class LawMainAdapter extends RecyclerView.Adapter<LawMainAdapter.StatuteViewHolder> {

    /**
     * Package-private, not private, so classes in the same package can also reach the list and the
     * listener.
     */
    List<LawStatuteBean.LawStatuteListBean> statutes;
    OnStatuteClickListener statuteClickListener;

    public LawMainAdapter() {
    }

    public void setStatutes(List<LawStatuteBean.LawStatuteListBean> statutes) {
        this.statutes = statutes;
        notifyDataSetChanged();
    }

    public void setStatuteClickListener(OnStatuteClickListener statuteClickListener) {
        this.statuteClickListener = statuteClickListener;
    }

    @NonNull
    @Override
    public StatuteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_law_statute, null);
        return new StatuteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatuteViewHolder holder, int position) {
        // Name and id are read at bind time, and the final id is captured by the click handler
        // below.
        final String name = statutes.get(position).getName();
        final int id = statutes.get(position).getId();
        holder.nameView.setText(name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statuteClickListener != null) {
                    // The int id is converted to its decimal string, so an id of 42 arrives as
                    // "42".
                    statuteClickListener.onStatuteClick(String.valueOf(id));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list may be shown before any data arrives.
        return statutes == null ? 0 : statutes.size();
    }

    static class StatuteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public StatuteViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_law_name);
        }
    }

    public interface OnStatuteClickListener {
        void onStatuteClick(String id);
    }
}
