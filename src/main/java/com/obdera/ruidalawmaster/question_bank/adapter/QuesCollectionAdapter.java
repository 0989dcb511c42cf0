/*
 * Shows collected questions as a two-level expandable list. Each group row has a name and a
 * question count, and its children are the group's points with their own counts. The expandable
 * item manager drives creation and binding through the onCreate and onBind overrides, which cast
 * the holder and forward to the typed helper methods. Tapping a group row expands or collapses it
 * through the manager. Tapping a count starts practice: the all-questions screen opens above 100
 * questions, and otherwise the answering screen opens with a generated paper.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.activity.DoObjQuestionActivity;
import com.obdera.ruidalawmaster.question_bank.activity.QuesAllQuesActivity;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesCollectCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesCollectionInfo;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

public class QuesCollectionAdapter extends AbstractExpandableItemAdapter {

    /**
     * Null until setGroups is called, and the group count is then zero.
     */
    List<QuesCollectionInfo.Result> groups;
    private RecyclerViewExpandableItemManager expandManager;
    /**
     * Set when a group holder is created, and used again to inflate child rows.
     */
    private Context context;
    public OnItemClickListener itemClickListener;

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        bindGroupViewHolder((MGroupViewHolder) holder, groupPosition, viewType);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        bindChildViewHolder((ChildViewHolder) holder, groupPosition, childPosition, viewType);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return canExpandOrCollapseHolder((MGroupViewHolder) holder, groupPosition, x, y, expand);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    /**
     * Replaces all groups and redraws every row.
     */
    public void setGroups(List<QuesCollectionInfo.Result> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public QuesCollectionAdapter(RecyclerViewExpandableItemManager expandManager) {
        this.expandManager = expandManager;
        // ExpandableItemAdapter requires stable ID, and also
        // have to implement the getGroupId()/getChildId() methods appropriately.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group whose point list is null has no children.
        if (groups != null && groups.get(groupPosition).getPoint() != null) {
            return groups.get(groupPosition).getPoint().size();
        }
        return 0;
    }

    /**
     * Group positions are distinct, so position-based ids stay unique among groups, as the
     * stable-id setting in the constructor requires.
     */
    @Override
    public long getGroupId(int groupPosition) {
        // This method need to return unique value within all group items.
        return groupPosition;
    }

    /**
     * Child positions start at 0 within each group, so the third point of any group has id 2.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // This method need to return unique value within the group.
        return childPosition;
    }

    public MGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context before inflating, so createChildViewHolder can use it later.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.objective_collection_group_item, parent, false);
        final MGroupViewHolder groupViewHolder = new MGroupViewHolder(itemView);
        return groupViewHolder;
    }

    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context saved by createGroupViewHolder, so a group holder must already
        // have been created or context is still null.
        View itemView = LayoutInflater.from(context).inflate(R.layout.objective_collection_chlid_item, parent, false);
        final ChildViewHolder childViewHolder = new ChildViewHolder(itemView);
        return childViewHolder;
    }


    public void bindGroupViewHolder(final MGroupViewHolder holder, final int groupPosition, int viewType) {
        final QuesCollectionInfo.Result result = groups.get(groupPosition);
        if (result != null) {
            holder.nameTv.setText(result.getName());
            // Shows the count followed by 道, so 35 gives "35道".
            holder.countTv.setText(result.getCount() + "道");
            holder.countTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More than 100 questions opens the all-questions screen with the count and
                    // the group id. A count of 100 or fewer builds a paper from the count and
                    // group id and starts answering at once. For example, 150 takes the first path
                    // and exactly 100 takes the second.
                    if (result.getCount() > 100) {
                        QuesAllQuesActivity.start(holder.itemView.getContext(),
                                46,
                                result.getCount(),
                                new String[]{
                                        "1",
                                        String.valueOf(1),
                                        String.valueOf(result.getId()),
                                        "",
                                        ""
                                });
                    } else {
                        // This array differs from the all-questions one: it carries the count and
                        // puts the group id fifth, leaving the point slot empty.
                        QuesCollectCreatePaperInfo info = new QuesCollectCreatePaperInfo(new String[]{
                                "1",
                                String.valueOf(1),
                                String.valueOf(1),
                                String.valueOf(result.getCount()),
                                String.valueOf(result.getId()),
                                "",
                                ""
                        });

                        DoObjQuestionActivity.start(holder.itemView.getContext(), info);
                    }
                }
            });
        }
        // The whole row toggles expansion, and the arrow's selected state follows it so the arrow
        // drawable can show open or closed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag 4 marks an expanded group
                if ((holder.getExpandStateFlags() & 4) != 0) {
                    // group item is expanded -> collapse
                    expandManager.collapseGroup(groupPosition);
                    holder.arrowIv.setSelected(false);
                } else {
                    // group item is collapsed -> expand
                    expandManager.expandGroup(groupPosition);
                    holder.arrowIv.setSelected(true);
                }
            }
        });
    }

    public void bindChildViewHolder(final ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        final QuesCollectionInfo.Result groupResult = groups.get(groupPosition);
        if (groupResult != null) {
            List<QuesCollectionInfo.Result.Point> point = groupResult.getPoint();
            if (point != null && point.size() > 0) {
                // The child's own count decides the branch, and its point id fills the slot that
                // group taps leave empty.
                final QuesCollectionInfo.Result.Point pointItem = point.get(childPosition);
                if (pointItem != null) {
                    holder.nameTv.setText(pointItem.getName());
                    holder.countTv.setText(pointItem.getCount() + "道");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The threshold is checked on the point's count, and the all-questions
                            // screen receives the point's count.
                            if (pointItem.getCount() > 100) {
                                QuesAllQuesActivity.start(holder.itemView.getContext(),
                                        46,
                                        pointItem.getCount(),
                                        new String[]{
                                                "1",
                                                String.valueOf(1),
                                                String.valueOf(groupResult.getId()),
                                                String.valueOf(pointItem.getId()),
                                                ""
                                        });
                            } else {
                                QuesCollectCreatePaperInfo info = new QuesCollectCreatePaperInfo(new String[]{
                                        "1",
                                        String.valueOf(1),
                                        String.valueOf(1),
                                        String.valueOf(pointItem.getCount()),
                                        String.valueOf(groupResult.getId()),
                                        String.valueOf(pointItem.getId()),
                                        ""
                                });
                                DoObjQuestionActivity.start(holder.itemView.getContext(), info);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Joins point ids with commas, so ids 3, 7 and 9 give "3,7,9"; a null or empty list appends
     * nothing.
     */
    public String joinPointIds(List<QuesCollectionInfo.Result.Point> point) {
        TextBuilder.TextChainBuilder builder = TextBuilder.create();
        if (point != null && point.size() > 0) {
            for (int i = 0; i < point.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(point.get(i).getId());
            }
        }
        return builder.build();
    }

    /**
     * Returning false stops the expandable item manager from toggling groups through its own touch
     * handling. Only the row click listener in bindGroupViewHolder expands and collapses groups.
     */
    public boolean canExpandOrCollapseHolder(MGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return false;
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int groupPosition);
    }

    /**
     * Views of a group row: the name, the expand arrow, and the count, which has its own click
     * handler.
     */
    public class MGroupViewHolder extends AbstractExpandableItemViewHolder {

        private TextView nameTv;
        private ImageView arrowIv;
        private TextView countTv;

        public MGroupViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.objective_collection_group_name_tv);
            arrowIv = (ImageView) itemView.findViewById(R.id.objective_collection_group_img_iv);
            countTv = (TextView) itemView.findViewById(R.id.objective_collection_group_num_tv);
        }
    }

    /**
     * Views of a point row: the name and the question count.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder {

        private TextView nameTv;

        private TextView countTv;

        public ChildViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.objective_collection_child_name_tv);
            countTv = (TextView) itemView.findViewById(R.id.objective_collection_child_question_num_tv);
        }
    }
}
