/*
 * Builds the order confirmation list grouped by product kind. Each outer row shows the group name
 * and hosts a nested RecyclerView with its own ConfirmOrderIntoRecyclerAdapter for that group's
 * products. The nested list does not scroll vertically, and each nested item gets a 16dp bottom
 * gap. The context captured while inflating is reused when binding to build the nested layout
 * managers.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ConfirmOrderBean;

import java.util.List;

/**
 * Description:
 * 小结算中心的Recycler实例
 */
public class ConfirmOrderRecyclerAdapter extends RecyclerView.Adapter {
    private List<ConfirmOrderBean.Result.ProductList> productLists;
    /**
     * Captured in inflateViewHolder and reused in bindHolder; RecyclerView always creates a holder
     * before binding it, so the field is set by then.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ConfirmOrderTypeViewHolder) holder, position);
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
    public ConfirmOrderTypeViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set again on every inflate from the same parent, so the value does not change between
        // rows.
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.confirm_order_recycler_item_layout, parent, false);
        return new ConfirmOrderTypeViewHolder(itemView);
    }

    /**
     * Description:
     * bind ViewHolder
     */
    public void bindHolder(ConfirmOrderTypeViewHolder holder, int position) {
        ConfirmOrderBean.Result.ProductList productList = productLists.get(position);
        if (productList == null) {
            return;
        }
        // Only the names 面授课, 直播课 and 图书 set the label; any other name leaves the holder's
        // previous text.
        switch (productList.getName()) {
            case "面授课":
                holder.typeText.setText("面授课");
                break;
            case "直播课":
                holder.typeText.setText("直播课");
                break;
            case "图书":
                holder.typeText.setText("图书");
                break;
        }
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        holder.productRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each bind creates a new adapter, which replaces the one from the holder's previous
        // group.
        ConfirmOrderIntoRecyclerAdapter adapter = new ConfirmOrderIntoRecyclerAdapter();
        holder.productRecyclerView.setAdapter(adapter);
        // A rebound holder already carries the spacing decoration
        if (holder.productRecyclerView.getItemDecorationCount() == 0) {
            holder.productRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Leaves 16dp below each nested item, for example 48px at density 3.
                    outRect.set(0, 0, 0, DensityUtil2.dp2px(view.getContext(), 16.0F));
                }
            });
        }
        // The products are set after the adapter is attached, so setProducts' notify refreshes the
        // nested list.
        adapter.setProducts(productList.getList());
    }

    @Override
    public int getItemCount() {
        return productLists == null ? 0 : productLists.size();
    }

    public void setProductLists(List<ConfirmOrderBean.Result.ProductList> productLists) {
        this.productLists = productLists;
        // Rebinds every group, building fresh nested adapters for each.
        notifyDataSetChanged();
    }

    /**
     * Description:
     * ViewHolder
     */
    public static class ConfirmOrderTypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeText;
        private final RecyclerView productRecyclerView;

        public ConfirmOrderTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.confirm_order_recycler_item_product_type_tv);
            productRecyclerView = itemView.findViewById(R.id.confirm_order_recycler_item_product_recyclerView);
        }
    }
}
