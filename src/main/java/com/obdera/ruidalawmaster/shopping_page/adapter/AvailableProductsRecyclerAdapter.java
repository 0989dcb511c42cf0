/*
 * Shows the products a coupon applies to. setProducts stores the list, and bindHolder fills each
 * card's name, label, sized price and rounded picture. Two click listeners report either the
 * add-to-cart icon or the whole card to a ProductClickListener. Positions are read from the holder
 * at click time, not captured at bind time.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.listener.ProductClickListener;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CouponProductBean;

import java.util.List;

/**
 * Description:
 * 我的领券详情中心的Recycler实例
 */
public class AvailableProductsRecyclerAdapter extends RecyclerView.Adapter {
    private List<CouponProductBean.Result.ListBean> products;
    /**
     * Optional; clicks do nothing while it is null.
     */
    private ProductClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only CollectionCenterViewHolder instances are created.
        bindHolder((CollectionCenterViewHolder) holder, position);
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
    public CollectionCenterViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_available_products_recycler_item_layout, parent, false);
        return new CollectionCenterViewHolder(itemView);
    }

    /**
     * Description:
     * bind ViewHolder
     */
    public void bindHolder(CollectionCenterViewHolder holder, int position) {
        CouponProductBean.Result.ListBean listBean = products.get(position);
        // For a null entry the row keeps its previous content and listeners.
        if (listBean == null) {
            return;
        }
        holder.titleText.setText(listBean.getName());
        holder.courseTypeText.setText(listBean.getLabel());
        // A price of 99 becomes "¥99", drawn with size 18 by SpanStyleBuilder.
        holder.priceText.setText(SpanStyleBuilder.getInstance().buildSizedText(18, "¥" + listBean.getPrice()));
        // The corner radius is 8dp converted to pixels, for example 24px at density 3.
        ImageUtils2.loadRoundedImage(holder.picView, listBean.getListPicUrl(),
                R.drawable.common_radius_8dp_ebedf0_shape, DensityUtil2.dp2px(holder.picView.getContext(), 8.0F));
        holder.addCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getLayoutPosition is read when the click happens, so the index follows the
                    // row's current layout position; the icon view itself is passed along with it.
                    clickListener.onAddCartClick(holder.addCartView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // A tap on the card itself uses the same click-time position lookup.
                    clickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public void setProducts(List<CouponProductBean.Result.ListBean> products) {
        this.products = products;
        // All rows are rebound against the new list.
        notifyDataSetChanged();
    }

    /**
     * The listener receives both the add-to-cart clicks and the card clicks.
     */
    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Description:
     * ViewHolder
     */
    public static class CollectionCenterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView picView;
        private final ImageView addCartView;
        private final TextView titleText;
        private final TextView courseTypeText;
        private final TextView priceText;

        public CollectionCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.available_products_pic_iv);
            addCartView = itemView.findViewById(R.id.available_products_add_cart_or_to_study_iv);
            titleText = itemView.findViewById(R.id.available_products_title_tv);
            courseTypeText = itemView.findViewById(R.id.available_products_course_type_tv);
            priceText = itemView.findViewById(R.id.available_products_price_tv);
        }
    }
}
