/*
 * Lists the products of an order on the order details screen, handing each row's drawing to a
 * ProductInfoView. Callers supply the product list together with one label and one note shared by
 * every row, through one of two setProducts overloads. At bind time the stored showTag flag
 * decides whether the view's flagged or plain bind method is called.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderDetailsInfo;
import com.obdera.ruidalawmaster.shopping_page.widget.ProductInfoView;

import java.util.List;

/**
 * 订单详情商品信息列表适配器
 */
public class OrderDetailsProductInfoRecyclerAdapter extends RecyclerView.Adapter<OrderDetailsProductInfoRecyclerAdapter.OrderDetailsProductInfoViewHolder> {

    private List<MyOrderDetailsInfo.ResultBean.ProductList> products;
    private String productNote;
    /**
     * Label and note apply to every row alike; they are not per product.
     */
    private String productLabel;
    /**
     * Only the four-argument setProducts writes this flag, and it starts out false.
     */
    private boolean showTag;

    @NonNull
    @Override
    public OrderDetailsProductInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_product_info_recycler_item_layout, parent, false);
        return new OrderDetailsProductInfoViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsProductInfoViewHolder holder, int position) {
        MyOrderDetailsInfo.ResultBean.ProductList productList = products.get(position);
        if (productList == null) {
            return;
        }
        if (showTag) {
            // Reached only when showTag is true, so the flag passed along here is always true.
            holder.productInfoView.bindProductListWithFlag(productList, productLabel, showTag, productNote);
        } else {
            holder.productInfoView.bindProductList(productList, productLabel, productNote);
        }
    }

    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        }
        return products.size();
    }

    /**
     * Leaves showTag as it was, so after the four-argument overload sets it to true, rows stay in
     * the flagged form.
     */
    public void setProducts(List<MyOrderDetailsInfo.ResultBean.ProductList> products, String productLabel, String productNote) {
        this.products = products;
        this.productLabel = productLabel;
        this.productNote = productNote;
        notifyDataSetChanged();
    }

    public void setProducts(List<MyOrderDetailsInfo.ResultBean.ProductList> products, String productLabel, boolean showTag, String productNote) {
        this.products = products;
        this.showTag = showTag;
        this.productLabel = productLabel;
        this.productNote = productNote;
        notifyDataSetChanged();
    }

    // Item布局中的ViewHolder
    public static class OrderDetailsProductInfoViewHolder extends RecyclerView.ViewHolder {

        private final ProductInfoView productInfoView;

        public OrderDetailsProductInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            productInfoView = itemView.findViewById(R.id.order_details_product_info_recycler_item_product_info_view);
        }

    }

}
