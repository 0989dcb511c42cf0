/*
 * Lists book results from a global search as cards showing a cover, label, name, buyer count and
 * price. Tapping a card opens the product detail screen for that entry's product id. setData hands
 * in the list, and until then no rows are shown. Each holder also adds 8dp of right-hand spacing
 * to its nested teacher list.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.graphics.Rect;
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
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class GSResultBookAdapter extends RecyclerView.Adapter {
    /**
     * Set in createItemHolder and read later by the spacing decoration, image loading and click
     * handler.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookViewHolder bookHolder = (BookViewHolder) holder;
        bindItem(bookHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private List<CommonCourseListBean.Result.Course> courses;

    class BookViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView teacherList;
        private final TextView priceText;
        private final TextView buyNumText;
        private final TextView tagText;
        private final TextView nameText;
        private final ImageView coverView;

        public BookViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.home_page_common_course_iv);
            nameText = itemView.findViewById(R.id.home_page_common_course_name_tv);
            tagText = itemView.findViewById(R.id.home_page_common_course_tag_tv);
            buyNumText = itemView.findViewById(R.id.home_page_common_course_buy_num_tv);
            priceText = itemView.findViewById(R.id.home_page_common_course_price_tv);
            teacherList = itemView.findViewById(R.id.home_page_common_course_teachers_rv);

            // Added once in the constructor rather than in bindItem, so a recycled holder does not
            // stack extra offsets. Each teacher item gets 8dp on its right edge and no offset on
            // the other sides.
            teacherList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(0, 0, DensityUtil2.dp2px(context, 8.0F), 0);
                }
            });

        }
    }

    public BookViewHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null root, so the item root's XML layout params are not resolved against
        // the list.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_search_result_common_course_item, null);
        BookViewHolder bookViewHolder = new BookViewHolder(itemView);
        return bookViewHolder;
    }

    public void bindItem(BookViewHolder holder, int position) {
        // With a null list getItemCount is already zero, so this only guards against a direct
        // call.
        if (courses == null) {
            return;
        }
        final CommonCourseListBean.Result.Course course = courses.get(position);
        if (course != null) {

            holder.tagText.setText(course.getLabel());
            holder.nameText.setText(course.getName());

            // Zero sales hides the buyer count. Both branches set visibility because a recycled
            // holder may have hidden it for an earlier row.
            if (course.getSales() == 0) {
                holder.buyNumText.setVisibility(View.GONE);
            } else {
                holder.buyNumText.setVisibility(View.VISIBLE);
                holder.buyNumText.setText(course.getSales() + "人购买");
            }

            // The raw price string is shown as received after the ￥ sign, with no zero check or
            // number formatting, and passed with 12 to buildFirstCharSizedText.
            holder.priceText.setText(SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, "￥" + course.getPrice()));
            // Loads the cover with an 8dp corner radius, showing the rounded f8f8f8 shape as the
            // placeholder.
            ImageUtils2.loadRoundedImage(holder.coverView, course.getListPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape, DensityUtil2.dp2px(context, 8.0F));

            //课程点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // course is the final local captured at bind time, so each click opens the
                    // product of the row it was bound to.
                    ProductDetailActivity.start(context, course.getProductId());
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    /**
     * Keeps the given list reference and redraws every row; null clears the list.
     */
    public void setData(List<CommonCourseListBean.Result.Course> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }


}
