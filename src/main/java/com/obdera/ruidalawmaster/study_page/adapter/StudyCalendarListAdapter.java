/*
 * Shows the live classes of a calendar day. Each row shows the class name and time, a marker when
 * download infos exist, and a status look chosen from the live status code. Status 1 and statuses
 * 3 and 4 put different icons to the left of the name. Status 2 shows a Lottie animation instead
 * and moves the name 12dp to the right. setLiveList replaces the list and rebinds everything. A
 * row tap goes to the shared ItemClickListener with the view and the bound position.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.study_page.model.entity.StudyLiveCalendarBean;

import java.util.List;

public class StudyCalendarListAdapter extends RecyclerView.Adapter {

    private List<StudyLiveCalendarBean.Result.LiveList> liveList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createLiveViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createLiveViewHolder only ever builds this holder type.
        bindLiveViewHolder((CourseWareListViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return liveList==null?0:liveList.size();
    }


    public class CourseWareListViewHolder extends RecyclerView.ViewHolder{
        /**
         * The Lottie view appears only for status 2 and is hidden again for statuses 1, 3 and 4.
         */
        private  final LottieAnimationView lottieView;
        private ImageView liveStateView;
        private TextView courseNameView,courseTimeView;


        public CourseWareListViewHolder(@NonNull View itemView) {
            super(itemView);
            lottieView = itemView.findViewById(R.id.activity_study_calendar_lottie_view);
            liveStateView = itemView.findViewById(R.id.activity_study_calendar_live_state_iv);
            courseNameView = itemView.findViewById(R.id.activity_study_calendar_course_name_tv);
            courseTimeView = itemView.findViewById(R.id.activity_study_calendar_course_time_tv);
        }


    }

    public CourseWareListViewHolder createLiveViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_study_calendar_live_item_layout,parent,false);

        return new CourseWareListViewHolder(view);
    }

    public void bindLiveViewHolder(CourseWareListViewHolder holder, int position){
        // A null list or a null item binds nothing, and the recycled row keeps its previous state.
        if (liveList!=null) {
            StudyLiveCalendarBean.Result.LiveList live = liveList.get(position);
            if (live!=null) {
                Integer liveStatus = live.getLiveStatus();
                // Empty or null name and time become empty strings so text from a recycled row
                // does not stay behind.
                holder.courseNameView.setText(!TextUtils.isEmpty(live.getVideoName())?live.getVideoName():"");
                holder.courseTimeView.setText(!TextUtils.isEmpty(live.getLiveTime())? live.getLiveTime():"");
                // The marker is visible only when the download info list is non-null and has at
                // least one entry.
                if (live.getDownloadInfos()!=null&&live.getDownloadInfos().size()>0) {
                    holder.liveStateView.setVisibility(View.VISIBLE);
                } else {
                    holder.liveStateView.setVisibility(View.GONE);
                }
                // The name's layout params are changed in place so each status can set its own
                // left margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.courseNameView.getLayoutParams();
                // A status outside 1 to 4 matches no case, so the Lottie view, the icon and the
                // margin stay as the recycled row left them.
                switch (liveStatus) {
                    case 1:
                        holder.lottieView.setVisibility(View.GONE);
                        Drawable drawableLeft = ContextCompat.getDrawable(holder.itemView.getContext(),R.mipmap.zhiborili_icon_weikaishi);
                        // setCompoundDrawables draws using the drawable's own bounds, so these are
                        // set from its minimum size first; without this step the icon would have
                        // empty bounds and not show.
                        drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(),drawableLeft.getMinimumHeight());
                        holder.courseNameView.setCompoundDrawables(drawableLeft,null, null,null);
                        // The 12dp gap between the icon and the name is converted to pixels for
                        // the row's context.
                        holder.courseNameView.setCompoundDrawablePadding(DensityUtil2.dp2px(holder.itemView.getContext(), 12.0F));
                        layoutParams.leftMargin = 0;
                        break;
                    case 2:
                        holder.lottieView.setVisibility(View.VISIBLE);
                        // The left icon is removed and replaced by the animation, and a 12dp
                        // margin keeps the name clear of it.
                        holder.courseNameView.setCompoundDrawables(null,null, null,null);
                        layoutParams.leftMargin = DensityUtil2.dp2px(holder.courseTimeView.getContext(), 12.0F);
                        break;
                    case 3:
                    // Statuses 3 and 4 share one branch and both get the second icon.
                    case 4:
                        holder.lottieView.setVisibility(View.GONE);
                        Drawable drawableLeft2 = ContextCompat.getDrawable(holder.itemView.getContext(),R.mipmap.zhiborili_icon_huifang);
                        drawableLeft2.setBounds(0,0,drawableLeft2.getMinimumWidth(),drawableLeft2.getMinimumHeight());
                        holder.courseNameView.setCompoundDrawables(drawableLeft2,null, null,null);
                        holder.courseNameView.setCompoundDrawablePadding(DensityUtil2.dp2px(holder.itemView.getContext(), 12.0F));
                        // A zero margin undoes the 12dp shift a recycled status 2 row may have
                        // applied.
                        layoutParams.leftMargin = 0;

                        break;
                }
                // The listener captures the position at bind time and is attached only when an
                // item was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null) {
                            onItemClickListener.onItemClick(v,position);
                        }
                    }
                });
            }
        }

    }



    private ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public void setLiveList(List<StudyLiveCalendarBean.Result.LiveList> courseWares) {
        this.liveList = courseWares;
        notifyDataSetChanged();
    }
}
