/*
 * Feeds an expandable RecyclerView with chapters as groups and their live-session videos as
 * children, using the advrecyclerview expandable adapter. setChapters supplies the one list that
 * every count, id and bind method reads. Each child row shows the video's name, its time, a
 * downloaded mark and a status look chosen from the video's live status. Tapping a child passes
 * its group and child index to the ProgressListener given through setChapterClickListener. Tapping
 * a group is left to the library, which expands or collapses it.
 */
package com.obdera.ruidalawmaster.player.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

public class LiveChapterListRecyclerViewAdapter extends
        AbstractExpandableItemAdapter<LiveChapterListRecyclerViewAdapter.MGroupViewHolder, LiveChapterListRecyclerViewAdapter.ChildViewHolder> {

    /**
     * Backing data shared by every count and bind method. It is null until setChapters runs, and
     * while it is null both counts report zero, so nothing is bound.
     */
    private List<CourseCwareChapterBean> chapters;

    /**
     * Taken from the parent when a group holder is created, then reused to inflate child rows.
     */
    private Context context;
    private ProgressListener chapterClickListener;

    private String filterText;

    public LiveChapterListRecyclerViewAdapter() {
        // Stable ids let the expandable manager track groups and children across updates. The ids
        // themselves come from getGroupId and getChildId below.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Once chapters is set, this expects every chapter to return a non-null video list.
        return chapters == null ? 0 : chapters.get(groupPosition).getVideoList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the group's index, so a group keeps the same id only while the list order
        // stays the same.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so the first video of each chapter gets id 0.
        return childPosition;
    }

    @Override
    public MGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_player_catalog_group_item_layout, parent, false);
        return new MGroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context saved in onCreateGroupViewHolder, so it relies on a group
        // holder having been created before any child holder.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_live_chapter_list_item_layout, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(MGroupViewHolder holder, int groupPosition, int viewType) {
        holder.titleView.setText(chapters.get(groupPosition).getChapterName());
        try {
            // The library's expand flags tell whether this group is open, and the open icon is
            // marked selected exactly when it is.
            if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                holder.openIcon.setSelected(true);
            } else {
                holder.openIcon.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        CourseWareVideoListBean bean = chapters.get(groupPosition).getVideoList().get(childPosition);
        if (bean == null) return;

        holder.titleView.setText(bean.getVideoName());
        int liveStatus = bean.getLiveStatus();//直播状态：1未开始 2直播中 3、4回放

        // These are the title's own layout params, edited in place, so the margins set below
        // change the object the view already holds.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
        // One of three looks is applied. Status 1 and status 3 or 4 show an icon left of the title
        // with 12dp padding and hide the animation. Status 2 shows the animation with no icon and
        // a 12dp left margin instead. Any other status changes none of these, so the row keeps
        // what the recycled holder last showed.
        switch (liveStatus) {
            case 1: {// 未开始
                holder.lottieView.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.zhiborili_icon_weikaishi);
                // setCompoundDrawables draws a drawable within its existing bounds, so the bounds
                // are first set to its minimum size. Without this the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(drawable, null, null, null);
                holder.titleView.setCompoundDrawablePadding(DensityUtil2.dip2px(holder.itemView.getContext(), 12.0F));
                // Reset to zero because a recycled holder may still carry the 12dp margin from a
                // live row.
                layoutParams.leftMargin = 0;
            }
            break;
            case 2: {// 直播中
                holder.lottieView.setVisibility(View.VISIBLE);
                holder.titleView.setCompoundDrawables(null, null, null, null);
                layoutParams.leftMargin = DensityUtil2.dip2px(holder.itemView.getContext(), 12.0F);
            }
            break;
            case 3:
            case 4: {// 回放
                holder.lottieView.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.zhiborili_icon_huifang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(drawable, null, null, null);
                holder.titleView.setCompoundDrawablePadding(DensityUtil2.dip2px(holder.itemView.getContext(), 12.0F));
                layoutParams.leftMargin = 0;
            }
            break;
            default:
                break;
        }

        // Only the value 1 shows the downloaded icon; every other value hides it.
        if (bean.getIsDownload() == 1) {//是不是已下载
            holder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
        }
        holder.timeView.setText(bean.getLiveTime());//直播时间

        // A new listener is set on each bind, so the positions it captures match the row's latest
        // binding. The click is ignored when no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chapterClickListener != null) {
                    chapterClickListener.onProgress(groupPosition, childPosition);
                }
            }
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning true lets the library expand or collapse the group when it is tapped.
        return true;
    }

    public void setChapters(List<CourseCwareChapterBean> chapters) {
        this.chapters = chapters;
        // Keeps the caller's list itself rather than a copy, then rebinds every row.
        notifyDataSetChanged();
    }

    /**
     * Holds the chapter title and the open icon whose selected state follows the group's
     * expansion.
     */
    public class MGroupViewHolder extends AbstractExpandableItemViewHolder {

        private final TextView titleView;
        private final ImageView openIcon;

        public MGroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.course_player_group_item_title_tv);
            openIcon = (ImageView) itemView.findViewById(R.id.course_player_group_item_open_iv);
        }
    }

    public class ChildViewHolder extends AbstractExpandableItemViewHolder {

        private final TextView titleView;
        private final ImageView downloadIcon;
        private final TextView timeView;
        private final LottieAnimationView lottieView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.activity_live_chapter_list_course_name_tv);
            timeView = (TextView) itemView.findViewById(R.id.activity_live_chapter_list_course_time_tv);
            downloadIcon = (ImageView) itemView.findViewById(R.id.activity_live_chapter_list_download_state_iv);
            lottieView = (LottieAnimationView) itemView.findViewById(R.id.activity_live_chapter_list_lottie_view);
        }
    }

    public void setChapterClickListener(ProgressListener chapterClickListener) {
        this.chapterClickListener = chapterClickListener;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
        notifyDataSetChanged();
    }
}
