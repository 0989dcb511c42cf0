/*
 * Shows the chapter handouts, one row per item, each with the library name and a line that joins
 * the add time with a formatted file size. setCourseWareList replaces the list and rebinds
 * everything. A row tap goes to a shared ItemClickListener with the view and the bound position.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;
import com.obdera.ruidalawmaster.study_page.model.entity.HandoutDetailBean;

import java.util.List;

public class HandoutDetailMainAdapter extends RecyclerView.Adapter {

    private List<HandoutDetailBean.Result.ChapterHandOutList> courseWareList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createCourseWareViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCourseWareViewHolder is the only factory and always returns
        // CourseWareListViewHolder.
        bindCourseWareViewHolder((CourseWareListViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return courseWareList==null?0:courseWareList.size();
    }


    public class CourseWareListViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView,dateSizeView;


        public CourseWareListViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.activity_handout_detail_main_item_title);
            dateSizeView = itemView.findViewById(R.id.activity_handout_detail_item_date_size);
        }


    }

    public CourseWareListViewHolder createCourseWareViewHolder(ViewGroup parent, int viewType){
        // The row is inflated against the parent with attachToRoot false, so the layout_
        // attributes on the root take effect and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_handout_detail_main_recyclerview_item_layout,parent,false);

        return new CourseWareListViewHolder(view);
    }

    public void bindCourseWareViewHolder(CourseWareListViewHolder holder,int position){
        // A null or empty list, or a null item, binds no text, and the recycled row keeps whatever
        // it showed before.
        if (courseWareList!=null&&courseWareList.size()>0) {
            HandoutDetailBean.Result.ChapterHandOutList courseWare = courseWareList.get(position);
            if (courseWare!=null) {
                holder.titleView.setText(courseWare.getLibraryName());
                // The size is appended only when it is present and positive. For example, an add
                // time T and a positive size give "T " followed by the DownloadUtil text. The size
                // is narrowed to int before it is formatted.
                if (courseWare.getLibrarySize()!=null&& courseWare.getLibrarySize()>0) {
                    holder.dateSizeView.setText(courseWare.getAddTime()+" "+DownloadUtil.getLongFileStringSize(courseWare.getLibrarySize().intValue()));
                } else {
                    // A missing, zero or negative size shows only the add time.
                    holder.dateSizeView.setText(courseWare.getAddTime());
                }
            }
        }

        // The click listener is attached even when no item was bound, and it reports the position
        // as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }


    /**
     * The listener type comes from the player package and receives the tapped view together with
     * the position.
     */
    private ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public void setCourseWareList(List<HandoutDetailBean.Result.ChapterHandOutList> courseWares) {
        this.courseWareList = courseWares;
        notifyDataSetChanged();
    }
}
