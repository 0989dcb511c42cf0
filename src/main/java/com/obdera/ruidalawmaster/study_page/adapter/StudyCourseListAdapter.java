/*
 * Shows the user's courses as rows in a RecyclerView. setCourses stores the list and redraws every
 * row, and onCreateViewHolder inflates one row layout per item. onBindViewHolder hands off to
 * bindViewHolder, which fills in the cover image, the title and a coloured type tag chosen by the
 * course type. The remove icon and the whole row report clicks, by adapter position, to the
 * OnCourseClickListener given to setListener; with no listener set, clicks do nothing. The list is
 * held by reference and may be null, which shows as no rows.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.study_page.model.entity.MyCourseListBean;

import java.util.List;

/**
 * Declared with the raw Adapter type, so the framework callbacks receive a plain ViewHolder and
 * must cast it.
 */
public class StudyCourseListAdapter extends RecyclerView.Adapter {

    private List<MyCourseListBean.Result.Course> courses;
    private OnCourseClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter hands out is made by
        // createCourseViewHolder.
        bindViewHolder((StudyCourseListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so RecyclerView asks for no binding before setCourses
        // supplies data.
        return courses == null ? 0 : courses.size();
    }

    /**
     * Both callbacks receive the adapter position the row had when it was bound.
     */
    public interface OnCourseClickListener{
        void onLogoutClick(int position);
        void onItemClick(int position);
    }

    public StudyCourseListViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself, while parent still
        // supplies the layout params.
        return new StudyCourseListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_study_course_list_recycler_item_layout, parent, false));
    }

    public void bindViewHolder(StudyCourseListViewHolder holder, int position) {
        // With no list there is nothing to show, and the row is left as it is.
        if (courses == null) {
            return;
        }
        MyCourseListBean.Result.Course course = courses.get(position);
        // A null element in the list leaves the row unbound.
        if (course == null) {
            return;
        }
        ImageUtils2.loadRoundedImage(holder.coverImage,course.getListPicUrl(),R.drawable.common_radius_8dp_f8f8f8_shape,16);
        holder.titleText.setText(course.getName());
        String typeStr = "";
        // Type 1 is the only type that shows the remove icon, and types 1 to 4 each set their own
        // label, text colour and tag background. The icon's visibility is set in every branch
        // because holders are recycled: a row reused after a type 1 course would otherwise keep
        // its icon.
        if (course.getType()==1) {
            typeStr = holder.itemView.getContext().getString(R.string.study_open_course);
            holder.logoutIcon.setVisibility(View.VISIBLE);

            holder.typeText.setTextColor(holder.typeText.getContext().getResources().getColor(R.color.color_00CC7E));
            holder.typeText.setBackground(holder.typeText.getContext().getDrawable(R.drawable.fragment_study_course_list_tag_common_shape));
        } else if (course.getType()==2) {
            typeStr = holder.itemView.getContext().getString(R.string.study_live_course);

            holder.typeText.setTextColor(holder.typeText.getContext().getResources().getColor(R.color.color_6190FE));
            holder.typeText.setBackground(holder.typeText.getContext().getDrawable(R.drawable.fragment_study_course_list_tag_shape));

            holder.logoutIcon.setVisibility(View.GONE);
        } else if (course.getType()==3) {
            typeStr = holder.itemView.getContext().getString(R.string.study_video_course);

            holder.typeText.setTextColor(holder.typeText.getContext().getResources().getColor(R.color.color_FF7A3E));
            holder.typeText.setBackground(holder.typeText.getContext().getDrawable(R.drawable.fragment_study_course_list_tag_video_shape));

            holder.logoutIcon.setVisibility(View.GONE);
        }else if (course.getType()==4){
            // The type 4 label is a literal string, not a string resource.
            typeStr="面授课";

            holder.typeText.setTextColor(holder.typeText.getContext().getResources().getColor(R.color.color_908fa5));
            holder.typeText.setBackground(holder.typeText.getContext().getDrawable(R.drawable.fragment_study_course_list_tag_face_shape));

            holder.logoutIcon.setVisibility(View.GONE);
        }
        // The label is applied after the branches, so a type outside 1 to 4 gets blank tag text.
        holder.typeText.setText(typeStr);
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks from rows already on screen.
        holder.logoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onLogoutClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });

    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter keeps the caller's list, not a copy; later changes to that list show only after
     * another call here or another notify.
     */
    public void setCourses(List<MyCourseListBean.Result.Course> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder, so binding a row does no view searches.
     */
    public class StudyCourseListViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage, logoutIcon;
        private TextView titleText, typeText;
        private TextView progressText;
        private ProgressBar progressBar;

        public StudyCourseListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.fragment_study_course_list_item_iv);
            logoutIcon = itemView.findViewById(R.id.fragment_study_course_list_item_logout_course_iv);
            titleText = itemView.findViewById(R.id.fragment_study_course_list_item_tile_tv);
            typeText = itemView.findViewById(R.id.fragment_study_course_list_item_course_type_tv);
            progressText = itemView.findViewById(R.id.study_course_list_item_progress_tv);
            progressBar = itemView.findViewById(R.id.fragment_study_course_list_item_progress_pb);
        }
    }
}
