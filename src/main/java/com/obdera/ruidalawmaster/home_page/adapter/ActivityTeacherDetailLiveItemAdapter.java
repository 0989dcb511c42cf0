/*
 * Binds the teacher's online course cards: name, sign-up count, price and a cover sized from the
 * screen width, and a tap leads to the product detail screen. setCourseList installs the list and
 * redraws every row. bindItem reads that list together with the context cached in inflateHolder,
 * so holders must be created before they are bound. A price string is cut at the dot when it
 * contains ".00", or is formatted to two decimals otherwise, and then the money string is put in
 * front.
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
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherDetailInfoBean;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class ActivityTeacherDetailLiveItemAdapter extends RecyclerView.Adapter<ActivityTeacherDetailLiveItemAdapter.TeacherBookItemHolder> {
    /**
     * Cached in inflateHolder; bindItem reads it for strings, screen metrics, image loading and
     * navigation.
     */
    private Context context;
    private List<TeacherDetailInfoBean.Result.OnlineCourseList> courseList;

    public class TeacherBookItemHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView buyNumView;
        private TextView priceView;
        private ImageView coverView;

        public TeacherBookItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.activity_teacher_detail_live_course_name_tv);
            buyNumView = itemView.findViewById(R.id.activity_teacher_detail_live_course_buy_num_tv);
            priceView = itemView.findViewById(R.id.activity_teacher_detail_live_course_price_tv);
            coverView = itemView.findViewById(R.id.activity_teacher_detail_live_course_cover_iv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherBookItemHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public TeacherBookItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public TeacherBookItemHolder inflateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.activity_teacher_detail_live_course_item_layout, null);
        return new TeacherBookItemHolder(view);
    }

    public void bindItem(@NonNull TeacherBookItemHolder holder, int position) {
        // A null list or a null entry returns before any view changes, including the cover size.
        if (courseList == null) return;
        TeacherDetailInfoBean.Result.OnlineCourseList course = courseList.get(position);
        if (course == null) return;
        holder.nameView.setText(course.getName());
        // Visibility is set in both branches so a reused holder does not keep a hidden or a shown
        // state from an earlier row. A nonzero count is followed by the people_sign_up string.
        if (course.getSales() == 0) {
            holder.buyNumView.setVisibility(View.GONE);
        } else {
            holder.buyNumView.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(course.getSales()).append(context.getString(R.string.people_sign_up));
            holder.buyNumView.setText(stringBuilder);
        }
        // A null price leaves the previous text in place. Otherwise "59.00" becomes "59" and
        // "59.9" becomes "59.90", and then the money string is put in front.
        if (course.getPrice() != null) {
            String priceStr;
            if (course.getPrice().contains(".00")) {
                priceStr = course.getPrice().substring(0, course.getPrice().indexOf("."));
            } else {
                priceStr = formatPrice(course.getPrice());
            }
            priceStr = context.getString(R.string.money) + priceStr;
            SpannableStringBuilder priceSpan = SpanStyleBuilder.getInstance().buildSizedText(18, priceStr);
            holder.priceView.setText(priceSpan);
        }
        ViewGroup.LayoutParams layoutParams = holder.coverView.getLayoutParams();
        // two covers per row, each kept at a 164:92 aspect ratio
        int width = (DensityUtil2.getScreenWidth(context) - DensityUtil2.dp2px(context, 47.0F))/2;
        // On a 1080px screen at density 3, 47dp is 141px. The width is (1080 - 141) / 2 = 469
        // after integer division, and the height is 469 * 92 / 164 = 263.
        int height = width * 92 / 164;
        // Both dimensions are written on every bind, so the cover size never depends on what a
        // recycled holder held.
        layoutParams.height = height;
        layoutParams.width = width;
        holder.coverView.setLayoutParams(layoutParams);
        ImageUtils2.loadImageWithPlaceholder(context, course.getDetailPicUrl(), holder.coverView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.start(context, course.getProductId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list set, six rows are reported. bindItem returns at its null check for each of
        // them, so they show only the layout's defaults.
        if (courseList == null) return 6;
        return courseList.size();
    }

    public void setCourseList(List<TeacherDetailInfoBean.Result.OnlineCourseList> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public String formatPrice(String price) {
        // Formats to two decimals, so "30" gives "30.00". A value that is not a number throws
        // NumberFormatException from Float.valueOf.
        return String.format("%.2f", Float.valueOf(price));
    }
}
