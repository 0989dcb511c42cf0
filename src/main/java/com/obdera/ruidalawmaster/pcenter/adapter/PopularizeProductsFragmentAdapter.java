/*
 * Shows a list of promotable products in a RecyclerView. setProducts stores the list and a display
 * mode and redraws, onCreateViewHolder inflates one row layout, and bindProduct fills each row
 * with the name, a ¥ price, a rounded image and the expected commission. Row taps and share-icon
 * taps go back out through ProductClickListener, which the host sets with setListener. The mode
 * decides whether the share icon shows. The adapter keeps no per-row state beyond what bindProduct
 * writes into the reused holder views.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductListData;

import java.util.List;

public class PopularizeProductsFragmentAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held by reference; null counts as zero rows.
     */
    private List<ProductListData.Result.ProductList> products;
    private ProductClickListener listener;
    /**
     * 0 shows the share icon on each row; any other value hides it.
     */
    private int mode = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a ProductViewHolder for every view
        // type.
        bindProduct((ProductViewHolder) holder, position);
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Replaces the list and the mode together and redraws all rows, since notifyDataSetChanged
     * carries no per-item change information.
     */
    public void setProducts(List<ProductListData.Result.ProductList> products, int mode) {
        this.products = products;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public ProductViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_popularize_products_list_item, null);
        return new ProductViewHolder(itemView);
    }

    public void bindProduct(@NonNull ProductViewHolder holder, int position) {
        // Returning here leaves the holder showing whatever it last displayed.
        if (products == null || products.size() <= 0) {
            return;
        }
        ProductListData.Result.ProductList item = products.get(position);
        if (item == null) {
            return;
        }

        String goodsName = item.getName();
        // A recycled row whose item has an empty name keeps the name text of its previous item.
        if (!TextUtils.isEmpty(goodsName)) {
            holder.nameView.setText(goodsName);
        }
        String price = item.getPrice();
        // Example: price "39.9" gives "¥39.9", which SpanStyleBuilder sizes at 18; the activity
        // and origin price views are hidden on every bind.
        String priceText = TextBuilder.getInstance().append("¥").append(price).build();
        holder.priceView.setText(SpanStyleBuilder.getInstance().buildSizedText(18, priceText));
        holder.activityPriceView.setVisibility(View.GONE);
        holder.originPriceView.setVisibility(View.GONE);

        // loadImage
        ImageUtils2.loadRoundedImage(holder.imageView, item.getListPicUrl(), R.drawable.common_radius_4dp_white_shape, DensityUtil2.dpToPx(holder.itemView.getContext(), 8.f));

        // 预计分成
        String commission = item.getCommission();
        // Example: commission "12.50" gives "预计可赚¥12.50".
        holder.percentageView.setText(TextBuilder.getInstance().append("预计可赚¥").append(commission).build());

        // The tap reports the position captured when the row was bound, while the share tap below
        // reports the item object itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        if (mode == 0) {
            holder.shareView.setVisibility(View.VISIBLE);
        } else {
            holder.shareView.setVisibility(View.GONE);
        }

        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(item);
                }
            }
        });
    }

    public interface ProductClickListener {
        void onItemClick(int index);
        void onShareClick(ProductListData.Result.ProductList productList);
    }

    /**
     * Looks up the row's child views once per inflated row, so bindProduct doesn't search the view
     * tree on every bind.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView percentageView;
        private final TextView priceView;
        private final TextView originPriceView;
        private final TextView activityPriceView;
        private final ImageView imageView;
        private final ImageView shareView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.popularize_products_fragment_list_item_name_tv);
            percentageView = itemView.findViewById(R.id.popularize_products_fragment_list_item_percentage_tv);
            priceView = itemView.findViewById(R.id.popularize_products_fragment_list_item_price_tv);
            originPriceView = itemView.findViewById(R.id.popularize_products_fragment_list_item_origin_price_tv);
            activityPriceView = itemView.findViewById(R.id.popularize_products_fragment_list_item_activity_price_tv);
            imageView = itemView.findViewById(R.id.popularize_products_fragment_list_item_iv);
            shareView = itemView.findViewById(R.id.p_center_goods_share_iv);
        }
    }

}
