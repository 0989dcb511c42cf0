/*
 * Renders the products inside one group of the order confirmation page.
 * ConfirmOrderRecyclerAdapter creates one of these for each group row and passes in that group's
 * product list. Each row shows a stacked image, the name, the label, a price with a smaller
 * currency sign, and the quantity.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.widget.StackingImageView;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ConfirmOrderBean;

import java.util.List;

/**
 * Description:
 * 小结算中心 进入嵌入的Recycler实例
 */
public class ConfirmOrderIntoRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount treats null as empty.
     */
    private List<ConfirmOrderBean.Result.ProductList.Product> products;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ConfirmOrderIntoViewHolder.
        bindHolder((ConfirmOrderIntoViewHolder) holder, position);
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
    public ConfirmOrderIntoViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.confirm_order_into_recycler_item_layout, parent, false);
        return new ConfirmOrderIntoViewHolder(itemView);
    }

    /**
     * Description:
     * bind ViewHolder
     */
    public void bindHolder(ConfirmOrderIntoViewHolder holder, int position) {
        ConfirmOrderBean.Result.ProductList.Product product = products.get(position);
        if (product == null) {
            // For a null product the recycled row keeps its previous content.
            return;
        }
        // The detail picture is loaded through StackingImageView with radius 8.
        holder.iconView.loadImage(product.getDetailPicUrl(), 8);
        holder.titleText.setText(product.getName());
        holder.subTitleText.setText(product.getLabel());
        // A price of 58 yields "¥58"; the span from 0 to 1 then scales the leading ¥ to 0.6 of
        // normal size.
        String moneyString = TextBuilder.create().append("¥").append(product.getPrice()).build();
        holder.priceText.setText(SpannableTextBuilder.create(moneyString, holder.itemView.getContext())
                .setRelativeSize(0.6f)
                .setStart(0)
                .setEnd(1)
                .build());
        // The count is shown as a whole number through intValue; a num of 2 shows "× 2".
        holder.countText.setText(TextBuilder.create().append("× ").append(product.getNum().intValue()).build());
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public void setProducts(List<ConfirmOrderBean.Result.ProductList.Product> products) {
        this.products = products;
        // All rows are rebound against the new list.
        notifyDataSetChanged();
    }

    /**
     * Description:
     * ViewHolder
     */
    public static class ConfirmOrderIntoViewHolder extends RecyclerView.ViewHolder {
        /**
         * A StackingImageView rather than a plain ImageView, loaded through its own loadImage
         * method.
         */
        private final StackingImageView iconView;
        private final TextView titleText;
        private final TextView subTitleText;
        private final TextView priceText;
        private final TextView countText;

        public ConfirmOrderIntoViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.confirm_order_view_adapter_item_icon_iv);
            titleText = itemView.findViewById(R.id.confirm_order_book_view_adapter_item_title_tv);
            subTitleText = itemView.findViewById(R.id.confirm_order_book_view_adapter_item_sub_title_tv);
            priceText = itemView.findViewById(R.id.confirm_order_book_view_adapter_item_price_tv);
            countText = itemView.findViewById(R.id.confirm_order_book_view_adapter_item_count_tv);
        }
    }
}
