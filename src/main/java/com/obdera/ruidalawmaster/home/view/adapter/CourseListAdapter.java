/*
 * Shows a teacher's courses in a RecyclerView. setData copies the given courses into the adapter's
 * own list and redraws every row, so later changes to the caller's list show only after another
 * setData call. Each bound row gets a cover image, the course name and one line joined from the
 * chapter and section info.
 */
package com.obdera.ruidalawmaster.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageLoader;
import com.obdera.ruidalawmaster.home.model.entity.HomeFamousTeacherDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of a teacher: cover, name and where the course stands (chapter / section).
 */
public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseHolder> {

    /**
     * Final and filled only through setData, so getItemCount and onBindViewHolder always read the
     * last set data.
     */
    private final List<HomeFamousTeacherDetailBean.CourseListBean> data = new ArrayList<>();

    public void setData(List<HomeFamousTeacherDetailBean.CourseListBean> courses) {
        data.clear();
        // A null argument leaves the list empty, so the view shows no rows.
        if (courses != null) {
            data.addAll(courses);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_teacher_course, parent, false);
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
        HomeFamousTeacherDetailBean.CourseListBean course = data.get(position);
        holder.name.setText(course.getCourseName());
        // A missing chapter or section becomes an empty string, and the trim drops the leftover
        // space. For example, chapter "Chapter 2" with no section gives "Chapter 2", not "Chapter
        // 2 ", and with both missing the line is empty.
        String chapter = course.getChapterInfo() == null ? "" : course.getChapterInfo();
        String section = course.getSectionInfo() == null ? "" : course.getSectionInfo();
        holder.info.setText((chapter + " " + section).trim());
        ImageLoader.load(holder.cover, course.getCourseImgUrl(), R.drawable.common_background);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView info;

        CourseHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_teacher_course_cover);
            name = itemView.findViewById(R.id.tv_teacher_course_name);
            info = itemView.findViewById(R.id.tv_teacher_course_info);
        }
    }
}
