/*
 * Shows the user's course list. Each row gets a rounded cover image, the course name and a fixed
 * course type label. setCourseList replaces the list and rebinds everything. A row tap reports
 * only the position to OnCourseClickListener, so the caller resolves the course from its own list.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.study_page.model.entity.MyCourseListBean;

import java.util.List;

public class StudyCommonCourseListAdapter extends RecyclerView.Adapter {

    private List<MyCourseListBean.Result.Course> courseList;
    private OnCourseClickListener onCourseClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCourseViewHolder is the only factory and returns
        // StudyCourseListViewHolder.
        bindCourseViewHolder((StudyCourseListViewHolder) holder, position);
    }

    public StudyCourseListViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the root's layout_
        // attributes apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_study_common_course_list_recycler_item_layout, parent, false);
        return new StudyCourseListViewHolder(view);
    }

    public void bindCourseViewHolder(StudyCourseListViewHolder viewHolder, int position) {
        // No null check is needed for the list here, because getItemCount returns 0 while
        // courseList is null and bind is then never called.
        MyCourseListBean.Result.Course course = courseList.get(position);
        if (course != null) {
            // The rounded shape drawable is passed as the placeholder, with 16 as the corner
            // radius argument to ImageUtils2.
            ImageUtils2.loadRoundedImage(viewHolder.coverView, course.getListPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape, 16);
            viewHolder.titleView.setText(course.getName());
            // Every row gets the same course type label, whatever the course data says.
            viewHolder.courseTypeView.setText("公开课");
            // The listener is attached only for a non-null item and captures the position at bind
            // time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCourseClickListener != null) {
                        onCourseClickListener.onCourseClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    public void setOnCourseClickListener(OnCourseClickListener listener) {
        this.onCourseClickListener = listener;
    }

    public void setCourseList(List<MyCourseListBean.Result.Course> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public interface OnCourseClickListener {
        void onCourseClick(int position);
    }

    /**
     * Holds the row's views, looked up once when the holder is created so binding does not search
     * the view tree again.
     */
    public class StudyCourseListViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView courseTypeView;
        private TextView progressTextView;
        private ProgressBar progressBar;

        public StudyCourseListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.fragment_study_common_course_list_item_iv);
            titleView = itemView.findViewById(R.id.fragment_study_common_course_list_item_tile_tv);
            courseTypeView = itemView.findViewById(R.id.fragment_study_common_course_list_item_course_type_tv);
            progressTextView = itemView.findViewById(R.id.fragment_study_common_course_list_item_study_progress_tv);
            progressBar = itemView.findViewById(R.id.new_study_course_list_item_progress_pb);
        }
    }
}
