/*
 * Binds a list of practice points into rows that show a star rating, the point name and a
 * done/total count, with section headings on the first two rows. A caller hands the list to
 * setPointList, which redraws every row. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which forward to createHolder and bindHolder. Row taps go to whatever listener
 * setPointClickListener stored, as the row's adapter position at the moment of the tap.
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

public class ObjectiveKnowledgeTrainAdapter extends RecyclerView.Adapter {
    /**
     * Null until setPointList is called, and getItemCount then reports zero rows.
     */
    private List<ObjectiveKnowledgeTrainData.Result.PointList> pointList;
    private ObjectiveKnowledgePaperTrainAdapter.OnPointClickListener pointClickListener;

    public void setPointList(List<ObjectiveKnowledgeTrainData.Result.PointList> pointList) {
        this.pointList = pointList;
        notifyDataSetChanged();
    }

    public SubPaperHolder createHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_objective_knowledge_train_recycler_item_layout, parent, false);
        SubPaperHolder subPaperHolder = new SubPaperHolder(itemView);
        return subPaperHolder;
    }

    public void bindHolder(SubPaperHolder holder, int position) {
        ObjectiveKnowledgeTrainData.Result.PointList point = pointList.get(position);
        // Only positions 0 and 1 get a heading (whole-chapter practice, then knowledge-point
        // practice). Every other row must set the heading to GONE because holders are recycled,
        // and a holder last bound at position 0 would otherwise keep showing its heading.
        switch (position) {
            case 0:
                holder.topicTv.setVisibility(View.VISIBLE);
                holder.topicTv.setText("整章练习");
                break;
            case 1:
                holder.topicTv.setVisibility(View.VISIBLE);
                holder.topicTv.setText("知识点练习");
                break;
            default:
                holder.topicTv.setVisibility(View.GONE);
        }
        if (point != null) {
            // Mastery is divided by 20 in round-down mode with a final argument of 0, so each full
            // 20 points is one star: a mastery of 87 gives 4.35, which rounds down to 4.
            BigDecimal big = CommonUtils.safeDivide(String.valueOf(point.getPointMastery()),
                    "20",
                    1,//向下取整的模式
                    0);
            holder.ratingBar.setRating(big.floatValue());

            holder.titleTv.setText(point.getName());
            // Shows the user's count over the point's total, so 12 done out of 30 reads "12/30".
            holder.rightTv.setText(TextBuilder.create()
                    .append(point.getUserQzPointCount())
                    .append("/")
                    .append(point.getQzPointCount())
                    .build());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pointClickListener != null) {
                        // Reads the position when the click happens rather than the position
                        // captured at bind time, so the index stays correct if rows moved after
                        // binding.
                        pointClickListener.onPointClick(holder.getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    public void setPointClickListener(ObjectiveKnowledgePaperTrainAdapter.OnPointClickListener pointClickListener) {
        this.pointClickListener = pointClickListener;
    }

    public interface OnPointClickListener {
        void onPointClick(int position);
    }

    @Override
    public int getItemCount() {
        return pointList == null ? 0 : pointList.size();
    }

    /**
     * Caches the four views of one row so that binding does not look them up again.
     */
    public static class SubPaperHolder extends RecyclerView.ViewHolder {
        private RatingBar ratingBar;
        private final TextView rightTv;
        private final TextView topicTv;
        private final TextView titleTv;

        public SubPaperHolder(View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.objective_knowledge_train_item_ratingBar);
            rightTv = itemView.findViewById(R.id.objective_knowledge_train_item_right_tv);
            topicTv = itemView.findViewById(R.id.objective_knowledge_train_item_topic_tv);
            titleTv = itemView.findViewById(R.id.objective_knowledge_train_item_title_tv);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubPaperHolder) holder, position);
    }
}
