/*
 * Shows question-bank child entries as rows with a logo, name, star rating and progress text, and
 * opens the knowledge-training screen for the entry that is tapped. setData replaces the list and
 * the style value, then redraws. RecyclerView's create and bind calls go through createHolder and
 * bindHolder.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.question_bank.activity.ObjectiveKnowledgeTrainActivity;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesBankChildListPaperData;

import java.math.BigDecimal;
import java.util.List;

public class QuesBankChildListPaperAdapter extends RecyclerView.Adapter {
    private List<QuesBankChildListPaperData.ResultDTO> resultList;

    private int style;

    public void setData(List<QuesBankChildListPaperData.ResultDTO> resultList, int style) {
        this.resultList = resultList;
        this.style = style;
        notifyDataSetChanged();
    }

    public SubPaperHolder createHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ques_bank_child_list_recycler_item_layout, parent, false);
        SubPaperHolder subPaperHolder = new SubPaperHolder(itemView);
        return subPaperHolder;
    }

    public void bindHolder(SubPaperHolder holder, int position) {
        // A null or empty list binds nothing, and getItemCount already returns zero in both cases.
        if (resultList != null && resultList.size() > 0) {
            QuesBankChildListPaperData.ResultDTO result = resultList.get(position);
            // These defaults apply when the entry is null, so a tap still opens the training
            // screen, with an empty name and id 0.
            String name = "";
            int id = 0;
            if (result != null) {
                name = result.getName();
                id = result.getId();
                // The rate is divided by 20 in round-down mode with a final argument of 0, so a
                // rate of 59 gives 2.95, which becomes 2 stars.
                BigDecimal big = CommonUtils.safeDivide(String.valueOf(result.getRate()),
                        "20",
                        1,//向下取整的模式
                        0);
                holder.ratingBar.setRating(big.floatValue());
                holder.titleTv.setText(result.getName());
                // Loads the logo into logoIv with a corner radius of 4dp, converted to pixels for
                // this screen's density.
                ImageUtils2.loadRoundedImage(holder.logoIv, result.getLogo(), R.drawable.common_radius_4dp_f8f8f8_shape, DensityUtil2.dp2px(holder.itemView.getContext(), 4.0f));
                holder.numTv.setText(result.getProgress());
            }
            // Copied into effectively final locals because the anonymous click listener can only
            // capture variables of that kind.
            String finalName = name;
            int finalId = id;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectiveKnowledgeTrainActivity.start(v.getContext(), finalName, finalId);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return resultList == null ? 0 : resultList.size();
    }

    /**
     * Caches the views of one entry row.
     */
    public static class SubPaperHolder extends RecyclerView.ViewHolder {
        private RatingBar ratingBar;
        private final TextView scoringRateTv;
        private final ImageView logoIv;
        private final TextView titleTv;
        private final TextView numTv;

        public SubPaperHolder(View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.objective_num_item_ratingBar);
            logoIv = itemView.findViewById(R.id.objective_num_item_icon_iv);
            scoringRateTv = itemView.findViewById(R.id.objective_num_item_scoring_rate_tv);
            titleTv = itemView.findViewById(R.id.objective_num_item_title_tv);
            numTv = itemView.findViewById(R.id.objective_num_item_num_tv);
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
