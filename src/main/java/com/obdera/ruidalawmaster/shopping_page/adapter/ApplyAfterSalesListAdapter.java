/*
 * Shows the after-sales list. setResults stores the list and refreshes it, onCreateViewHolder
 * inflates a row, and onBindViewHolder fills that row through bindHolder. Each row maps a numeric
 * product type and a refund status code to Chinese labels, maps the status to a text color, and
 * formats the price and quantity. Tapping a row opens ApplyAfterSaleActivity for that row's order
 * item id.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ApplyAfterSaleActivity;
import com.obdera.ruidalawmaster.shopping_page.model.entity.AfterSaleListBean;

import java.util.List;

/**
 * Description:
 * 申请售后列表
 */
public class ApplyAfterSalesListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<AfterSaleListBean.Result> results;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AfterSalesListViewHolder.
        bindHolder((AfterSalesListViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Description:
     * inflate ViewHolder
     */
    public AfterSalesListViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View itemView = inflater.inflate(R.layout.adapter_apply_after_sales_list_item_layout, parent, false);
        return new AfterSalesListViewHolder(itemView);
    }

    /**
     * Description:
     * bind ViewHolder
     */
    public void bindHolder(AfterSalesListViewHolder holder, int position) {
        AfterSaleListBean.Result result = results.get(position);
        // For a null entry the recycled row keeps whatever it showed last.
        if (result == null) {
            return;
        }
        String type = "";
        // Type 2 is a live course, 4 an in-person course and 5 a book; any other code shows empty
        // text.
        switch (result.getType()) {
            case 2:
                type = "直播课";
                break;
            case 4:
                type = "面授课";
                break;
            case 5:
                type = "图书";
                break;
        }
        holder.typeText.setText(type);
        holder.titleText.setText(result.getProductName());
        holder.subTitleText.setText(result.getSecondTitle());
        // A price of 199 becomes "￥199".
        String price = TextBuilder.create().append("￥").append(result.getPrice()).build();
        holder.priceText.setText(price);
        // A num of 3 becomes "共3件".
        String count = TextBuilder.create().append("共").append(result.getNum()).append("件").build();
        holder.countText.setText(count);
        String status = "";
        // Status 11 is refund succeeded (green), 6 or 7 refund failed (grey), 21 refund cancelled
        // (grey), and 8 or 9 under review (orange); other codes get empty text and keep the color
        // last set on this holder.
        switch (result.getStatus()) {
            case 11:
                status = "退款成功";
                holder.statusText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_20D674));
                break;
            case 6:
            case 7:
                status = "退款失败";
                holder.statusText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a0a0a0));
                break;
            case 21:
                status = "取消退款";
                holder.statusText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a0a0a0));
                break;
            case 8:
            case 9:
                status = "审核中";
                holder.statusText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF933D));
            // Cases 8 and 9 run on into default, which only breaks, so the orange color stays.
            default:
                break;
        }
        holder.statusText.setText(status);
        // The placeholder shape and the corner radius both use 8.
        ImageUtils2.loadRoundedImage(holder.iconView, result.getProductImg(), R.drawable.common_radius_8dp_f8f8f8_shape, 8);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // result is the entry captured at bind time; the listener is replaced on every
                // bind, so a recycled row opens its current entry.
                ApplyAfterSaleActivity.launch(holder.itemView.getContext(), String.valueOf(result.getOrderItemID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public void setResults(List<AfterSaleListBean.Result> results) {
        this.results = results;
        // notifyDataSetChanged rebinds every visible row against the new list.
        notifyDataSetChanged();
    }

    /**
     * Description:
     * ViewHolder
     */
    public static class AfterSalesListViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once in the constructor, so binding does no findViewById calls.
         */
        private final TextView typeText;
        private final TextView statusText;
        private final TextView titleText;
        private final TextView subTitleText;
        private final TextView priceText;
        private final TextView countText;
        private final ImageView iconView;

        public AfterSalesListViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.apply_after_sales_list_item_type_tv);
            statusText = itemView.findViewById(R.id.apply_after_sales_list_item_status_tv);
            titleText = itemView.findViewById(R.id.apply_after_sales_list_item_title_tv);
            subTitleText = itemView.findViewById(R.id.apply_after_sales_list_item_sub_title_tv);
            priceText = itemView.findViewById(R.id.apply_after_sales_list_item_price_tv);
            countText = itemView.findViewById(R.id.apply_after_sales_list_item_only_count_tv);
            iconView = itemView.findViewById(R.id.apply_after_sales_list_item_icon_iv);
        }
    }
}
