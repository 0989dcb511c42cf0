/*
 * Lists course results from a global search as cards showing a cover, label, name, learner count
 * and price; a tap opens the product detail screen. It uses the same item layout as the book
 * result list, but the count reads 人学习, a zero price shows 免费, and other prices go through
 * PriceFormatter. Until setData supplies a list, getItemCount reports three rows, and bindItem
 * returns early for them, leaving the layout as inflated.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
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
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.CommonCourseListBean;
import com.obdera.ruidalawmaster.home_page.text.PriceFormatter;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class GSResultCourseAdapter extends RecyclerView.Adapter {
    /**
     * Set in createItemHolder and used for the dp conversion and for starting the detail screen.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder courseHolder = (CourseViewHolder) holder;
        bindItem(courseHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private List<CommonCourseListBean.Result.Course> courses;

    class CourseViewHolder extends RecyclerView.ViewHolder {

        private final TextView priceText;
        private final TextView buyNumText;
        private final TextView tagText;
        private final TextView nameText;
        private final ImageView coverView;

        public CourseViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.home_page_common_course_iv);
            nameText = itemView.findViewById(R.id.home_page_common_course_name_tv);
            tagText = itemView.findViewById(R.id.home_page_common_course_tag_tv);
            buyNumText = itemView.findViewById(R.id.home_page_common_course_buy_num_tv);
            priceText = itemView.findViewById(R.id.home_page_common_course_price_tv);

        }




    }

    public CourseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null root, so the item root's XML layout params are not resolved against
        // the list.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_search_result_common_course_item, null);
        CourseViewHolder courseViewHolder = new CourseViewHolder(itemView);
        return courseViewHolder;
    }

    public void bindItem(CourseViewHolder holder, int position) {
        if (courses == null) {
            return;
        }
        final CommonCourseListBean.Result.Course course = courses.get(position);
        if (course != null) {

            holder.tagText.setText(course.getLabel());
            holder.nameText.setText(course.getName());

            // Both branches set visibility because a recycled holder may still be hidden from an
            // earlier row.
            if (course.getSales()==0) {
                holder.buyNumText.setVisibility(View.GONE);
            } else {
                holder.buyNumText.setVisibility(View.VISIBLE);
                holder.buyNumText.setText(course.getSales() + "人学习");
            }

            // getPrice must be numeric text: Float.parseFloat throws NumberFormatException on
            // other text and NullPointerException on null. Example: "0.00" parses to 0 and shows
            // 免费, while "199.5" is passed as 199.5f to PriceFormatter.formatNumber and gets the ￥
            // prefix.
            if(Float.parseFloat(course.getPrice()) == 0){
                holder.priceText.setText("免费");
            }else {
                holder.priceText.setText(SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, "￥" + PriceFormatter.formatNumber(Float.parseFloat(course.getPrice()))));
            }



            String picUrl=course.getListPicUrl();
            // Loads the cover with an 8dp corner radius, showing the rounded f8f8f8 shape as the
            // placeholder.
            ImageUtils2.loadRoundedImage(holder.coverView, picUrl, R.drawable.common_radius_8dp_f8f8f8_shape, DensityUtil2.dp2px(context, 8.0F));

            //课程点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the final course captured at bind time, so the click always matches its
                    // row.
                    ProductDetailActivity.start(context, course.getProductId());
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // With no list, three rows are reported; bindItem's null check leaves them unfilled.
        return courses==null?3:courses.size();
    }

    public  void  setData(List<CommonCourseListBean.Result.Course> courses){
        this.courses=courses;
        notifyDataSetChanged();
    }

}
