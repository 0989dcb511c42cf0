/*
 * Shows the teacher's free courses as rows with a cover, name, tag, sales count and a fixed free
 * label, and a tap on a row opens the product detail screen. setCourseList swaps in the list and
 * refreshes every row. getItemCount and bindItem both read that list. bindItem also uses the
 * context that inflateHolder caches, so a row can only be bound after a holder has been created. A
 * null list gives zero rows.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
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
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class ActivityTeacherDetailCourseItemAdapter extends RecyclerView.Adapter<ActivityTeacherDetailCourseItemAdapter.TeacherFaceItemHolder> {
    /**
     * Taken from the parent in inflateHolder; bindItem needs it for string resources, the
     * dp-to-pixel conversion and starting the detail screen.
     */
    private Context context;
    private List<TeacherDetailInfoBean.Result.FreeCourseList> courseList;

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
        // RecyclerView always creates a holder before binding it, so this assignment runs before
        // bindItem first reads context.
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.activity_teacher_detail_common_course_item_layout, null);
        return new TeacherFaceItemHolder(view);
    }

    public void bindItem(@NonNull TeacherFaceItemHolder holder, int position) {
        // A null list or a null entry returns before any view is touched, so a recycled holder
        // keeps what it showed last.
        if (courseList == null) return;
        TeacherDetailInfoBean.Result.FreeCourseList course = courseList.get(position);
        if (course == null) return;
        holder.nameView.setText(course.getName());
        // Zero sales hides the count. Otherwise the count shows the number followed by the
        // study_home string, so 12 sales gives "12" plus that text. Visibility is set in both
        // branches so a recycled holder does not keep the other state.
        if (course.getSales() == 0) {
            holder.buyNumView.setVisibility(View.GONE);
        } else {
            holder.buyNumView.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(course.getSales()).append(context.getString(R.string.study_home));
            holder.buyNumView.setText(stringBuilder);
        }
        // Every row here gets the fixed "免费" (free) label, whatever the bean holds.
        holder.priceView.setText("免费");
        holder.tagView.setText(course.getLabel());

        // The 8dp corner radius is converted to pixels for the current screen density before
        // loading.
        ImageUtils2.loadRoundedImage(holder.coverView, course.getListPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape, DensityUtil2.dp2px(context, 8.0F));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's course. A new listener replaces it on each
                // bind, so a tap opens the product that is bound now.
                ProductDetailActivity.start(context, course.getProductId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Until setCourseList is called the list view is empty.
        if (courseList == null) return 0;
        return courseList.size();
    }

    public void setCourseList(List<TeacherDetailInfoBean.Result.FreeCourseList> courseList) {
        // Stores the caller's list as it is; later changes to that list show only after another
        // notify.
        this.courseList = courseList;
        notifyDataSetChanged();
    }
}
