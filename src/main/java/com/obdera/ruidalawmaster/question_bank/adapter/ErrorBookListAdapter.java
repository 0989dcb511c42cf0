/*
 * Shows the error book as chapters, each of which expands to list its points with their error
 * counts. Tapping a chapter row toggles it through the RecyclerViewExpandableItemManager given to
 * the constructor, because canExpandOrCollapseGroup turns off the manager's own tap handling.
 * Tapping a chapter's count, or a point row, builds a QuesErrorCreatePaperInfo and opens
 * DoObjQuestionActivity. The shared chapters list is set by setData, and the context used to
 * inflate child rows is captured when a group holder is created.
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
import com.obdera.ruidalawmaster.question_bank.model.entity.ObjectiveErrorBookData;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesErrorCreatePaperInfo;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

/**
 * 错题本列表
 */
public class ErrorBookListAdapter extends AbstractExpandableItemAdapter {
    List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO> chapters;
    public OnGroupActionListener listener;
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * Set in onCreateGroupViewHolder and reused by onCreateChildViewHolder, so child holders can
     * only be inflated after a group holder has been created.
     */
    private Context context;

    public interface OnGroupActionListener {
        public void onItemClick(int groupPosition);
    }

    public void setData(List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public ErrorBookListAdapter(RecyclerViewExpandableItemManager mExpandableItemManager) {
        expandableManager = mExpandableItemManager;
        // Stable ids are turned on while group ids are group positions and child ids are child
        // positions within their group.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A chapter with a null point list reports no children, so it expands to nothing.
        return chapters != null && chapters.get(groupPosition).getPointList() != null ? chapters.get(groupPosition).getPointList().size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public MGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Captures the parent's context for onCreateChildViewHolder.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return new MGroupViewHolder(inflater.inflate(R.layout.objective_collection_group_item, parent, false));
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ChildViewHolder(inflater.inflate(R.layout.objective_collection_chlid_item, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        bindGroupView((MGroupViewHolder) holder, groupPosition, viewType);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        bindChildView((ChildViewHolder) holder, groupPosition, childPosition, viewType);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returns false from canExpandOrCollapseGroup, so the manager does not toggle groups on
        // its own; the item click listener in bindGroupView expands and collapses them instead.
        return canExpandOrCollapseGroup((MGroupViewHolder) holder, groupPosition, x, y, expand);
    }

    public class MGroupViewHolder extends AbstractExpandableItemViewHolder {
        private TextView groupNameText;
        private ImageView groupIconView;
        private TextView groupCountText;

        public MGroupViewHolder(View itemView) {
            super(itemView);
            groupNameText = itemView.findViewById(R.id.objective_collection_group_name_tv);
            groupIconView = itemView.findViewById(R.id.objective_collection_group_img_iv);
            groupCountText = itemView.findViewById(R.id.objective_collection_group_num_tv);

        }
    }

    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        private TextView childNameText;
        private TextView childCountText;

        public ChildViewHolder(View itemView) {
            super(itemView);
            childNameText = itemView.findViewById(R.id.objective_collection_child_name_tv);
            childCountText = itemView.findViewById(R.id.objective_collection_child_question_num_tv);
        }
    }


    public void bindGroupView(MGroupViewHolder groupHolder, final int groupPosition, int viewType) {
        final ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO chapter = chapters.get(groupPosition);
        if (chapter != null) {
            groupHolder.groupNameText.setText(chapter.getName());
            groupHolder.groupCountText.setText(chapter.getCount() + "");
            List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO.PointListDTO> pointList = chapter.getPointList();
            ///章节下的全部考点做一套题
            groupHolder.groupCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A paper is only built for the whole chapter when its error count is below
                    // 100. The fourth entry is that count, the fifth is the chapter id, and the
                    // sixth is left empty because no single point is chosen.
                    if (chapter.getCount() < 100) {
                        QuesErrorCreatePaperInfo info = new QuesErrorCreatePaperInfo(new String[]{"1", String.valueOf(4), String.valueOf(1), String.valueOf(chapter.getCount()), String.valueOf(chapter.getId()), ""});
                        DoObjQuestionActivity.start(groupHolder.itemView.getContext(), info);
                    }
                }
            });
        }
        groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the manager's flags at tap time rather than at bind time, so the toggle
                // follows the group's actual state.
                final int expandState = groupHolder.getExpandStateFlags();

                // 4：分组已展开的状态位
                if ((expandState & 4) != 0) {
                    expandableManager.collapseGroup(groupPosition);
                    // The arrow icon's selected state follows the expand state so that a selector
                    // can flip it.
                    groupHolder.groupIconView.setSelected(false);
                } else {
                    expandableManager.expandGroup(groupPosition);
                    groupHolder.groupIconView.setSelected(true);
                }
            }
        });
    }

    public void bindChildView(ChildViewHolder childHolder, int groupPosition, int childPosition, int viewType) {
        ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO chapter = chapters.get(groupPosition);
        if (chapter != null) {
            List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO.PointListDTO> pointList = chapter.getPointList();
            if (pointList != null && pointList.size() > 0) {
                final ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO.PointListDTO point = pointList.get(childPosition);
                if (point != null) {
                    childHolder.childNameText.setText(point.getName());
                    childHolder.childCountText.setText(point.getCount() + "");
                    childHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The point limit allows exactly 100, while the chapter limit in
                            // bindGroupView requires fewer than 100. The array carries the point's
                            // count, the chapter id and the point's id.
                            if (point.getCount() <= 100) {
                                QuesErrorCreatePaperInfo info = new QuesErrorCreatePaperInfo(new String[]{"1", String.valueOf(4), String.valueOf(1), String.valueOf(point.getCount()), String.valueOf(chapter.getId()), String.valueOf(point.getId())});
                                DoObjQuestionActivity.start(childHolder.itemView.getContext(), info);
                            }
                        }
                    });
                }
            }
        }
    }

    public boolean canExpandOrCollapseGroup(MGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Always false, which keeps the expandable manager from handling group taps itself.
        return false;
    }


    /**
     * Joins the points' ids with commas, for example ids 3, 8 and 12 become "3,8,12"; a null or
     * empty list gives whatever TextBuilder builds with nothing appended.
     */
    private String buildPointIds(List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO.PointListDTO> pointList) {
        TextBuilder.TextChainBuilder textBuilder = TextBuilder.create();
        if (pointList != null && pointList.size() > 0) {
            for (int i = 0; i < pointList.size(); i++) {
                ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO.PointListDTO pointListDTO = pointList.get(i);
                if (i == 0) {
                    textBuilder.append(pointListDTO.getId().intValue());
                } else {
                    textBuilder.append(",").append(pointListDTO.getId().intValue());
                }
            }
        }
        return textBuilder.build();
    }

    public void setListener(OnGroupActionListener listener) {
        this.listener = listener;
    }
}
