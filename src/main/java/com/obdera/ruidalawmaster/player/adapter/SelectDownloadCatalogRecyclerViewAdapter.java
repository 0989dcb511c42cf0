/*
 * Shows chapters as expandable groups and their videos as children, so the user can pick videos to
 * download and follow each download's state. setChapters supplies the list, and every count, id
 * and bind method reads from it. Each child bind first resets the row to a "not downloaded"
 * baseline. A switch on the download state then shows or hides a waiting text, a circular progress
 * with the current and total size, a pause icon, a complete mark or a failure text. Group taps do
 * not expand or collapse on their own; the group click listener drives the
 * RecyclerViewExpandableItemManager passed to the constructor. Callers can listen for three
 * actions: the group select icon reports a group index to a SeekListener, a child tap goes to a
 * ProgressListener, and a child long press goes to a ChapterLongClickListener.
 */
package com.obdera.ruidalawmaster.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.CommonProgressBar;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.SeekListener;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

public class SelectDownloadCatalogRecyclerViewAdapter extends AbstractExpandableItemAdapter<SelectDownloadCatalogRecyclerViewAdapter.MGroupViewHolder, SelectDownloadCatalogRecyclerViewAdapter.ChildViewHolder> {

    /**
     * Backing data for all counts and binds. It is null until setChapters runs, and while it is
     * null both counts are zero.
     */
    private List<CourseCwareChapterBean> chapters;

    /**
     * Saved when a group holder is created and reused to inflate child rows.
     */
    private Context context;
    /**
     * Supplied by the caller and used only in the group click listener. Because the library's own
     * tap handling is turned off, it is the only way groups open or close here.
     */
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * Each of the three listeners is optional; taps are ignored while the matching one is null.
     */
    private ProgressListener chapterClickListener;
    private SeekListener downloadClickListener;
    private ChapterLongClickListener longClickListener;

    public SelectDownloadCatalogRecyclerViewAdapter(RecyclerViewExpandableItemManager expandableManager) {
        this.expandableManager = expandableManager;
        // Stable ids let the expandable manager keep track of groups and children between updates.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return chapters == null ? 0 : chapters.get(groupPosition).getVideoList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the group's index, so a group keeps its id only while the list order stays the
        // same.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so the first video of any chapter gets id 0.
        return childPosition;
    }

