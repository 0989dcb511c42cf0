/*
 * Shows the provisions of one law as a list in which each row is rendered by its type code as body
 * text or a section, chapter or part heading. setProvisions rebuilds a parallel list of selection
 * flags, one per provision and all unselected, and onBindViewHolder reads the flag at the same
 * position to set the row's selected state. A tap selects only the tapped row, and a long press
 * hands the row's text to the registered listener and clears every selection. Call setProvisions
 * before the list is shown, because binding indexes both lists by the same position.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.model.entity.LawDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规详情adapter
 */

public class LawDetailAdapter extends RecyclerView.Adapter<LawDetailAdapter.DetailViewHolder> {

    /**
     * Rows to display; null counts as an empty list in getItemCount.
     */
    private List<LawDetailBean.ResultBean.ProvisionBean> provisions;
    /**
     * Optional receiver of long-pressed text; while it is null a long press is not consumed.
     */
    private OnContentLongClickListener contentLongClickListener;
    /**
     * Kept the same length and order as provisions by setProvisions, so
     * selectionStates.get(position) always refers to the row being bound.
     */
    private List<SelectionState> selectionStates = new ArrayList<>();


    /**
     * Replaces the data and resets selection, so a row selected in an old list does not stay
     * selected in the new one.
     */
    public void setProvisions(List<LawDetailBean.ResultBean.ProvisionBean> provisions) {
        this.provisions = provisions;
        selectionStates.clear();
        // A null or empty list leaves the flags empty, which matches the zero count from
        // getItemCount.
        if (provisions != null && provisions.size() > 0) {
            for (int i = 0; i < provisions.size(); i++) {
                selectionStates.add(new SelectionState(i, false));
            }
        }
        notifyDataSetChanged();
    }

    public void setContentLongClickListener(OnContentLongClickListener contentLongClickListener) {
        this.contentLongClickListener = contentLongClickListener;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_law_detail, null);

        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        final LawDetailBean.ResultBean.ProvisionBean bean = provisions.get(position);
        // A recycled view may still carry the selected state of its previous row, so it is set on
        // every bind.
        boolean isSelected = selectionStates.get(position).isSelected();
        holder.itemView.setSelected(isSelected);
        int type = bean.getType();
        // Each case hides the three other text views before showing its own, because a recycled
        // holder may have shown a different type. A type other than 0 to 3 changes no visibility
        // and no text.
        switch (type) {
            case 0://内容
                holder.pieceView.setVisibility(View.GONE);
                holder.chapterView.setVisibility(View.GONE);
                holder.sectionView.setVisibility(View.GONE);
                holder.itemTextView.setVisibility(View.VISIBLE);
                holder.itemTextView.setText(bean.getContent());
                break;
            case 1://节
                holder.pieceView.setVisibility(View.GONE);
                holder.chapterView.setVisibility(View.GONE);
                holder.itemTextView.setVisibility(View.GONE);
                holder.sectionView.setVisibility(View.VISIBLE);
                holder.sectionView.setText(bean.getContent());
                break;
            case 2://章
                holder.pieceView.setVisibility(View.GONE);
                holder.sectionView.setVisibility(View.GONE);
                holder.itemTextView.setVisibility(View.GONE);
                holder.chapterView.setVisibility(View.VISIBLE);
                holder.chapterView.setText(bean.getContent());
                break;
            case 3://片
                holder.chapterView.setVisibility(View.GONE);
                holder.sectionView.setVisibility(View.GONE);
                holder.itemTextView.setVisibility(View.GONE);
                holder.pieceView.setVisibility(View.VISIBLE);
                holder.pieceView.setText(bean.getContent());
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after rows move. NO_POSITION (-1) matches no index, so every row
                // ends up unselected.
                int adapterPosition = holder.getBindingAdapterPosition();
                int size = selectionStates.size();
                for (int i = 0; i < size; i++) {
                    // Single selection: for example, with 5 rows and a tap on row 2, only flag 2
                    // becomes true and flags 0, 1, 3 and 4 become false.
                    selectionStates.get(i).setSelected(i == adapterPosition);
                }
                // A full refresh is needed because the previously selected row, wherever it is,
                // must redraw as unselected.
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener, returning false leaves the selection untouched and lets the
                // normal click handling run.
                if (contentLongClickListener != null) {
                    // Uses the bean captured when this holder was last bound, which is rebound
                    // together with the listeners.
                    contentLongClickListener.onContentLongClick(bean.getContent());
                    int size = selectionStates.size();
                    for (int i = 0; i < size; i++) {
                        selectionStates.get(i).setSelected(false);
                    }
                    notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return provisions == null ? 0 : provisions.size();
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView pieceView;
        private final TextView chapterView;
        private final TextView sectionView;
        private final TextView itemTextView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            pieceView = itemView.findViewById(R.id.tv_piece);
            chapterView = itemView.findViewById(R.id.tv_chapter);
            sectionView = itemView.findViewById(R.id.tv_section);
            itemTextView = itemView.findViewById(R.id.tv_item);
        }
    }

    public interface OnContentLongClickListener {
        void onContentLongClick(String content);
    }

    /**
     * One row's selection flag. The stored position is set at creation, and binding finds the flag
     * by list index rather than by this field.
     */
    static class SelectionState {
        private int position;
        private boolean selected;

        public SelectionState(int position, boolean selected) {
            this.position = position;
            this.selected = selected;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
