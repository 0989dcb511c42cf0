/*
 * Draws a bar chart of error counts per course: each row sets its bar's height in proportion to
 * that course's count out of the total given to setData. setData stores the list and the total and
 * refreshes every row. onCreateViewHolder and onBindViewHolder delegate to createItemHolder and
 * bindViewHolder, which use the single PointCorrectRateViewHolder type.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.ObjectiveErrorBookData;

import java.util.List;

/**
 * 考点分布模块
 */
public class ErrorBookDistributionRecyclerAdapter extends RecyclerView.Adapter {

    private List<ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO> data;
    /**
     * Denominator for every bar height, supplied together with the list in setData.
     */
    private int totalCount;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only ever creates PointCorrectRateViewHolder.
        bindViewHolder((PointCorrectRateViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO> data, int totalCount) {
        this.data = data;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    public PointCorrectRateViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PointCorrectRateViewHolder(inflater.inflate(R.layout.adapter_error_book_recycler_item_layout, parent, false));
    }

    public void bindViewHolder(PointCorrectRateViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.progressBar.getLayoutParams();
        ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO errorPointDtoBean = data.get(position);
        if (errorPointDtoBean == null) {
            return;
        }
        // The count's share of the total is scaled to a maximum of 120 dp and truncated to an int.
        // For example, a count of 30 out of a total of 120 gives 0.25 × 120 = 30 dp, which the
        // next line converts to pixels.
        int floatValue = (int) (CommonUtils.divideToFloat(String.valueOf(errorPointDtoBean.getCount()), String.valueOf(totalCount), 2, 4) * 120);
        layoutParams.height = DensityUtil2.dip2px(holder.itemView.getContext(), floatValue);
        holder.progressBar.setLayoutParams(layoutParams);
        holder.lawNameText.setText(errorPointDtoBean.getName());
        // The label shows the raw count as an int, not the share.
        holder.countText.setText(TextBuilder.create().append(errorPointDtoBean.getCount().intValue()).build());
    }

    public class PointCorrectRateViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView countText;
        private final TextView lawNameText;

        public PointCorrectRateViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.objective_error_book_adapter_progressBar);
            countText = itemView.findViewById(R.id.objective_error_book_adapter_number_tv);
            lawNameText = itemView.findViewById(R.id.objective_error_book_adapter_law_name_tv);
        }
    }

}
