/*
 * Shows hot product rows whose cover width follows the screen. bindHolder sizes each cover from
 * the screen width, loads the detail picture with a placeholder, fills the name, enrolment count
 * and price, and opens product detail on tap. setProducts swaps the list and redraws everything.
 * createHolder saves the parent's Context, which the sizing, the image load and the tap handler
 * all need.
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

public class NewHotCourseItemAdapter extends RecyclerView.Adapter {
    private List<HomePageDataBean.Result.Product> products;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewHotCourseItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public NewHotCourseItemHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_page_hot_book_item, parent, false);
        return new NewHotCourseItemHolder(view);
    }

    public void bindHolder(NewHotCourseItemHolder holder, int position) {
        if (products == null) {
            return;
        }
        // A position past the end of the list, or a null product, leaves the row as it is.
        if (products != null && products.size() > position) {

            HomePageDataBean.Result.Product product = products.get(position);
            if (product == null) return;
            holder.nameView.setText(product.getName());
            // Zero sales hides the count, and the else branch restores visibility because a reused
            // row may have been hidden before.
            if (product.getSales() == 0) holder.buyNumView.setVisibility(View.GONE);
            else {
                holder.buyNumView.setVisibility(View.VISIBLE);
                holder.buyNumView.setText(product.getSales() + "人报名");
            }
            holder.priceView.setText(SpanStyleBuilder.getInstance().buildSizedText(18, "¥ " + product.getPrice()));
            //设置图片大小
            ViewGroup.LayoutParams params = holder.coverView.getLayoutParams();
            int width = DensityUtil2.getScreenWidth(context);
            int densityDp = DensityUtil2.dpToPx(context, 47);
            // The cover width is half of the screen width minus 47dp, in whole pixels. For
            // example, on a 1080px screen at density 3, 47dp is 141px, so the width is (1080 -
            // 141) / 2 = 469 after integer division.
            int i = (width - densityDp) / 2;
            //高度宽度的比率
            params.height = i * 92 / 164;
            params.width = i;
            // Assigning the params back makes the new size take effect on the next layout pass.
            holder.coverView.setLayoutParams(params);
            // This loads the detail picture URL with a placeholder and no corner rounding.
            ImageUtils2.loadImageWithPlaceholder(context, product.getDetailPicUrl(), holder.coverView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.start(context, product.getProductId());
                }
            });

        }
    }

    public void setProducts(List<HomePageDataBean.Result.Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public class NewHotCourseItemHolder extends RecyclerView.ViewHolder {
        private TextView buyNumView;
        private TextView priceView;
        private TextView nameView;
        private ImageView coverView;

        public NewHotCourseItemHolder(View itemView) {
            super(itemView);
            buyNumView = itemView.findViewById(R.id.home_page_hot_book_buy_num_tv);
            priceView = itemView.findViewById(R.id.home_page_hot_book_price_tv);
            nameView = itemView.findViewById(R.id.home_page_hot_book_name_tv);
            coverView = itemView.findViewById(R.id.home_page_hot_book_iv);
        }
    }
}
