/*
 * Splits a total question count into rows of up to 100 questions each and reports the start and
 * end of the clicked row's range. The row count is the total divided by 100, rounded up. Each row
 * builds its label from string resources around the range's first and last numbers. The first row
 * also shows a fixed record label. setTotalCount sets the size and refreshes every row.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;

public class QuestionAllErrorAdapter extends RecyclerView.Adapter<QuestionAllErrorAdapter.ViewHolder> {

    private int totalCount;
    /**
     * Taken from the parent in createHolder and used in bindHolder to read strings; RecyclerView
     * always creates a holder before binding it.
     */
    private Context context;
    private OnRangeClickListener rangeListener;
    /**
     * These fields are overwritten on every bind, so they hold the values of the last row bound,
     * not of any one row.
     */
    private int rangeStart;
    private int rangeEnd;

    @Override
    public void onBindViewHolder(@NonNull QuestionAllErrorAdapter.ViewHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    @NonNull
    @Override
    public QuestionAllErrorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_all_ques_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {

        // The other rows clear the label because recycled holders may still carry it from the
        // first row.
        if (position == 0) {
            holder.latestRecordView.setText(R.string.question_new_record);
        } else {
            holder.latestRecordView.setText("");
        }
        // With a total of 250, row 0 covers 1–100, row 1 covers 101–200, and row 2 covers 201–250,
        // because min caps the last row at the total.
        rangeStart = position * 100 + 1;
        rangeEnd = Math.min((position + 1) * 100, totalCount);
        holder.allErrorView.setText(TextBuilder.create()
                .append(context.getString(R.string.question_third))
                .append(rangeStart)
                .append(context.getString(R.string.question_one))
                .append(" - ")
                .append(context.getString(R.string.question_third))
                .append(rangeEnd)
                .append(context.getString(R.string.question_one))
                .build());

        // Works the range out again from the captured position instead of reading the shared
        // fields, which a later bind may have changed. The listener is called without a null
        // check, so it has to be set before rows can be clicked.
        holder.itemView.setOnClickListener(v -> rangeListener.onRangeClick(position * 100 + 1, Math.min((position + 1) * 100, totalCount)));
    }

    @Override
    public int getItemCount() {
        // ceil(250 / 100.0) gives 3 rows; a total of 0 gives no rows, and a total of 100 gives
        // exactly one.
        return (int) Math.ceil(totalCount / 100.0);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        this.notifyDataSetChanged();
    }

    public void setRangeListener(OnRangeClickListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView latestRecordView;
        private TextView allErrorView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.latestRecordView = itemView.findViewById(R.id.tv_latest_record);
            this.allErrorView = itemView.findViewById(R.id.tv_all_error_question);
        }
    }

    public interface OnRangeClickListener {
        void onRangeClick(int start, int end);
    }
}
