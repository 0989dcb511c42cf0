/*
 * Lists customer service entries as a mix of title rows and option rows, using each bean's type as
 * the view type. getItemViewType returns that type. onCreateViewHolder inflates a title layout for
 * type 1 and an option layout for any other value. onBindViewHolder fills in each row and styles
 * option rows by the row above them. Taps on either kind of row hand the tapped bean to the single
 * OptionClickListener set with setListener.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.mine_page.model.entity.CustomerServiceOptionBean;

import java.util.ArrayList;
import java.util.List;

// 1  标题 2 选项
public class CustomerServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setOptions is called; getItemCount then reports zero, so getItemViewType and
     * onBindViewHolder are not reached.
     */
    private List<CustomerServiceOptionBean> options;
    private OptionClickListener listener;
    int optionCount = 0;

    public void setOptions(ArrayList<CustomerServiceOptionBean> options) {
        this.options = options;
        this.notifyDataSetChanged();
    }

    public void setListener(OptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives beans from both title and option rows, so a listener that only handles options must
     * check the bean's type itself.
     */
    public interface OptionClickListener {
        void onOptionClick(CustomerServiceOptionBean optionBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.logError("TAG", "onCreateViewHolder: viewType = " + viewType);
        // Example: types [1, 2, 2, 1, 2] give title, option, option, title, option rows. The rows
        // at positions 1 and 4 come right after a title, so they get the top rounded background.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_service_item2, parent, false);
            return new ViewHolderTitle(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_service_item, parent, false);
        return new ViewHolderOptions(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderOptions) {
            ViewHolderOptions optionHolder = (ViewHolderOptions) holder;
            // The top rounded background goes on the first row and on the first option after a
            // title. Other rows get the background their layout started with.
            if (position == 0 || options.get(position - 1).getType() == 1) {
                optionHolder.itemView.setBackgroundResource(R.drawable.bg_customer_service_list_item_top_corner);
            } else {
                optionHolder.itemView.setBackground(optionHolder.defaultBackground);
            }
            // Only the last option of a group hides its divider; other options show it.
            if (options.get(position).isLastOne()) {
                optionHolder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                optionHolder.dividerView.setVisibility(View.VISIBLE);
            }
            // Option rows and title rows both take their text from the bean's nested online info
            // name.
            optionHolder.nameView.setText(options.get(position).getOnlineInfoPoBean().getName());
            optionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // getAdapterPosition is read when the tap happens, so the bean handed over
                        // matches the row's current position.
                        listener.onOptionClick(options.get(holder.getAdapterPosition()));
                    }
                }
            });

            optionCount++;

        } else if (holder instanceof ViewHolderTitle) {
            optionCount = 0;
            ViewHolderTitle titleHolder = (ViewHolderTitle) holder;
            titleHolder.titleView.setText(options.get(position).getOnlineInfoPoBean().getName());
            titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onOptionClick(options.get(holder.getAdapterPosition()));
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type: 1 builds a title row and every other value
        // builds an option row.
        return options.get(position).getType();
    }

    public static class ViewHolderOptions extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View dividerView;
        /**
         * Captured in the constructor before any bind can replace the background. A recycled
         * holder that got the top-corner drawable can then be put back to its layout's own
         * background.
         */
        private final Drawable defaultBackground;

        public ViewHolderOptions(@NonNull View itemView) {
            super(itemView);
            defaultBackground = itemView.getBackground();
            nameView = itemView.findViewById(R.id.tv_option_name);
            dividerView = itemView.findViewById(R.id.view_line);
        }
    }

    public static class ViewHolderTitle extends RecyclerView.ViewHolder {
        /**
         * Only this text view is filled in for title rows; a title row has no divider or
         * background handling.
         */
        public TextView titleView;

        public ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
