/*
 * Lists saved search history entries and reports taps to an optional listener. setHistory stores
 * the list and redraws. createHolder inflates the row layout into a HistoryHolder. bindHolder puts
 * the entry's text in the text view, sets 16dp side margins and installs a click handler. The
 * listener receives only a position, so the caller has to map it back to its own history list.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.database.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private List<SearchHistoryBean> historyList;
    /**
     * May be null, and when it is, a tap on a row has no effect.
     */
    OnHistoryClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HistoryHolder) holder, position);
    }

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    public void setHistory(List<SearchHistoryBean> history) {
        this.historyList = history;
        notifyDataSetChanged();
    }

    public HistoryHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_global_search_activity_history_item, null);
        return new HistoryHolder(inflate);
    }

    public void bindHolder(HistoryHolder holder, int position) {
        if (historyList != null && historyList.size() > 0) {
            SearchHistoryBean history = historyList.get(position);
            holder.textView.setText(history.getHistory());
            // The cast requires the text view's parent in the row layout to be a RelativeLayout;
            // any other parent type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.textView.getLayoutParams();
            int dp = DensityUtil2.dpToPx(holder.itemView.getContext(), 16);
            // The margins are set in place on the existing params object. 16dp is converted to
            // pixels for the device, for example 48px at density 3.
            params.setMargins(dp, 0, dp, 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time with getBindingAdapterPosition, so it
                    // reflects any later inserts or removals.
                    if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }


    static class HistoryHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public HistoryHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.search_history_tv);
        }
    }

    public interface OnHistoryClickListener {
        void onItemClick(int position);
    }
}
