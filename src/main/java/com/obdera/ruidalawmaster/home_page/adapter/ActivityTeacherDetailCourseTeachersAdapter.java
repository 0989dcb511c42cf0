/*
 * Lays out a row of teacher portrait images from a fixed item layout, with one image view per row;
 * the list passed to the constructor only decides how many rows there are.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;

import java.util.List;

public class ActivityTeacherDetailCourseTeachersAdapter extends RecyclerView.Adapter<ActivityTeacherDetailCourseTeachersAdapter.HomePageIconViewHolder> {
    private Context context;
    private List<String> teacherNames;

    public class HomePageIconViewHolder extends RecyclerView.ViewHolder {
        private ImageView portraitView;

        public HomePageIconViewHolder(@NonNull View itemView) {
            super(itemView);
            // This is the only view the row holds.
            portraitView = itemView.findViewById(R.id.activity_teacher_detail_course_teachers_item_portrait_iv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageIconViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public HomePageIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * The list is kept as given; a null list is accepted, and getItemCount handles it.
     */
    public ActivityTeacherDetailCourseTeachersAdapter(List<String> teacherNames) {
        this.teacherNames = teacherNames;
    }

    public HomePageIconViewHolder inflateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.activity_teacher_detail_course_teachers_item_layout, null);
        return new HomePageIconViewHolder(view);
    }

    public void bindItem(@NonNull HomePageIconViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With no list, four rows are reported. Otherwise there is one row per name, so an empty
        // list gives none.
        if (teacherNames == null) return 4;
        return teacherNames.size();
    }
}
