/*
 * Shows a list of plain strings and colours one of them, at selectedPosition, as selected. A tap
 * on a row passes that row's string to OnEdgeClickListener but does not move the highlight; the
 * caller has to call setSelectedPosition to do that. setEdgeList and setSelectedPosition each
 * rebind the whole list.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;

import java.util.List;

public class HandoutDetailEdgeAdapter extends RecyclerView.Adapter {

    private List<String> edgeList;
    /**
     * Index of the highlighted row, starting at the first one. It is not checked against the list,
     * so an index past the end highlights no row.
     */
    private int selectedPosition = 0;
    private OnEdgeClickListener onItemClickListener;

    public interface OnEdgeClickListener{
        void onEdgeSelected(String edgeType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEdgeViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createEdgeViewHolder only ever builds EdgeViewHolder instances.
        bindEdgeViewHolder((EdgeViewHolder) holder,position);
    }

    public void setEdgeList(List<String> edgeList){
        this.edgeList = edgeList;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position){
       this.selectedPosition= position;
       // The whole list is refreshed so the row that was highlighted before is redrawn in the
       // normal colour as well.
       notifyDataSetChanged();
    }

    public void setOnEdgeClickListener(OnEdgeClickListener listener){
       this.onItemClickListener = listener;
    }


    public EdgeViewHolder createEdgeViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ attributes on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_handout_detail_edge_list_item_layout, null);
        return new EdgeViewHolder(view);
    }

    public void bindEdgeViewHolder(EdgeViewHolder viewHolder, int position){
        // bind is only called for positions below getItemCount, which is 0 while edgeList is null,
        // so this get never runs on a null list.
        String edge = edgeList.get(position);
        viewHolder.edgeTextView.setText(edge);
        // Both colours are set explicitly because a recycled row may still carry the highlight
        // from an earlier position.
        if (position == selectedPosition) {
            viewHolder.edgeTextView.setTextColor(Color.parseColor("#20D674"));
        } else {
            viewHolder.edgeTextView.setTextColor(Color.parseColor("#646566"));
        }

        // The click listener captures the string rather than the position, so the listener
        // receives the row's text.
        viewHolder.edgeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onEdgeSelected(edge);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return edgeList == null ? 0 : edgeList.size();
    }

    static class EdgeViewHolder extends RecyclerView.ViewHolder {

        private final TextView edgeTextView;

        public EdgeViewHolder(@NonNull View itemView) {
            super(itemView);
            edgeTextView = itemView.findViewById(R.id.activity_handout_detail_edge_type_tv);
        }

    }
}
