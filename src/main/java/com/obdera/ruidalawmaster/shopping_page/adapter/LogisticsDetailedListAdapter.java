/*
 * Lists the goods inside one shipment. setExpressItems stores the item list and refreshes it, and
 * each row, inflated from adapter_logistics_detailed_list_layout, shows a running number, the name
 * from gethName and the quantity from getTotalAmount.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.LogisticsListBean;

import java.util.List;

/**
 * 作用: 物流详细商品清单
 */
public class LogisticsDetailedListAdapter extends RecyclerView.Adapter<LogisticsDetailedListAdapter.LogisticsDetailedListViewHolder> {

    /**
     * Null until setExpressItems is called; getItemCount reports zero until then.
     */
    private List<LogisticsListBean.ResultBean.ExpressItemBean> expressItems;

    @Override
    public void onBindViewHolder(@NonNull LogisticsDetailedListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public LogisticsDetailedListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * 初始ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public LogisticsDetailedListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // 初始化布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_logistics_detailed_list_layout, parent, false);
        return new LogisticsDetailedListViewHolder(view); // 初始化布局View
    }

    /**
     * Item绑定数据
     *
     * @param holder
     */
    public void bindItem(LogisticsDetailedListViewHolder holder, int position) {

        // Row numbers are 1-based positions, so the first item shows "1" and the fifth shows "5";
        // a null entry returns before any view is set and does not renumber later rows.
        LogisticsListBean.ResultBean.ExpressItemBean expressItem = expressItems.get(position);
        if (expressItem == null) {
            return;
        }

        // 条目
        holder.countTv.setText(String.valueOf(position + 1));
        // 标题
        holder.titleTv.setText(expressItem.gethName());
        // 数量
        holder.totalCountTv.setText(TextBuilder.start()
                .append("数量：")
                .append(expressItem.getTotalAmount())
                .build());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted before data arrives.
        return expressItems == null ? 0 : expressItems.size();
    }

    /**
     * 设置适配器数据
     *
     * @param list
     */
    public void setExpressItems(List<LogisticsListBean.ResultBean.ExpressItemBean> list) {
        // Keeps the caller's list by reference and redraws every row, since no item-level change
        // is reported.
        this.expressItems = list;
        notifyDataSetChanged();
    }

    /**
     * 每个条目 ViewHolder
     */
    public static class LogisticsDetailedListViewHolder extends RecyclerView.ViewHolder {

        // 序号
        private final TextView countTv;
        // 标题
        private final TextView titleTv;
        // 当前数量
        private final TextView totalCountTv;

        /**
         * Finds the three text views once per holder; bindItem relies on these ids being present
         * in the inflated layout.
         */
        public LogisticsDetailedListViewHolder(@NonNull View itemView) {
            super(itemView);
            countTv = itemView.findViewById(R.id.logistics_detailed_list_item_count_tv);
            titleTv = itemView.findViewById(R.id.logistics_detailed_list_item_title_tv);
            totalCountTv = itemView.findViewById(R.id.logistics_detailed_list_count_tv);
        }
    }
}
