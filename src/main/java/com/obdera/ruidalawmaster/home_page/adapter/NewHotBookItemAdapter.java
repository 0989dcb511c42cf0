/*
 * Shows product rows with a name, a buyer count, a price and a rounded cover, and opens product
 * detail on tap. setProducts stores a list and redraws all rows. createHolder inflates the row
 * layout, which uses the course-item view IDs, and keeps the parent's Context in a field that
 * bindHolder then uses for pixel conversion and for the tap. Rows whose position is past the end
 * of the list, or whose product is null, are left unbound.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class NewHotBookItemAdapter extends RecyclerView.Adapter {
    private List<HomePageDataBean.Result.Product> products;
    /**
     * This is taken from the parent in createHolder, so it is set only once a holder exists, and
     * both bindHolder and the click listener read it.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewHotBookItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public NewHotBookItemHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The layout is inflated with the parent and attachToRoot false, so its own size
        // attributes apply while RecyclerView still adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_page_common_course_item, parent, false);
        return new NewHotBookItemHolder(view);
    }

    public void bindHolder(NewHotBookItemHolder holder, int position) {
        if (products != null && products.size() > position) {

            HomePageDataBean.Result.Product product = products.get(position);
            if (product == null) return;
            holder.nameView.setText(product.getName());
            // A product with zero sales hides the buyer count. The else branch sets the count
            // visible again because a recycled row may have been hidden for an earlier product.
            if (product.getSales() == 0) holder.buyNumView.setVisibility(View.GONE);
            else {
                holder.buyNumView.setVisibility(View.VISIBLE);
                holder.buyNumView.setText(product.getSales() + "人购买");
            }
            // The base size of 12 is set first, and then the price span is built with size 18
            // around "¥ " followed by the price, for example "¥ 99".
            holder.priceView.setTextSize(12);
            holder.priceView.setText(SpanStyleBuilder.getInstance().buildSizedText(18, "¥ " + product.getPrice()));
            ImageUtils2.loadRoundedImage(holder.coverView, product.getListPicUrl(), R.drawable.common_radius_8dp_ebedf0_shape, DensityUtil2.dpToPx(context, 8));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this product, so each tap opens the productId of the
                    // product bound at that moment.
                    ProductDetailActivity.start(context, product.getProductId());
                }
            });
        }
    }

    public void setProducts(List<HomePageDataBean.Result.Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public class NewHotBookItemHolder extends RecyclerView.ViewHolder {
        private TextView buyNumView;
        private TextView priceView;
        private TextView nameView;
        private TextView tagView;
        private ImageView coverView;

        public NewHotBookItemHolder(View itemView) {
            super(itemView);
            buyNumView = itemView.findViewById(R.id.home_page_common_course_buy_num_tv);
            priceView = itemView.findViewById(R.id.home_page_common_course_price_tv);
            nameView = itemView.findViewById(R.id.home_page_common_course_name_tv);
            tagView = itemView.findViewById(R.id.home_page_common_course_tag_tv);
            coverView = itemView.findViewById(R.id.home_page_common_course_iv);
        }
    }
}
