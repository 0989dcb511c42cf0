/*
 * Adapter for a teacher's book entries. Each row shows the name, sales count, a formatted price,
 * the cover image and a label. Tapping a row opens the product detail screen for that book. The
 * Context is captured from the parent when a holder is created. bindItem uses it for strings, dp
 * conversion and starting the activity, so binding depends on at least one holder having been
 * created. Before setData is called, the adapter reports no rows.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherDetailInfoBean;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

/**
 * 类描述：教师详情图书条目 适配器
 */

public class ActivityTeacherDetailBookItemAdapter extends RecyclerView.Adapter {
    /**
     * An inner (non-static) holder that looks up the row views once when it is created.
     */
    public class TeacherFaceItemHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView tagTv;
        private TextView buyNumTv;
        private TextView priceTv;
        private ImageView coverIv;

        public TeacherFaceItemHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.activity_teacher_detail_common_course_name_tv);
            tagTv = itemView.findViewById(R.id.activity_teacher_detail_common_course_tag_tv);
            buyNumTv = itemView.findViewById(R.id.activity_teacher_detail_common_course_buy_num_tv);
            priceTv = itemView.findViewById(R.id.activity_teacher_detail_common_course_price_tv);
            coverIv = itemView.findViewById(R.id.activity_teacher_detail_common_course_cover_iv);
        }
    }

    /**
     * Set in createItemViewHolder and then used by every bind and click handler.
     */
    private Context context;
    private List<TeacherDetailInfoBean.Result.BookList> bookList;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        bindItem((TeacherFaceItemHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public TeacherFaceItemHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // The row is inflated without a parent, so its root has no layout params from the
        // RecyclerView.
        View itemView = View.inflate(viewGroup.getContext(), R.layout.activity_teacher_detail_common_course_item_layout, null);
        return new TeacherFaceItemHolder(itemView);
    }

    public void bindItem(TeacherFaceItemHolder holder, int position) {
        // Rows for a missing list or a null entry stay unfilled.
        if (bookList == null) {
            return;
        }
        TeacherDetailInfoBean.Result.BookList bookBean = bookList.get(position);
        if (bookBean == null) {
            return;
        }
        holder.nameTv.setText(bookBean.getName());
        // A sales count of 0 hides the count view. Any other count shows the number followed by
        // the buy_people string.
        if (bookBean.getSales() == 0) {
            holder.buyNumTv.setVisibility(View.GONE);
        } else {
            holder.buyNumTv.setVisibility(View.VISIBLE);
            holder.buyNumTv.setText(bookBean.getSales() + context.getString(R.string.buy_people));
        }
        if (bookBean.getPrice() != null) {
            // A price containing ".00" is cut at its first dot, so "39.00" becomes "39". Other
            // prices, such as "39.50", go through formatPrice.
            String result = bookBean.getPrice().contains(".00") ? bookBean.getPrice().substring(0, bookBean.getPrice().indexOf(".")) : formatPrice(bookBean.getPrice());
            String money = context.getString(R.string.money) + " ";
            String priceResult = money + result;
            // The money string plus a space comes before the price, and the builder sizes the
            // first character at 12.
            holder.priceTv.setText(SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, priceResult));
        }

        // Here the corner radius is converted from 8dp to pixels.
        ImageUtils2.loadRoundedImage(holder.coverIv, bookBean.getListPicUrl(),
                R.drawable.common_radius_8dp_f8f8f8_shape, DensityUtil2.dp2px(context, 8.0F));
        // A null or empty label is shown as an empty string.
        holder.tagTv.setText(TextUtils.isEmpty(bookBean.getLabel()) ? "" : bookBean.getLabel());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product detail screen with the book's product id, using the captured
                // Context.
                ProductDetailActivity.start(context, bookBean.getProductId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns no rows until setData provides a list.
        return bookList == null ? 0 : bookList.size();
    }

    public void setData(List<TeacherDetailInfoBean.Result.BookList> bookList) {
        this.bookList = bookList;
        // Rebinds every row with the new list.
        notifyDataSetChanged();
    }

    public String formatPrice(String price) {
        // Float.valueOf throws NumberFormatException when the price text is not a number.
        return String.format("", Float.valueOf(price));
    }
}
