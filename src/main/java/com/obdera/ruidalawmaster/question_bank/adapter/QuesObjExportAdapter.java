/*
 * Shows chapters as expandable groups with their points as children, on a screen where chapters
 * are picked for export. Each group has a check image; tapping it flips the chapter's selected
 * flag and the image, then reports the new state to an optional listener. Tapping the rest of the
 * group row expands or collapses it through the shared RecyclerViewExpandableItemManager. The
 * context used for child inflation is saved when a group holder is created.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesExportCommonData;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuesObjExportAdapter extends AbstractExpandableItemAdapter<QuesObjExportAdapter.MGroupViewHolder, QuesObjExportAdapter.ChildViewHolder> {

    /**
     * Supplied by the caller and used by the group row click to expand or collapse.
     */
    private RecyclerViewExpandableItemManager expandableItemManager;

    /**
     * Null until setChapters is called; each non-null chapter's selected flag is read and written
     * by the check image.
     */
    private ArrayList<QuesExportCommonData> chapters;
    private Context context;

    /**
     * Stored by setAllSelected, which also redraws the list.
     */
    private boolean allSelected = false;

    public QuesObjExportAdapter(RecyclerViewExpandableItemManager expandableItemManager) {

        this.expandableItemManager = expandableItemManager;
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null chapter has zero children. A non-null chapter must return a non-null point list,
        // because size is called on it directly.
        return chapters.get(groupPosition) == null ? 0 : chapters.get(groupPosition).getPointList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as stable ids, so ids shift if chapters are reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child position alone, so it repeats across groups.
        return childPosition;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Relies on the context saved in onCreateGroupViewHolder.
        View childView = LayoutInflater.from(context).inflate(R.layout.objective_export_chlid_item, parent, false);
        return new ChildViewHolder(childView);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false blocks the library's own expand on touch, leaving the row click listener
        // as the only trigger.
        return false;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        QuesExportCommonData data = chapters.get(groupPosition);
        // A null chapter, point list or point leaves the recycled child views unchanged.
        if(data != null) {
            List<QuesExportCommonData.PointList> pointList = data.getPointList();
            if(pointList != null) {
                QuesExportCommonData.PointList point = pointList.get(childPosition);
                if(point != null) {
                    holder.nameTv.setText(point.getPointName());
                    // Shows the count with the 道 suffix, so 8 becomes "8道".
                    holder.questionNumTv.setText(TextBuilder.create().append(point.getPoiQuesCount())
                            .append("道").build());
                }
            }

        }

    }

    @Override
    public MGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View groupView = LayoutInflater.from(context).inflate(R.layout.objective_export_group_item, parent, false);
        return new MGroupViewHolder(groupView);
    }

    @Override
    public void onBindGroupViewHolder(final MGroupViewHolder holder, final int groupPosition, int viewType) {
        final QuesExportCommonData chapter = chapters.get(groupPosition);
        if (chapter != null) {
            holder.nameTv.setText(chapter.getChapterName());
            holder.questionNumTv.setText(TextBuilder.create().append(chapter.getChaQuesCount())
                    .append("道").build());
            // The check image is set from the model on every bind, so recycled rows show the right
            // state.
            holder.checkIv.setSelected(chapter.isSelected());
        }
        // The selector drawable draws the checked and unchecked looks from the selected flag.
        holder.checkIv.setImageResource(R.drawable.download_select_state_recycler_item_selector);
        holder.checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chapter != null) {
                    // The model is set to the opposite of the image's current state before the
                    // image flips, so both end equal. For an unchecked image, the model becomes
                    // true, the image becomes selected, and the listener gets (position, true).
                    // With a null chapter, only the image changes.
                    chapter.setSelected(!holder.checkIv.isSelected());
                }
                holder.checkIv.setSelected(!holder.checkIv.isSelected());
                if (listener != null) {
                    // groupPosition is the one captured at bind time.
                    listener.onItemChecked(groupPosition, holder.checkIv.isSelected());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int expandState = holder.getExpandStateFlags();
                // flag 4: the group is currently expanded
                if ((expandState & 4) != 0) {
                    expandableItemManager.collapseGroup(groupPosition);
                    holder.arrowIv.setSelected(false);
                } else {
                    expandableItemManager.expandGroup(groupPosition);
                    holder.arrowIv.setSelected(true);
                }
            }
        });
    }

    /**
     * Replaces the list reference and redraws everything.
     */
    public void setChapters(ArrayList<QuesExportCommonData> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        notifyDataSetChanged();
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public OnItemCheckListener listener;

    /**
     * Receives the group position and the check state after the toggle.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean checked);
    }

    /**
     * Caches the group views: arrowIv shows expansion, and checkIv is the export selection toggle.
     */
    public class MGroupViewHolder extends AbstractExpandableItemViewHolder {
        private ImageView arrowIv;
        private TextView nameTv;
        private TextView questionNumTv;
        private ImageView checkIv;

        public MGroupViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.objective_export_group_name_tv);
            arrowIv = view.findViewById(R.id.objective_export_group_img_iv);
            questionNumTv = view.findViewById(R.id.objective_export_group_num_tv);
            checkIv = view.findViewById(R.id.objective_export_question_num_iv);
        }
    }

    /**
     * Caches the views of objective_export_chlid_item.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        private TextView nameTv;
        private TextView questionNumTv;
        private ImageView childNumIv;

        public ChildViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.objective_export_child_name_tv);
            questionNumTv = view.findViewById(R.id.objective_export_child_question_num_tv);
            childNumIv = view.findViewById(R.id.objective_export_question_child_num_iv);
        }
    }
}
