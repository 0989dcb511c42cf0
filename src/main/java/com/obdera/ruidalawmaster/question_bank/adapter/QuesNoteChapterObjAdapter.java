/*
 * Shows chapters as expandable groups, with each chapter's points as their children, using the
 * advrecyclerview expandable library. A tap on a group row expands or collapses it through the
 * shared RecyclerViewExpandableItemManager and flips the arrow image. A tap on a group's count
 * label, or on a child row, starts practice for that chapter or point. Counts above 100 open
 * QuesAllQuesActivity, and smaller counts open DoObjQuestionActivity with a
 * QuesNoteCreatePaperInfo. Child views are inflated with the context saved when a group holder was
 * created, so a group holder must be created first.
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
import com.obdera.ruidalawmaster.question_bank.activity.DoObjQuestionActivity;
import com.obdera.ruidalawmaster.question_bank.activity.QuesAllQuesActivity;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteChapterInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteCreatePaperInfo;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

public class QuesNoteChapterObjAdapter extends AbstractExpandableItemAdapter<QuesNoteChapterObjAdapter.MGroupViewHolder, QuesNoteChapterObjAdapter.ChildViewHolder> {

    /**
     * Supplied by the caller; the group click listener calls it to expand or collapse a group.
     */
    private RecyclerViewExpandableItemManager expandableItemManager;

    /**
     * Null until setChapters is called; getGroupCount treats null as zero groups.
     */
    List<QuesNoteChapterInfo.Result> chapters;
    /**
     * Captured in onCreateGroupViewHolder and reused by onCreateChildViewHolder.
     */
    private Context context;

    /**
     * Replaces the list reference and redraws every group and child.
     */
    public void setChapters(List<QuesNoteChapterInfo.Result> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public  QuesNoteChapterObjAdapter(RecyclerViewExpandableItemManager expandableItemManager) {
        this.expandableItemManager = expandableItemManager;
        // Stable ids come from getGroupId and getChildId, which return plain positions.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        int size = 0;
        // A chapter with a null point list has zero children. The chapter entry itself must be
        // non-null, because getPoint is called on it directly.
        if(chapters != null && chapters.get(groupPosition).getPoint() != null) {
            size = chapters.get(groupPosition).getPoint().size();
        }
        return size;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the position, so a group's id changes if the chapter list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child position, so the same id repeats across groups. For
        // example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Relies on the context stored when a group holder was inflated.
        View childView = LayoutInflater.from(context).inflate(R.layout.objective_collection_chlid_item, parent, false);
        return new ChildViewHolder(childView);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false keeps the library's own touch handling from expanding groups. Expansion
        // happens only through the row click listener set in onBindGroupViewHolder.
        return false;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        final QuesNoteChapterInfo.Result chapter = chapters.get(groupPosition);
        // When the chapter or point is null, nothing is bound, and a recycled holder keeps its
        // earlier text and listener.
        if (chapter != null) {
            List<QuesNoteChapterInfo.Result.Point> pointList = chapter.getPoint();
            if (pointList != null && pointList.size() > 0) {
                final QuesNoteChapterInfo.Result.Point point = pointList.get(childPosition);
                if (point != null) {
                    holder.nameTv.setText(point.getName());
                    // Shows the count followed by the 道 suffix; a count of 12 becomes "12道".
                    holder.questionNumTv.setText(point.getCount() + "道");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int count = point.getCount();
                            boolean success = false;
                            // The threshold is strict: 101 questions go to QuesAllQuesActivity
                            // with 46 and the array {"1","1",chapterId,pointId,""}, while 100
                            // falls through to the paper branch.
                            if (count > 100) {
                                QuesAllQuesActivity.start(holder.itemView.getContext(),46
                                        , count, new String[]{"1", String.valueOf(1), String.valueOf(chapter.getId()), String.valueOf(point.getId()), ""});
                                success = true;
                            }
                            // success is set only by the branch above, so this acts as its else.
                            if (!success) {
                                // Seven slots: "1", "1", "1", the point's count, the chapter id,
                                // the point id, and "". For count 20, chapter 7 and point 31 this
                                // gives {"1","1","1","20","7","31",""}.
                                QuesNoteCreatePaperInfo info = new QuesNoteCreatePaperInfo(
                                        new String[]{
                                                "1",
                                                String.valueOf(1),
                                                String.valueOf(1),
                                                String.valueOf(point.getCount()),
                                                String.valueOf(chapter.getId()),
                                                String.valueOf(point.getId()),
                                                ""
                                        }
                                );
                                DoObjQuestionActivity.start(holder.itemView.getContext(), info);
                            }
                        }
                    });
                }
            }

        }

    }

    @Override
    public MGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View groupView = LayoutInflater.from(context).inflate(R.layout.objective_collection_group_item, parent, false);
        return new MGroupViewHolder(groupView);
    }

    @Override
    public void onBindGroupViewHolder(MGroupViewHolder holder, int groupPosition, int viewType) {
        final QuesNoteChapterInfo.Result result = chapters.get(groupPosition);
        if (result != null) {
            holder.nameTv.setText(result.getName());
            holder.questionNumTv.setText(result.getCount() + "道");
            // The count label starts practice for the whole chapter, so the point-id slot is left
            // empty in both launches below.
            holder.questionNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same above-100 split as a child row.
                    if (result.getCount() > 100) {
                        QuesAllQuesActivity.start(holder.itemView.getContext(), 46
                                , result.getCount(), new String[]{"1", String.valueOf(1), String.valueOf(result.getId()), "", ""});
                    } else {
                        // Same seven-slot layout as the child launch, but with an empty point-id
                        // slot: count 40 and chapter 7 give {"1","1","1","40","7","",""}.
                        QuesNoteCreatePaperInfo info = new QuesNoteCreatePaperInfo(
                                new String[]{
                                        "1",
                                        String.valueOf(1),
                                        String.valueOf(1),
                                        String.valueOf(result.getCount()),
                                        String.valueOf(result.getId()),
                                        "",
                                        ""
                                }
                        );
                        DoObjQuestionActivity.start(holder.itemView.getContext(), info);
                    }
                }
            });
        }
        // Set even when the chapter entry is null, so every group row can still be expanded or
        // collapsed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int expandState = holder.getExpandStateFlags();
                // flag 4: the group is currently expanded
                if ((expandState & 4) != 0) {
                    expandableItemManager.collapseGroup(groupPosition);
                    // The arrow image's selected state mirrors expansion, so a selector drawable
                    // can show it open or closed.
                    holder.imgIv.setSelected(false);
                } else {
                    expandableItemManager.expandGroup(groupPosition);
                    holder.imgIv.setSelected(true);
                }
            }
        });
    }

    /**
     * Builds a comma-separated id string; point ids 3, 5 and 9 give "3,5,9". A null or empty list
     * appends nothing before build is called.
     */
    public String joinPointIds(List<QuesNoteChapterInfo.Result.Point> pointList) {
        TextBuilder.TextChainBuilder builder = TextBuilder.create();
        if(pointList != null && pointList.size() > 0) {
            for (int i = 0; i < pointList.size(); i++) {
                // A comma goes before every id except the first, so there is no leading or
                // trailing separator.
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(pointList.get(i).getId());
            }
        }

        return builder.build();
    }


    public void setListener(OnItemSelectedListener listener) {
        // Stores the callback; no null check is needed here, because it is only assigned.
        this.listener = listener;
    }

    public OnItemSelectedListener listener;

    /**
     * Callback that receives a group position.
     */
    public interface OnItemSelectedListener{
        public void onItemSelected(int groupPosition);
    }

    /**
     * Caches the views of objective_collection_group_item; imgIv is the expand arrow toggled by
     * the row click.
     */
    public class MGroupViewHolder extends AbstractExpandableItemViewHolder {
        private ImageView imgIv;
        private TextView nameTv;
        private TextView questionNumTv;

        public MGroupViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.objective_collection_group_name_tv);
            imgIv = view.findViewById(R.id.objective_collection_group_img_iv);
            questionNumTv = view.findViewById(R.id.objective_collection_group_num_tv);
        }
    }

    /**
     * Caches the name and count views of objective_collection_chlid_item.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        private TextView nameTv;
        private TextView questionNumTv;

        public ChildViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.objective_collection_child_name_tv);
            questionNumTv = view.findViewById(R.id.objective_collection_child_question_num_tv);
        }
    }
}
