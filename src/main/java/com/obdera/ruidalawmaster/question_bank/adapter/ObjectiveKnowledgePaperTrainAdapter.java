/*
 * Lists knowledge-point training rows, each showing a rating derived from mastery, the point name
 * and a "done/total" count. The first two rows also show a section heading, whose wording depends
 * on trainType. updatePoints replaces the list and trainType together and redraws every row. A tap
 * reports the row's current adapter position to the OnPointClickListener.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.ObjectiveKnowledgeTrainData;

import java.math.BigDecimal;
import java.util.List;

public class ObjectiveKnowledgePaperTrainAdapter extends RecyclerView.Adapter {

    private List<ObjectiveKnowledgeTrainData.Result.PointList> points;

    private OnPointClickListener listener;

    private String title;

    /**
     * A value of 1 selects the "法学" headings; any other value selects the "非法学" headings.
     */
    private int trainType;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSubPaperHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPoint((SubPaperHolder) holder, position);
    }

    public void updatePoints(List<ObjectiveKnowledgeTrainData.Result.PointList> points, int trainType) {
        this.points = points;
        this.trainType = trainType;
        notifyDataSetChanged();
    }

    public SubPaperHolder createSubPaperHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_objective_knowledge_paper_train_recycler_item_layout, parent, false);
        return new SubPaperHolder(view);
    }

    public void bindPoint(SubPaperHolder holder, int position) {

        ObjectiveKnowledgeTrainData.Result.PointList data = points.get(position);
        // Only positions 0 and 1 carry a heading: the whole-chapter heading comes first, then the
        // knowledge-point heading. Every other row sets the heading GONE so that a recycled row
        // does not keep it.
        if (position == 0){
            holder.topicText.setVisibility(View.VISIBLE);
            if (trainType == 1) {
                holder.topicText.setText("法学 · 整章练习");
            }else {
                holder.topicText.setText("非法学 · 整章练习");
            }
        }else if (position == 1) {
            holder.topicText.setVisibility(View.VISIBLE);
            if (trainType == 1) {
                holder.topicText.setText("法学 · 知识点练习");
            }else {
                holder.topicText.setText("非法学 · 知识点练习");
            }
        }else {
            holder.topicText.setVisibility(View.GONE);
        }
        if (data != null) {
            // The mastery value is divided by 20 through CommonUtils.safeDivide to give the
            // rating. For example, a mastery of 60 gives a rating of 3.
            BigDecimal difficulty = CommonUtils.safeDivide(String.valueOf(data.getPointMastery()), "20", 1,
                    0);
            float difficultyFloat = difficulty.floatValue();
            holder.ratingBar.setRating(difficultyFloat);
            holder.titleText.setText(data.getName());
            // The user's count comes first and the total second; for example, 12 of 40 shows
            // "12/40". Both values are unboxed with intValue.
            TextBuilder.TextChainBuilder recordBuilder = TextBuilder.create().append(data.getUserQzPointCount().intValue()).append("/").append(data.getQzPointCount().intValue());
            holder.rightText.setText(recordBuilder.build());

            // The listener is set again on each bind for non-null rows only. The position is read
            // at tap time, so it reflects later moves in the list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPointClick(holder.getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return points == null ? 0 : points.size();
    }

    public void setListener(OnPointClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static, so the holder keeps no adapter reference. All four views are looked up once, when
     * the holder is created.
     */
    public static class SubPaperHolder extends RecyclerView.ViewHolder {

        private final RatingBar ratingBar;

        private final TextView rightText;

        private final TextView titleText;

        private final TextView topicText;

        public SubPaperHolder(@NonNull View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.objective_knowledge_paper_train_item_ratingBar);
            rightText = itemView.findViewById(R.id.objective_knowledge_paper_train_item_right_tv);
            topicText = itemView.findViewById(R.id.objective_knowledge_paper_train_item_topic_tv);
            titleText = itemView.findViewById(R.id.objective_knowledge_paper_train_item_title_tv);
        }
    }

    /**
     * Receives the adapter position read when the tap happens. This can be
     * RecyclerView.NO_POSITION (-1) if the row is no longer bound.
     */
    public interface OnPointClickListener {
        void onPointClick(int position);
    }
}
