/*
 * Supplies the chapter-and-video catalog to the advrecyclerview expandable list using the
 * horizontal row layouts, with chapters as groups and videos as children. setChapters and
 * setSelectedVideoId each store their value and rebind all rows, which read directly from the
 * chapter list. A child row binds its name, connector lines, selection state and a download label.
 * The time and completion views only take the selected state. A tap on a child sends its group and
 * child positions to the ProgressListener.
 */
package com.obdera.ruidalawmaster.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

public class CoursePlayerHorizontalRecyclerViewAdapter extends AbstractExpandableItemAdapter<CoursePlayerHorizontalRecyclerViewAdapter.MGroupViewHolder, CoursePlayerHorizontalRecyclerViewAdapter.ChildViewHolder> {

    /**
     * Null until setChapters runs, and the count methods report no rows while it is null.
     */
    private List<CourseCwareChapterBean> chapters;
    private String selectedVideoId;
    /**
     * Captured when a group holder is built and reused for child rows, so child inflation relies
     * on a group holder having been created earlier.
     */
    private Context context;

    public CoursePlayerHorizontalRecyclerViewAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Assumes each chapter's video list is non-null once chapters is set.
        return chapters == null ? 0 : chapters.get(groupPosition).getVideoList().size();
    }

    /**
     * Ids equal positions, so they move whenever chapter order changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The first video of every chapter has id 0, because the index within the chapter is the whole
     * id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public MGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.course_player_horizontal_group_item_layout, parent, false);
        return new MGroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_player_horizontal_child_item_layout, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(MGroupViewHolder holder, int groupPosition, int viewType) {
        holder.titleTv.setText(chapters.get(groupPosition).getChapterName());
        try {
            // Exceptions from the flag read are printed, and the arrow then keeps its previous
            // state.
            int groupStatus = holder.getExpandStateFlags();
            // flag 4: the group is expanded
            if ((groupStatus & 0x00000004) != 0) {
                holder.openIv.setSelected(true);
            } else {
                holder.openIv.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        CourseWareVideoListBean videoListBean = chapters.get(groupPosition).getVideoList().get(childPosition);
        // A null video entry leaves the holder's views as they were.
        if (videoListBean == null) {
            return;
        }
        holder.titleTv.setText(videoListBean.getVideoName());
        //设置顶部线条的显示,底部线条的显示
        if (childPosition == 0) {
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else if (childPosition == getChildCount(groupPosition) - 1) {
            holder.bottomLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
        }
        //设置顶部线的显示,底部线的显示
        if (childPosition == 0 && getChildCount(groupPosition) == 1) {
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        //设置选中的title 颜色
        if (TextUtils.equals(selectedVideoId, String.valueOf(chapters.get(groupPosition).getVideoList().get(childPosition).getVideoID()))) {
            // timeTv and lastPlayTv get no text in this adapter; only their selected state changes
            // with the highlight.
            holder.titleTv.setSelected(true);
            holder.itemView.setSelected(true);
            holder.timeTv.setSelected(true);
            holder.lastPlayTv.setSelected(true);
            holder.iconIv.setImageResource(R.mipmap.icon_lvquan_7);
        } else {
            holder.titleTv.setSelected(false);
            holder.itemView.setSelected(false);
            holder.timeTv.setSelected(false);
            holder.lastPlayTv.setSelected(false);
            holder.iconIv.setImageResource(R.mipmap.icon_huiquan_7);
        }
        //设置显示是否下载
        if (videoListBean.getIsDownload() == 1) {
            holder.downloadTv.setVisibility(View.VISIBLE);
        } else {
            holder.downloadTv.setVisibility(View.GONE);
        }
        // The handler is replaced on every bind so that it holds this bind's positions; it does
        // nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProgress(groupPosition, childPosition);
                }
            }
        });
    }


    /**
     * Group rows always accept an expand or collapse.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    public void setChapters(final List<CourseCwareChapterBean> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    private ProgressListener listener;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinding every row covers both the row losing and the row gaining the highlight.
     */
    public void setSelectedVideoId(String selectedVideoId) {
        this.selectedVideoId = selectedVideoId;
        notifyDataSetChanged();
    }

    public class MGroupViewHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleTv;
        private final ImageView openIv;

        public MGroupViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.course_player_group_item_title_tv);
            openIv = (ImageView) view.findViewById(R.id.course_player_group_item_open_iv);
        }
    }

    /**
     * The download indicator here is a TextView looked up by the horizontal-layout ids, and the
     * connector lines are toggled by index in onBindChildViewHolder.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleTv;
        private final TextView timeTv;
        private final TextView lastPlayTv;
        private final TextView downloadTv;
        private final ImageView iconIv;
        private final View topLine;
        private final View bottomLine;

        public ChildViewHolder(View item) {
            super(item);
            titleTv = (TextView) item.findViewById(R.id.course_player_chapter_child_item_title_tv);
            timeTv = (TextView) item.findViewById(R.id.course_player_chapter_child_item_video_time_tv);
            lastPlayTv = (TextView) item.findViewById(R.id.course_player_screen_chapter_child_item_last_play_time_tv);
            downloadTv = (TextView) item.findViewById(R.id.course_player_screen_chapter_child_item_is_download_tv);
            iconIv = (ImageView) item.findViewById(R.id.course_player_chapter_child_item_icon_iv);
            topLine = item.findViewById(R.id.top_line);
            bottomLine = item.findViewById(R.id.bottom_line);
        }
    }
}
