/*
 * Binds product cards: each shows a name, a "¥" price whose first character is sized separately, a
 * rounded picture and an expected earnings line "预计可赚¥" followed by the commission. Clicks on a
 * card or on its delete icon go to a ProductClickListener as adapter positions. setProductList
 * replaces the list and redraws all rows.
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
import com.obdera.ruidalawmaster.pcenter.model.entity.ModuleDetailData;

import java.util.List;

public class ModuleDetailProductAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference. A null list gives zero rows.
     */
    private List<ModuleDetailData.Result> productList;

    private ProductClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe cast only because onCreateViewHolder always returns ProductViewHolder.
        bindViewHolder((ProductViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setProductList(List<ModuleDetailData.Result> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    public ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout attributes from the XML are not applied
        // against the list.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_module_detail_product_item, null);
        return new ProductViewHolder(itemView);
    }

    public void bindViewHolder(ProductViewHolder holder, int position) {
        if (productList != null && productList.size() > 0) {
            ModuleDetailData.Result result = productList.get(position);
            if (result != null) {
                String name = result.getName();
                if (!TextUtils.isEmpty(name)) {
                    // An empty name leaves whatever the recycled holder showed before.
                    holder.nameText.setText(name);
                }
                String price = result.getPrice();
                String priceStr = TextBuilder.create().append("¥").append(price).build();
                // The built string always starts with "¥". It is passed with size 12 to
                // buildFirstCharSizedText, so for "¥99" the styling applies to the "¥".
                CharSequence sBuilder = SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, priceStr);
                holder.priceText.setText(sBuilder);
                // The picture is rounded with an 8 dp radius, converted to pixels for this device.
                ImageUtils2.loadRoundedImage(holder.pictureIv, result.getListPicUrl(), R.drawable.common_radius_4dp_white_shape,
                        DensityUtil2.dpToPx(holder.itemView.getContext(), 8));
                String percent = result.getCommission();
                holder.percentageText.setText(TextBuilder.create().append("预计可赚¥").append(percent).build());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            // The position is read at click time, not at bind time, so it stays
                            // correct after items are inserted or removed. It is -1
                            // (RecyclerView.NO_POSITION) if the holder is no longer bound.
                            clickListener.onItemClick(holder.getBindingAdapterPosition());
                        }
                    }
                });
                holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            // Deleting is left to the listener: the adapter neither removes the
                            // item nor notifies, so the listener must update the list and call
                            // setProductList.
                            clickListener.onDeleteClick(holder.getBindingAdapterPosition());
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been set.
        return productList == null ? 0 : productList.size();
    }

    public interface ProductClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }


    static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView percentageText;
        private final TextView priceText;
        private final ImageView pictureIv;
        private final ImageView deleteIv;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.module_detail_item_name_tv);
            percentageText = itemView.findViewById(R.id.module_detail_item_percentage_tv);
            priceText = itemView.findViewById(R.id.module_detail_item_price_tv);
            pictureIv = itemView.findViewById(R.id.module_detail_item_iv);
            deleteIv = itemView.findViewById(R.id.module_detail_delete_iv);
        }
    }
}
