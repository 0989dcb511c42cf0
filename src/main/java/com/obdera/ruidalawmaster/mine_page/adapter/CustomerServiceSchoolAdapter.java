/*
 * Shows a list of schools and reports the customer service id of the one tapped. setSchools
 * replaces the list and redraws all rows. bindItem styles each row by its place in the list,
 * writes the school name and wires a tap to OnSchoolClickListener. The listener receives only the
 * tapped school's id.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.entity.CustomServiceOnlineIdBean;

import java.util.List;

public class CustomerServiceSchoolAdapter extends RecyclerView.Adapter {
    /**
     * Null until setSchools; getItemCount returns zero then. bindItem also reads this list's size
     * to find the last row.
     */
    private List<CustomServiceOnlineIdBean.ResultBean> schools;
    private OnSchoolClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolderOptions) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setSchools(List<CustomServiceOnlineIdBean.ResultBean> schools) {
        this.schools = schools;
        this.notifyDataSetChanged();
    }

    public void setListener(OnSchoolClickListener listener) {
        this.listener = listener;
    }

    public ViewHolderOptions createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_service_school_item, parent, false);
        return new ViewHolderOptions(view);
    }

    /**
     * Example with three schools: row 0 gets the top corner and a divider; row 1 gets its original
     * background and a divider; row 2 gets its original background and no divider. A single school
     * gets both the top corner and a hidden divider.
     */
    public void bindItem(ViewHolderOptions holder, int position) {
        // Only the first row gets the top rounded background. Other rows get back the holder's
        // original background.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.bg_customer_service_list_item_top_corner);
        } else {
            holder.itemView.setBackground(holder.defaultBackground);
        }
        // The last row hides its divider; other rows show it.
        if (position == schools.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // The school is fetched once here and captured by the click handler below, so a tap
        // reports the school bound to this row.
        CustomServiceOnlineIdBean.ResultBean school = schools.get(position);
        holder.nameView.setText(school.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Hands over only the id, not the position or the bean, so the listener cannot
                    // tell which row was tapped.
                    listener.onSchoolClick(school.getCustomServiceID());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return schools == null ? 0 : schools.size();
    }

    public static class ViewHolderOptions extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View dividerView;
        /**
         * Read in the constructor before bindItem swaps in the top-corner drawable, so later binds
         * of this holder can restore it.
         */
        private final android.graphics.drawable.Drawable defaultBackground;

        public ViewHolderOptions(@NonNull View itemView) {
            super(itemView);
            defaultBackground = itemView.getBackground();
            nameView = itemView.findViewById(R.id.tv_option_name);
            dividerView = itemView.findViewById(R.id.view_line);
        }
    }


    /**
     * Implemented by the owner to act on the customer service id of the chosen school.
     */
    public interface OnSchoolClickListener {
        void onSchoolClick(String id);
    }

}
