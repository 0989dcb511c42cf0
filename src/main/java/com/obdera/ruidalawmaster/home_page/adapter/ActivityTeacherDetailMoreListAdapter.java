/*
 * Shows a teacher's extended product list, one product type at a time. The type passed to
 * setMoreData chooses the sales suffix and whether the price is replaced by a free label. Each row
 * gets a name, tag, sales text, price and rounded cover, and a tap opens the product detail screen
 * with the id turned into a string. bindItem reads the list, the type and the context cached by
 * inflateHolder, so setMoreData sets the list and type together and holders must exist before
 * binding.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherDetailMoreDataBean;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class ActivityTeacherDetailMoreListAdapter extends RecyclerView.Adapter<ActivityTeacherDetailMoreListAdapter.TeacherFaceItemHolder> {
    /**
     * Cached from the parent in inflateHolder and read throughout bindItem.
     */
    private Context context;
    /**
     * Type of the listed products; selects the sales suffix and whether the price shows as free.
     */
    private int listType = 4;
    public class TeacherFaceItemHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView tagView;
        private TextView buyNumView;
        private TextView priceView;
        private ImageView coverView;

        public TeacherFaceItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.activity_teacher_detail_common_course_name_tv);
            tagView = itemView.findViewById(R.id.activity_teacher_detail_common_course_tag_tv);
            buyNumView = itemView.findViewById(R.id.activity_teacher_detail_common_course_buy_num_tv);
            priceView = itemView.findViewById(R.id.activity_teacher_detail_common_course_price_tv);
            coverView = itemView.findViewById(R.id.activity_teacher_detail_common_course_cover_iv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherFaceItemHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public TeacherFaceItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public TeacherFaceItemHolder inflateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflates the same item layout, with the same view ids, as the free-course list rows.
        View view = View.inflate(parent.getContext(), R.layout.activity_teacher_detail_common_course_item_layout, null);
        return new TeacherFaceItemHolder(view);
    }

    /**
     * Stays null until setMoreData is called; a null list yields no rows.
     */
    private List<TeacherDetailMoreDataBean.Result.ListBean> moreList;
    public void bindItem(@NonNull TeacherFaceItemHolder holder, int position) {
        if (moreList == null) return;
        TeacherDetailMoreDataBean.Result.ListBean listBean= moreList.get(position);
        if (listBean == null) return;
        holder.nameView.setText(listBean.getName());
        holder.tagView.setText(listBean.getLabel());
        // The price is set whatever the sales, so a zero-sales row shows its own price, not one
        // a recycled holder last showed.
        if (listBean.getSales() == 0) {
            // Only visibility depends on the sales count; the sales text below is built and set in
            // both cases.
            holder.buyNumView.setVisibility(View.GONE);
        } else {
            holder.buyNumView.setVisibility(View.VISIBLE);
        }
        // Starts with the bare sales number. The type switch further down adds the suffix, so type
        // 2 with 40 sales gives "40" plus the people_sign_up string.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(listBean.getSales());
        if (listBean.getPrice() != null) {
            String priceStr;
            if (listBean.getPrice().contains(".00")) {
                priceStr = listBean.getPrice().substring(0, listBean.getPrice().indexOf("."));
            } else {
                priceStr = formatPrice(listBean.getPrice());
            }
            // A space separates the money string and the amount here, so "88.00" becomes the money
            // text, a space, then "88".
            priceStr = context.getString(R.string.money) + " " + priceStr;
            // Passes 12 to SpanStyleBuilder's first-character sizing with the full price text.
            SpannableStringBuilder priceSpan = SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, priceStr);
            holder.priceView.setText(priceSpan);
        }
        // Runs after the price is set, so type 1 can overwrite it with "免费". Types 2 and 4 add the
        // people_sign_up suffix and type 5 adds the buy_people suffix. Any other type adds no
        // suffix, which leaves only the bare number.
        switch (listType) {
            case 2:
            case 4:
                stringBuilder.append(context.getString(R.string.people_sign_up));
                break;
            case 1:
                holder.priceView.setText("免费");
                stringBuilder.append(context.getString(R.string.study_home));
                break;
            case 5:
                stringBuilder.append(context.getString(R.string.buy_people));
                break;
        }
        holder.buyNumView.setText(stringBuilder);

        ImageUtils2.loadRoundedImage(holder.coverView, listBean.getListPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape, DensityUtil2.dp2px(context, 8.0F));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is turned into a string with String.valueOf before it is passed
                // to the detail screen.
                ProductDetailActivity.start(context, String.valueOf(listBean.getProductId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (moreList == null) return 0;
        return moreList.size();
    }

    /**
     * Replaces both the list and the type, then rebinds every row under the new type.
     */
    public void setMoreData(List<TeacherDetailMoreDataBean.Result.ListBean> courseList, int listType) {
        this.moreList = courseList;
        this.listType = listType;
        notifyDataSetChanged();
    }

    public String formatPrice(String price) {
        // Two-decimal formatting: "88.5" gives "88.50". A value that is not a number throws
        // NumberFormatException.
        return String.format("%.2f", Float.valueOf(price));
    }
}
