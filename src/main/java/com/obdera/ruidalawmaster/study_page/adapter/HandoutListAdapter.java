/*
 * Shows the user's lectures by stage, one row per entry, with the stage name and a count label
 * built from the lecture number. setLectureList replaces the list and rebinds everything. A row
 * tap reports only the position to OnLectureClickListener, so the caller looks the item up in its
 * own copy of the list.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.study_page.model.entity.HandoutListData;

import java.util.List;

public class HandoutListAdapter extends RecyclerView.Adapter {

    private List<HandoutListData.Result.MyLecture> lectureList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createLectureViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createLectureViewHolder only ever returns this holder type.
        bindLectureViewHolder((CourseWareListViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return lectureList==null?0:lectureList.size();
    }


    public static class CourseWareListViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView,numberView;


        public CourseWareListViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.activity_handout_list_item_title);
            numberView = itemView.findViewById(R.id.activity_handout_list_item_number);
        }


    }

    public CourseWareListViewHolder createLectureViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_handout_list_recyclerview_item_layout,parent,false);
        return new CourseWareListViewHolder(view);
    }

    public void bindLectureViewHolder(CourseWareListViewHolder holder, int position){
        // A null or empty list, or a null item, leaves the recycled row's text and click listener
        // as its previous item set them.
        if (lectureList!=null&&lectureList.size()>0) {
            HandoutListData.Result.MyLecture myLecture = lectureList.get(position);
            if (myLecture!=null) {
                // An empty or null stage name becomes an empty string so the old row text is
                // cleared.
                holder.titleView.setText(TextUtils.isEmpty(myLecture.getStageName())?"":myLecture.getStageName());
                // The count is joined with a suffix label only when it is non-null; a null count
                // clears the view. For example, 3 becomes "3" followed by the label.
                holder.numberView.setText(myLecture.getLectureNum()!=null?(myLecture.getLectureNum()+"个讲义"):"");
                // The listener is attached only for a non-null item and captures the position at
                // bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLectureClickListener!=null) {
                            onLectureClickListener.onLectureClick(position);
                        }
                    }
                });
            }
        }

    }


    private OnLectureClickListener onLectureClickListener;

    public void setOnLectureClickListener(OnLectureClickListener listener){
        this.onLectureClickListener = listener;
    }

    public void setLectureList(List<HandoutListData.Result.MyLecture> courseWares) {
        this.lectureList = courseWares;
        notifyDataSetChanged();
    }

    public interface OnLectureClickListener{
        void onLectureClick(int position);
    }
}
