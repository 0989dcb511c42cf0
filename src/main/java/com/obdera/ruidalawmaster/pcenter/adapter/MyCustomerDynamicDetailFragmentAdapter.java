/*
 * Shows a customer's activity as a timeline list of description and time rows. setTrends stores
 * the list and redraws it. bindItem fills the text, then sets the connector lines above and below
 * each dot so the line stops at the first and last rows.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.pcenter.model.entity.CustomerDynamicData;

import java.util.List;

/**
 * 我的客户动态详情列表适配器
 */
public class MyCustomerDynamicDetailFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Trends being shown; getItemCount reports 0 while it is null.
     */
    private List<CustomerDynamicData.Result.Trends> trends;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((DynamicDetailViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    /**
     * 设置数据
     *
     * @param trends 动态详情data
     */
    public void setTrends(List<CustomerDynamicData.Result.Trends> trends) {
        this.trends = trends;
        notifyDataSetChanged();
    }

    @NonNull
    public DynamicDetailViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // A null root is passed, so the layout's own layout_ attributes are not measured against
        // the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_customer_dynamic_detail_fragment_layout, null);
        return new DynamicDetailViewHolder(itemView);
    }

    public void bindItem(DynamicDetailViewHolder holder, int position) {

        if (null != trends) {
            // position lies between 0 and getItemCount() - 1, so the lookup stays inside the list.
            final CustomerDynamicData.Result.Trends trend = trends.get(position);

            if (null != trend) {
                //标题
                holder.descriptionTv.setText(trend.getDescription());
                //时间
                holder.timestampTv.setText(trend.getTimestamp());
            }
        }
        // The line visibility is worked out from the position alone, so it is set even when the
        // trend is null. With 3 rows, row 0 hides the top line, row 2 hides the bottom line, and
        // row 1 shows both.
        if (0 == position) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Runs last so it overrides the branches above. With a single row the first branch would
        // leave a bottom line showing, so both lines are hidden here.
        if (1 == getItemCount()) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return trends == null ? 0 : trends.size();
    }

    static class DynamicDetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionTv;
        private final View topLine;
        private final View bottomLine;
        private final TextView timestampTv;

        public DynamicDetailViewHolder(View itemView) {
            super(itemView);
            descriptionTv = itemView.findViewById(R.id.my_customer_dynamic_detail_fragment_title_tv);
            topLine = itemView.findViewById(R.id.my_customer_dynamic_detail_fragment_top_line);
            bottomLine = itemView.findViewById(R.id.my_customer_dynamic_detail_fragment_bottom_line);
            timestampTv = itemView.findViewById(R.id.my_customer_dynamic_detail_fragment_time_tv);
        }
    }
}
