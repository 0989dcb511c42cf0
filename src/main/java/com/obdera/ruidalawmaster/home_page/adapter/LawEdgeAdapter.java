/*
 * Shows a row of law category names in which one position is drawn in the highlight colour and all
 * others in grey. The highlighted position starts at 0 and changes only through
 * setSelectedPosition, which redraws every row. Tapping a name reports the name string itself to
 * the listener and does not move the highlight, so the caller has to call setSelectedPosition.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;

import java.util.List;

public class LawEdgeAdapter extends RecyclerView.Adapter<LawEdgeAdapter.CategoryViewHolder> {
    private List<String> categories;
    /**
     * Index of the highlighted category. A value beyond the list simply leaves every row grey.
     */
    private int selectedPosition = 0;
    private LawEdgeAdapter.OnCategoryClickListener categoryClickListener;

    public void setCategories(List<String> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edge_activity_law_statute, null);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final String category = categories.get(position);

        holder.categoryView.setText(category);

        // Both branches set a colour, so a recycled view never keeps the highlight of another row.
        if (position == selectedPosition) {
            holder.categoryView.setTextColor(Color.parseColor("#00CC7E"));
        } else {
            holder.categoryView.setTextColor(Color.parseColor("#505050"));
        }
        holder.categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryClickListener != null) {
                    // Sends the category text, not its index, so a caller that wants the highlight
                    // to follow must find the position itself.
                    categoryClickListener.onCategoryClick(category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.tv_law_category);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(String category);
    }
}
