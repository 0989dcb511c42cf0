/*
 * Shows the product thumbnails of one multi-product order as a horizontal strip inside an order
 * list row, loading each image with rounded corners. The outer row supplies the product list
 * through setItems and a tap callback through setItemClickListener. Each tap reports the
 * thumbnail's current position to that callback.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderListBean;

import java.util.List;

/**
 * 订单单个Item布局中的图标RecyclerView的适配器
 */
public class OrderAdapterIntoRecyclerAdapter extends RecyclerView.Adapter<OrderAdapterIntoRecyclerAdapter.OrderAdapterIntoViewHolder> {

    /**
     * Product entries of a single order, shared by reference with that order; null until setItems,
     * which getItemCount counts as zero rows.
     */
    private List<MyOrderListBean.ResultBean.ListBean.ItemList> items;
    /**
     * Optional; taps are ignored while it is null.
     */
    private ItemClickListener itemClickListener;

    @NonNull
    @Override
    public OrderAdapterIntoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prder_adapter_into_recycler_adapter_item_layout, parent, false);
        return new OrderAdapterIntoViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAdapterIntoViewHolder holder, int position) {
        MyOrderListBean.ResultBean.ListBean.ItemList itemList = items.get(position);
        // A null entry binds nothing, so the recycled thumbnail keeps its previous image and click
        // listener.
        if (itemList == null) {
            return;
        }
        // Uses the same drawable resource and 4dp radius as the single-product icon in the order
        // row.
        ImageUtils2.loadRoundedImage(holder.iconIv, itemList.getDetailPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape, DensityUtil2.dp2px(holder.itemView.getContext(), 4.0F));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the tapped view and the holder's position at tap time rather than the
                    // position it was bound with.
                    itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<MyOrderListBean.ResultBean.ListBean.ItemList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class OrderAdapterIntoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconIv;

        public OrderAdapterIntoViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.order_recycler_item_into_recycler_item_icon_iv);
        }

    }

}
