/*
 * Feeds a two-level, expandable catalog to the advrecyclerview expandable list, with each chapter
 * as a group row and each of its videos as a child row. Callers hand in the chapter list with
 * setChapters and the current video id with setSelectedVideoId; both rebind every row, and every
 * bind reads straight from that list. A child row shows its title, duration, download mark and
 * completion percent, and the row matching the selected id gets an inline icon before its title.
 * Tapping a child reports its group and child positions to the ProgressListener given to
 * setListener.
 */
package com.obdera.ruidalawmaster.player.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

public class CourseAudioPlayerCatalogRecyclerViewAdapter extends AbstractExpandableItemAdapter<CourseAudioPlayerCatalogRecyclerViewAdapter.MGroupViewHolder, CourseAudioPlayerCatalogRecyclerViewAdapter.ChildViewHolder> {

    /**
     * Null until setChapters runs; the count methods then report zero rows, so no bind reads from
     * it.
     */
    private List<CourseCwareChapterBean> chapters;
    private String selectedVideoId;
    /**
     * Captured when a group holder is created and reused to inflate child rows, so child creation
     * relies on a group holder having been made first.
     */
    private Context context;

    /**
     * Stable ids make the list identify rows by the values from getGroupId and getChildId rather
     * than by adapter position.
     */
    public CourseAudioPlayerCatalogRecyclerViewAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Once chapters is set, every chapter must return a non-null video list, because its size
        // is read directly.
        return chapters == null ? 0 : chapters.get(groupPosition).getVideoList().size();
    }

    /**
     * Group ids are plain positions, so they shift whenever chapters are inserted or reordered.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across chapters, because each is only the index inside its own chapter: the
     * first video of every chapter gets 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public MGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.course_player_catalog_group_item_layout, parent, false);
        return new MGroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_player_catalog_child_item_layout, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(MGroupViewHolder holder, int groupPosition, int viewType) {
        holder.titleTv.setText(chapters.get(groupPosition).getChapterName());
        try {
            // Reading the flags is wrapped so that an exception is printed and the arrow keeps its
            // previous selected state.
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
    public void onBindChildViewHolder(final ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        CourseWareVideoListBean videoListBean = chapters.get(groupPosition).getVideoList().get(childPosition);
        // For a null entry nothing in the row is updated.
        if (videoListBean == null) {
            return;
        }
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
            holder.titleTv.setSelected(true);
            holder.itemView.setSelected(true);
            holder.timeTv.setSelected(true);
            holder.lastPlayTv.setSelected(true);
            holder.iconIv.setImageResource(R.mipmap.icon_lvquan_7);
            // The img source is the drawable's resource id written as a number, and the
            // ImageGetter below parses it back, so the icon sits inline before the video name.
            holder.titleTv.setText(Html.fromHtml("<img src=\"" + R.mipmap.icon_lvquan_7 + "\"/> " + videoListBean.getVideoName(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);

                    //根据id从资源文件中获取图片对象
                    Drawable d = holder.itemView.getContext().getResources().getDrawable(id);
                    // A drawable's bounds start empty, so without this the inline icon would take
                    // no space; the intrinsic size keeps it at its natural dimensions.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));
        } else {
            // Plain text here replaces any inline-icon title left from an earlier selected bind of
            // this recycled holder.
            holder.titleTv.setText(videoListBean.getVideoName());
            holder.titleTv.setSelected(false);
            holder.itemView.setSelected(false);
            holder.timeTv.setSelected(false);
            holder.lastPlayTv.setSelected(false);
            holder.iconIv.setImageResource(R.mipmap.icon_huiquan_7);
            holder.titleTv.setCompoundDrawables(null, null, null, null);
        }
        //设置显示是否下载
        if (videoListBean.getIsDownload() == 1) {
            holder.downloadIv.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIv.setVisibility(View.GONE);
        }
        //显示视频时间
        String time = DateUtils.formatTime(videoListBean.getVideoLen());
        holder.timeTv.setText(time);
        //设置显示上次学习记录
        int completion = videoListBean.getCompletionDegree();

        // A completion of 0 hides the label; any other value is shown as a percent, so 45 becomes
        // "已学完 45%".
        if (completion == 0) {
            holder.lastPlayTv.setVisibility(View.GONE);
        } else {
            // 部分观看
            holder.lastPlayTv.setVisibility(View.VISIBLE);
            holder.lastPlayTv.setText("已学完 " + completion + "%");
        }
        // The listener is set again on every bind so that the captured positions match the row's
        // current data; while no ProgressListener is set, a tap does nothing.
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
     * Every tap on a group row may expand or collapse it.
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
     * Every row is rebound because the old and the new highlighted rows can be anywhere in the
     * catalog.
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
     * topLine and bottomLine are the track segments that onBindChildViewHolder toggles by
     * position.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleTv;
        private final TextView timeTv;
        private final TextView lastPlayTv;
        private final ImageView downloadIv;
        private final ImageView iconIv;
        private final View topLine;
        private final View bottomLine;

        public ChildViewHolder(View item) {
            super(item);
            titleTv = (TextView) item.findViewById(R.id.course_player_chapter_child_item_title_tv);
            timeTv = (TextView) item.findViewById(R.id.course_player_chapter_child_item_video_time_tv);
            lastPlayTv = (TextView) item.findViewById(R.id.course_player_chapter_child_item_last_play_time_tv);
            downloadIv = (ImageView) item.findViewById(R.id.course_player_chapter_child_item_is_download_iv);
            iconIv = (ImageView) item.findViewById(R.id.course_player_chapter_child_item_icon_iv);
            topLine = item.findViewById(R.id.top_line);
            bottomLine = item.findViewById(R.id.bottom_line);
        }
    }
}
