/*
 * Expandable list adapter whose groups are the given ChapterBean list and whose children are each
 * chapter's videos, shown with DownloadingAdapter's row holder. Taps are routed out: a chapter row
 * toggles its group through the shared RecyclerViewExpandableItemManager, the pick icon passes the
 * chapter to the chapter listener, and a lesson row passes its group and child positions to the
 * video listener. Edit mode and data are plain fields read at bind time, so the caller must
 * refresh the list after changing them.
 */
package com.obdera.ruidalawmaster.download.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.download.listener.VideoSelectionListener;
import com.obdera.ruidalawmaster.download.view.ChapterSelectionListener;
import com.obdera.ruidalawmaster.player.bean.ChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's downloaded lessons under their chapters. A chapter row folds and unfolds its lessons;
 * in edit mode its pick icon hands the chapter to the chapter listener. A lesson row hands its
 * chapter's and its own position to the lesson listener.
 */
public class DownloadChapterAdapter extends AbstractExpandableItemAdapter<DownloadChapterAdapter.ChapterHolder, DownloadingAdapter.VideoHolder> {

    private final VideoSelectionListener videoListener;
    private final ChapterSelectionListener chapterListener;
    private final RecyclerViewExpandableItemManager expandableManager;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show here on the next
     * bind.
     */
    private List<ChapterBean> chapters = new ArrayList<>();
    private boolean editMode;

    public DownloadChapterAdapter(VideoSelectionListener videoListener, ChapterSelectionListener chapterListener,
                                  RecyclerViewExpandableItemManager expandableManager) {
        this.videoListener = videoListener;
        this.chapterListener = chapterListener;
        this.expandableManager = expandableManager;
    }

    @SuppressWarnings("unchecked")
    public void setData(List chapters) {
        // Unchecked: the list is assumed to hold ChapterBean items, and any other type fails with
        // a cast error when a row is bound. Null becomes an empty list, so every count is 0.
        this.chapters = chapters == null ? new ArrayList<ChapterBean>() : chapters;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Assumes every chapter's video list is non-null.
        return chapters.get(groupPosition).getVideos().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so a chapter's id changes if chapters before it are removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first lesson of every chapter has id 0.
        return childPosition;
    }

    @Override
    public ChapterHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new ChapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_download_catalog_group_item_layout, parent, false));
    }

    @Override
    public DownloadingAdapter.VideoHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Reuses the downloading list's row layout for lessons.
        return new DownloadingAdapter.VideoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_replay_downloading, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(final ChapterHolder holder, final int groupPosition, int viewType) {
        final ChapterBean chapter = chapters.get(groupPosition);
        holder.titleView.setText(chapter.getChapterName());
        // The icon shows only in edit mode, but its checked image is set on every bind, so turning
        // edit mode on needs only a rebind.
        holder.selectIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.selectIcon.setImageResource(chapter.isChecked() ? R.drawable.me_cache_icon_checkbox : R.drawable.me_cache_icon_box);
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterListener.onChapterClicked(chapter);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPosition is the value captured at bind time, so if chapters change without
                // a rebind the wrong group toggles.
                if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                    expandableManager.collapseGroup(groupPosition);
                } else {
                    expandableManager.expandGroup(groupPosition);
                }
            }
        });
    }

    @Override
    public void onBindChildViewHolder(DownloadingAdapter.VideoHolder holder, final int groupPosition, final int childPosition, int viewType) {
        // Lesson rows always show the finished text and hide the progress bar, since this list
        // holds downloaded lessons.
        holder.bind(chapters.get(groupPosition).getVideos().get(childPosition), editMode,
                holder.itemView.getContext().getString(R.string.download_list_finished), false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both positions are captured at bind time, so after the data changes the list
                // must be rebound for taps to name the right lesson.
                videoListener.onVideoClicked(groupPosition, childPosition);
            }
        });
    }

    /**
     * Returning false also keeps the library from toggling on the same touch, so a tap is not
     * handled twice.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ChapterHolder holder, int groupPosition, int x, int y, boolean expand) {
        // the row's own click listener folds and unfolds it
        return false;
    }

    /** A chapter's row: pick icon (edit mode) and title. */
    public static class ChapterHolder extends AbstractExpandableItemViewHolder {
        private final TextView titleView;
        private final ImageView selectIcon;

        /**
         * Both views are looked up once here; the layout must contain both ids, or binding fails
         * on a null view.
         */
        public ChapterHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.select_download_group_item_title_tv);
            selectIcon = itemView.findViewById(R.id.select_download_group_item_select_iv);
        }
    }
}