    @Override
    public MGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_download_catalog_group_item_layout, parent, false);
        return new MGroupViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context saved by onCreateGroupViewHolder, so a group holder must have
        // been created before any child holder.
        final View view = LayoutInflater.from(context).inflate(R.layout.select_download_catalog_child_item_layout, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(MGroupViewHolder holder, final int groupPosition, int viewType) {
        CourseCwareChapterBean cwareChapterBean = chapters.get(groupPosition);
        // A null chapter returns before the title or any listener is set.
        if (null == cwareChapterBean) return;

        holder.titleView.setText(cwareChapterBean.getChapterName());
        try {
            // The library's expand flags decide whether the open icon is shown as selected.
            if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                holder.openIcon.setSelected(true);
            } else {
                holder.openIcon.setSelected(false);
            }
            // The select icon sends only the group index, through SeekListener.onPositionChanged.
            // The caller decides what selecting a chapter does.
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadClickListener != null) {
                        downloadClickListener.onPositionChanged(groupPosition);
                    }
                }
            });

            // The expansion is toggled by hand. The current expanded flag decides whether the
            // manager collapses this group or expands it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {

                        expandableManager.collapseGroup(groupPosition);
                    } else {
                        expandableManager.expandGroup(groupPosition);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        // Expects every chapter to hold a non-null video list and valid indices from the library.
        CourseWareVideoListBean courseWareVideoListBean = chapters.get(groupPosition).getVideoList().get(childPosition);

        if (null == courseWareVideoListBean) return;

        //1已加入
        if (courseWareVideoListBean.getIsExistInDownloadQueue() == 1) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
        }

        // Set again on every bind, so each recycled holder gets the same progress colors.
        holder.progressBar.setCircleColor(R.color.color_D7F5E4, R.color.color_20D674, 2);

        // From here the recycled row is reset to a baseline. The download icon, progress and
        // complete mark are hidden, and the grey "未下载" status text is shown. The current-size text
        // is hidden. Each case below changes only what differs from this baseline.
        holder.nameView.setText(courseWareVideoListBean.getVideoName());
        holder.downloadIcon.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.completeIcon.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText("未下载");
        holder.statusView.setTextColor(holder.downloadIcon.getContext().getResources().
                getColor(R.color.color_a0a0a0));
        holder.downloadSizeView.setVisibility(View.GONE);

        // The "未知" text stays only when the state matches none of the cases below, because every
        // listed case overwrites sizeView. For example, state 3 with a null size sets it to an
        // empty string.
        if (courseWareVideoListBean.getDownloadFileSize() == null) {
            holder.sizeView.setText("未知");
        }

        // Size strings are matched on a lowercase unit, tested in the order mb, gb, kb. Anything
        // else falls through to the plain-byte branch.
        switch (courseWareVideoListBean.getDownloadState()) {
            // States -1 and 7 keep the baseline views, show a grey prompt to tap for the download
            // and clear the current-size text.
            case -1://未开始
            case 7:
                holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                        getColor(R.color.color_969799));
                holder.sizeView.setText("请点击下载");
                holder.downloadSizeView.setText("");
                break;
            case 3://等待下载
                // A queued row keeps the status text, but recolors it green and changes its
                // wording. Progress and the download icon stay hidden.
                holder.statusView.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.statusView.setText("等待下载");
                holder.downloadSizeView.setVisibility(View.GONE);
                holder.statusView.setTextColor(holder.downloadIcon.getContext().getResources().
                        getColor(R.color.color_20D674));
                holder.downloadSizeView.setText("");
                holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                        getColor(R.color.color_969799));
                // The unit is shortened and upper-cased: "12.5mb" becomes "12.5M" and "300kb"
                // becomes "300K". A string with none of mb, gb or kb has every "b" turned into
                // "B", so "512b" becomes "512B".
                if (courseWareVideoListBean.getDownloadFileSize() == null) {
                    holder.sizeView.setText("");
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("mb")) {
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("mb", "M"));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("gb")) {
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("gb", "G"));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("kb")) {
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("kb", "K"));
                } else {
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("b", "B"));
                }
                break;
            case 4://下载中
                // Percent progress is turned into degrees of the circle. For example, 25 gives 360
                // × 25 / 100.0 = 90. The float divisor keeps fractional degrees.
                float angle = 360 * courseWareVideoListBean.getDownloadProgress() / 100.0f;
                holder.statusView.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(angle);
                holder.downloadIcon.setImageResource(R.mipmap.xiazai_icon_xiazaizhong_24);
                holder.downloadSizeView.setVisibility(View.VISIBLE);
                // The current-size text shows how much has been fetched. Only megabyte values are
                // converted to bytes and reformatted; the other units only get their letters
                // changed.
                if (courseWareVideoListBean.getConvertCurrentProgress() == null) {
                    holder.downloadSizeView.setText("");
                } else if (courseWareVideoListBean.getConvertCurrentProgress().contains("mb")) {
                    // For megabytes, "12.5mb" becomes "12.5M", and splitting on "M" leaves "12.5".
                    // Then 12.5 × 1024 × 1024 gives 13107200 bytes, which DownloadUtil formats. If
                    // the part before the unit is not a number, parseFloat throws
                    // NumberFormatException, and nothing here catches it.
                    String[] mbSize = courseWareVideoListBean.getConvertCurrentProgress().
                            replace("mb", "M").split("M");
                    holder.downloadSizeView.setText(DownloadUtil.getLongFileStringSize((long) (Float.parseFloat(mbSize[0]) * 1024 * 1024)));
                } else if (courseWareVideoListBean.getConvertCurrentProgress().contains("gb")) {
                    holder.downloadSizeView.setText(courseWareVideoListBean.getConvertCurrentProgress().
                            replace("gb", "G"));
                } else if (courseWareVideoListBean.getConvertCurrentProgress().contains("kb")) {
                    holder.downloadSizeView.setText(courseWareVideoListBean.getConvertCurrentProgress().
                            replace("kb", "K"));
                } else {
                    holder.downloadSizeView.setText(courseWareVideoListBean.getConvertCurrentProgress().
                            replace("b", "B"));
                }
                // xg puts "/" before the total whenever a current-progress string exists, so the
                // two texts read as the current amount followed by "/total". The prefix is added
                // in the mb, gb and kb branches.
                String xg = "";
                holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                        getColor(R.color.color_969799));
                if (courseWareVideoListBean.getDownloadFileSize() == null) {
                    holder.sizeView.setText("");
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("mb")) {
                    xg = courseWareVideoListBean.getConvertCurrentProgress() != null ? "/" : "";
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    // The total uses the same megabyte-to-bytes path as the current amount, so
                    // both are formatted by DownloadUtil in the same way.
                    String[] mbSize = courseWareVideoListBean.getDownloadFileSize().
                            replace("mb", "M").split("M");
                    holder.sizeView.setText(xg + DownloadUtil.getLongFileStringSize((long) (Float.parseFloat(mbSize[0]) * 1024 * 1024)));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("gb")) {
                    xg = courseWareVideoListBean.getConvertCurrentProgress() != null ? "/" : "";
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    holder.sizeView.setText(xg + courseWareVideoListBean.getDownloadFileSize().
                            replace("gb", "G"));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("kb")) {
                    xg = courseWareVideoListBean.getConvertCurrentProgress() != null ? "/" : "";
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    holder.sizeView.setText(xg + courseWareVideoListBean.getDownloadFileSize().
                            replace("kb", "K"));
                } else {
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("b", "B"));
                }
                break;
            case 2://下载暂停
                // Paused mirrors downloading, with the same angle formula and the same size texts,
                // but shows the pause icon. For example, 50 percent gives 180 degrees.
                float angleDownload = 360 * courseWareVideoListBean.getDownloadProgress() / 100.0f;
                holder.downloadSizeView.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(angleDownload);
                holder.downloadIcon.setImageResource(R.mipmap.xiazai_icon_zanting_24);
                if (courseWareVideoListBean.getConvertCurrentProgress() == null) {
                    holder.downloadSizeView.setText("");
                } else if (courseWareVideoListBean.getConvertCurrentProgress().contains("mb")) {
                    String[] mbSize = courseWareVideoListBean.getConvertCurrentProgress().
                            replace("mb", "M").split("M");
                    holder.downloadSizeView.setText(DownloadUtil.getLongFileStringSize((long) (Float.parseFloat(mbSize[0]) * 1024 * 1024)));
                } else if (courseWareVideoListBean.getConvertCurrentProgress().contains("gb")) {
                    holder.downloadSizeView.setText(courseWareVideoListBean.getConvertCurrentProgress().
                            replace("gb", "G"));
                } else if (courseWareVideoListBean.getConvertCurrentProgress().contains("kb")) {
                    holder.downloadSizeView.setText(courseWareVideoListBean.getConvertCurrentProgress().
                            replace("kb", "K"));
                } else {
                    holder.downloadSizeView.setText(courseWareVideoListBean.getConvertCurrentProgress().
                            replace("b", "B"));
                }
                // The xg1, xg2 and xg3 prefixes follow the same rule as xg above: a slash only
                // when a current-progress string exists.
                if (courseWareVideoListBean.getDownloadFileSize() == null) {
                    holder.sizeView.setText("");
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("mb")) {
                    String xg1 = courseWareVideoListBean.getConvertCurrentProgress() != null ? "/" : "";
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    String[] mbSize = courseWareVideoListBean.getDownloadFileSize().
                            replace("mb", "M").split("M");
                    holder.sizeView.setText(xg1 + DownloadUtil.getLongFileStringSize((long) (Float.parseFloat(mbSize[0]) * 1024 * 1024)));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("gb")) {
                    String xg2 = courseWareVideoListBean.getConvertCurrentProgress() != null ? "/" : "";
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    holder.sizeView.setText(xg2 + courseWareVideoListBean.getDownloadFileSize().
                            replace("gb", "G"));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("kb")) {
                    String xg3 = courseWareVideoListBean.getConvertCurrentProgress() != null ? "/" : "";
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    holder.sizeView.setText(xg3 + courseWareVideoListBean.getDownloadFileSize().
                            replace("kb", "K"));
                } else {
                    holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                            getColor(R.color.color_969799));
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("b", "B"));
                }
                break;
            case 1://下载完成
                // A finished row hides status, progress and the current size, and shows the
                // complete mark with only the total size.
                holder.statusView.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.completeIcon.setVisibility(View.VISIBLE);
                holder.downloadSizeView.setVisibility(View.GONE);
                holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                        getColor(R.color.color_969799));
                // Megabyte totals are converted to bytes and reformatted. Gigabyte and kilobyte
                // totals only get their unit letters changed.
                if (courseWareVideoListBean.getDownloadFileSize() == null) {
                    holder.sizeView.setText("");
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("mb")) {
                    String [] mbSize = courseWareVideoListBean.getDownloadFileSize().
                            replace("mb", "M").split("M");
                    holder.sizeView.setText(DownloadUtil.getLongFileStringSize((long)(Float.parseFloat(mbSize[0])*1024*1024)));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("gb")) {
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("gb", "G"));
                } else if (courseWareVideoListBean.getDownloadFileSize().contains("kb")) {
                    holder.sizeView.setText(courseWareVideoListBean.getDownloadFileSize().
                            replace("kb", "K"));
                }
                break;
            case 0://下载失败
                // A failed row keeps the baseline views, so the grey "未下载" status stays visible,
                // and the size is replaced with red failure text.
                holder.sizeView.setText("下载失败");
                holder.sizeView.setTextColor(holder.sizeView.getContext().getResources().
                        getColor(R.color.color_FF4646));
                break;
        }

        // A new listener on each bind captures this row's latest positions.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(groupPosition, childPosition);
                }
                // Returning false does not consume the long press, so releasing the finger can
                // still trigger the click listener set below.
                return false;
            }
        });

        // A tap passes the chapter and video index to the ProgressListener, if one has been set.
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
        // Returning false stops the library from opening or closing groups on tap. Groups change
        // only through the manager calls in the group click listener.
        return false;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds every row.
     */
    public void setChapters(List<CourseCwareChapterBean> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    /**
     * Holds the chapter title, the open icon that follows expansion and the select icon whose tap
     * is reported to the SeekListener.
     */
    public class MGroupViewHolder extends AbstractExpandableItemViewHolder {

        private final TextView titleView;
        private final ImageView openIcon;
        private final ImageView selectIcon;
        public MGroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.select_download_group_item_title_tv);
            openIcon = (ImageView) itemView.findViewById(R.id.select_download_group_item_open_iv);
            selectIcon = (ImageView) itemView.findViewById(R.id.select_download_group_item_select_iv);
        }
    }

    /**
     * Holds every view that the download-state switch shows, hides or fills for one video row.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        private final ImageView downloadIcon;
        private final TextView nameView;
        private final TextView sizeView;
        private final TextView statusView;
        private final CommonProgressBar progressBar;
        private final ImageView completeIcon;
        private final TextView downloadSizeView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            downloadIcon = (ImageView) itemView.findViewById(R.id.select_download_chapter_child_item_video_download_iv);
            nameView = (TextView) itemView.findViewById(R.id.select_download_chapter_child_item_video_name_tv);
            sizeView = (TextView) itemView.findViewById(R.id.select_download_chapter_child_item_video_size_tv);
            downloadSizeView = (TextView) itemView.findViewById(R.id.select_download_chapter_child_item_video_download_size_tv);
            statusView = (TextView) itemView.findViewById(R.id.select_download_chapter_child_item_video_download_status_tv);
            progressBar = (CommonProgressBar) itemView.findViewById(R.id.select_download_chapter_child_item_video_progress_pb);
            completeIcon = (ImageView) itemView.findViewById(R.id.select_download_chapter_child_item_video_download_complete_iv);
        }
    }

    /**
     * Callback for a long press on a video row, given its chapter index and its index within that
     * chapter.
     */
    public interface ChapterLongClickListener {
        void onLongClick(int groupPosition, int childPosition);
    }

    public void setChapterClickListener(ProgressListener chapterClickListener) {
        this.chapterClickListener = chapterClickListener;
    }

    /**
     * Receives the group index when a chapter's select icon is tapped.
     */
    public void setDownloadClickListener(SeekListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    public void setLongClickListener(ChapterLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
