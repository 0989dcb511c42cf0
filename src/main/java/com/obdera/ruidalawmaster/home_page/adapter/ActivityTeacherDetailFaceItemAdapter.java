/*
 * Fills the teacher's face-to-face course list. Each row shows a cover, name, sign-up count and
 * price, and a tap opens the product detail for that course. setCourseList supplies the data and
 * refreshes all rows. bindItem relies on the context that inflateHolder stores, so binding must
 * follow holder creation. Prices arrive as strings; they are cut to whole units or padded to two
 * decimals, the money string from resources is put in front, and the text is styled by
 * SpanStyleBuilder.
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
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherDetailInfoBean;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class ActivityTeacherDetailFaceItemAdapter extends RecyclerView.Adapter<ActivityTeacherDetailFaceItemAdapter.TeacherBookItemHolder> {
    /**
     * Set when a holder is created; bindItem reads it for strings, for image loading and for
     * navigation.
     */
    private Context context;
    private List<TeacherDetailInfoBean.Result.FaceCourseList> courseList;

    public class TeacherBookItemHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView buyNumView;
        private TextView priceView;
        private ImageView coverView;

        public TeacherBookItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.activity_teacher_detail_book_name_tv);
            buyNumView = itemView.findViewById(R.id.activity_teacher_detail_book_buy_num_tv);
            priceView = itemView.findViewById(R.id.activity_teacher_detail_book_price_tv);
            coverView = itemView.findViewById(R.id.activity_teacher_detail_book_cover_iv);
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
        View view = View.inflate(parent.getContext(), R.layout.activity_teacher_detail_face_list_item_layout, null);
        return new TeacherBookItemHolder(view);
    }

    public void bindItem(@NonNull TeacherBookItemHolder holder, int position) {
        // A missing list or entry returns early and leaves a recycled holder's old content in
        // place.
        if (courseList == null) return;
        TeacherDetailInfoBean.Result.FaceCourseList course = courseList.get(position);
        if (course == null) return;
        holder.nameView.setText(course.getName());
        // Zero sales hides the count view. Any other number shows it with the people_sign_up
        // suffix, so 30 becomes "30" plus that string.
        if (course.getSales() == 0) {
            holder.buyNumView.setVisibility(View.GONE);
        } else {
            holder.buyNumView.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(course.getSales()).append(context.getString(R.string.people_sign_up));
            holder.buyNumView.setText(stringBuilder);
        }
        // A null price skips this whole block, so the price view keeps whatever text it held
        // before.
        if (course.getPrice() != null) {
            String priceStr;
            // A price containing ".00" loses everything from its first dot, so "199.00" becomes
            // "199". Any other value goes through formatPrice, so "199.5" becomes "199.50".
            if (course.getPrice().contains(".00")) {
                priceStr = course.getPrice().substring(0, course.getPrice().indexOf("."));
            } else {
                priceStr = formatPrice(course.getPrice());
            }
            // The money resource string goes in front of the amount, with no space between them.
            priceStr = context.getString(R.string.money) + priceStr;
            // Passes 18 to SpanStyleBuilder together with the full price text.
            SpannableStringBuilder priceSpan = SpanStyleBuilder.getInstance().buildSizedText(18, priceStr);
            holder.priceView.setText(priceSpan);
        }
        ImageUtils2.loadImageWithPlaceholder(context, course.getDetailPicUrl(), holder.coverView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the product id of the course captured for this row.
                ProductDetailActivity.start(context, course.getProductId());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (courseList == null) return 0;
        return courseList.size();
    }

    public void setCourseList(List<TeacherDetailInfoBean.Result.FaceCourseList> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public String formatPrice(String price) {
        // Parses the price as a float and prints it with two decimals, so "12" gives "12.00". A
        // string that is not a number makes Float.valueOf throw NumberFormatException, and
        // bindItem does not catch it.
        return String.format("%.2f", Float.valueOf(price));
    }
}
