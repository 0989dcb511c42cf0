/*
 * Binds answer-history records into rows showing the paper name, a date or status label, the paper
 * label, difficulty and question count. Records that are not local also show a score, with the
 * earned part coloured. setRecords replaces the list and redraws it, and RecyclerView's create and
 * bind calls forward to createHolder and bindHolder. A row tap reports to the listener from
 * setListener an index one less than the row's adapter position.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.common.HomeworkUtils;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesRecordData;

import java.util.List;

public class ObjectivePaperRecordRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Null until setRecords is called, and getItemCount then returns zero.
     */
    List<QuesRecordData.Result.ListBean> records;
    OnRecordClickListener listener;

    public void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public void setRecords(List<QuesRecordData.Result.ListBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public RecordSubViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_objective_record_recycler_item_layout, parent, false);
        RecordSubViewHolder subPaperHolder = new RecordSubViewHolder(itemView);
        return subPaperHolder;
    }

    public void bindHolder(RecordSubViewHolder holder, int position) {
        if (records != null) {
            QuesRecordData.Result.ListBean bean = records.get(position);
            if (bean != null) {
                holder.titleTv.setText(bean.getPaperName());
                // isShowTime decides whether this row has a time label at all, and GONE also
                // removes the space the label would take.
                if (!bean.isShowTime()) {
                    holder.timeTv.setVisibility(View.GONE);
                } else {
                    holder.timeTv.setVisibility(View.VISIBLE);
                    // The literal "继续作答" (continue answering) is shown as it is, not parsed as a
                    // date.
                    if (TextUtils.equals("继续作答", bean.getCreateTime())) {
                        holder.timeTv.setText(bean.getCreateTime());
                    } else {
                        // Any other value is parsed and formatted as year.month.day. That text is
                        // replaced with "今天" (today) or "昨天" (yesterday) when the time falls on
                        // one of those days; otherwise the formatted date stays.
                        Long time = DateUtils.parseTime(bean.getCreateTime());
                        String text = DateUtils.formatTime(time, "yyyy.MM.dd");
                        if (DateUtils.isToday(time)) {
                            text = "今天";
                        } else if (DateUtils.isYesterday(time)) {
                            text = "昨天";
                        }
                        holder.timeTv.setText(text);
                    }
                }
                // Local records (isLocal equal to 1) colour the time label with color_00CC7E and
                // all others use color_969799. Both branches set a colour, so a recycled row never
                // keeps the other one.
                if (bean.getIsLocal() == 1) {
                    holder.timeTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_00CC7E));
                } else {
                    holder.timeTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                }
                // The paper label is written only when the record has a non-empty paper name.
                if (bean.getPaperName() != null && !TextUtils.isEmpty(bean.getPaperName())) {
                    holder.typeTv.setText(bean.getPaper_label());
                }
                Integer difficulty = bean.getDifficulty();
                // HomeworkUtils turns the difficulty number into its label, and a null difficulty
                // leaves the view as it was.
                if (difficulty != null) {
                    holder.difficultyTv.setText(HomeworkUtils.difficultyLabel(difficulty));
                }
                if (bean.getQuestion_num() != null) {
                    // Reads "共N道题", so 20 questions gives "共20道题"; a null count clears the text.
                    holder.countTv.setText(
                            TextBuilder.create()
                                    .append("共").append(bean.getQuestion_num())
                                    .append("道题")
                                    .build());
                } else {
                    holder.countTv.setText("");
                }
                // A score is shown only for records that are not local and have a user score.
                if (bean.getIsLocal() != 1 && bean.getUser_score() != null) {
                    holder.scoreTv.setVisibility(View.VISIBLE);
                    // The prefix "得分：" is three characters long, so colouring from index 3 to 3
                    // plus the length of the score covers just the earned score. For example, 85
                    // out of 100 gives "得分：85/100", and characters 3 to 5, "85", are drawn in
                    // color_FF7A3E.
                    holder.scoreTv.setText(SpannableTextBuilder.of(
                            TextBuilder.create()
                                    .append("得分：").append(bean.getUser_score()).append("/").append(bean.getPaper_score())
                                    .build(), holder.itemView.getContext())
                            .color(holder.itemView.getContext().getColor(R.color.color_FF7A3E))
                            .start(3).end(String.valueOf(bean.getUser_score()).length() + 3).toSpannable());
                } else {
                    holder.scoreTv.setText("");
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the adapter position at click time minus one, so the row at
                        // adapter position 2 reports 1.
                        listener.onRecordClick(holder.getBindingAdapterPosition() - 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Caches the six text views of one record row.
     */
    public static class RecordSubViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeTv;
        private final TextView titleTv;
        private final TextView typeTv;
        private final TextView countTv;
        private final TextView difficultyTv;
        private final TextView scoreTv;

        public RecordSubViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.objective_record_recycler_item_time_tv);
            titleTv = itemView.findViewById(R.id.objective_record_recycler_item_title_tv);
            typeTv = itemView.findViewById(R.id.objective_record_recycler_item_type);
            countTv = itemView.findViewById(R.id.objective_record_recycler_item_count_tv);
            difficultyTv = itemView.findViewById(R.id.objective_record_recycler_item_difficulty_tv);
            scoreTv = itemView.findViewById(R.id.objective_record_recycler_item_score_tv);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecordSubViewHolder) holder, position);
    }

    public interface OnRecordClickListener {
        void onRecordClick(int position);
    }
}
