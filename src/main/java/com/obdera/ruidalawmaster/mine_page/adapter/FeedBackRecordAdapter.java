/*
 * Lists a user's feedback submissions, showing each one's status, category, text and submission
 * time, and reports taps by position. bindItem turns the numeric status and type into fixed
 * labels. It parses the creation time string and formats it again through DateUtils. A tap passes
 * the bound position to OnRecordClickListener.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.mine_page.model.entity.FeedbackRecordListBean;

import java.util.List;

public class FeedBackRecordAdapter extends RecyclerView.Adapter {
    /**
     * Null until setRecords; getItemCount treats null as zero rows.
     */
    private List<FeedbackRecordListBean.Result.Feedback> records;
    private OnRecordClickListener listener;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((FeedBackRecordViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public FeedBackRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.feed_back_record_item, parent, false);
        return new FeedBackRecordViewHolder(view);
    }

    public void bindItem(FeedBackRecordViewHolder holder, final int position) {
        FeedbackRecordListBean.Result.Feedback record = records.get(position);
        if (record == null) {
            return;
        }
        final int status = record.getStatus();
        // Only status 1 shows the first label; any other value, including 0 or an unknown code,
        // shows the second.
        holder.statusView.setText(status == 1 ? "已收到" : "已解决");
        int type = record.getType();
        String typeStr = "";
        // Types 2, 3 and 4 have their own labels. Any other value, such as 1, 0 or 5, falls
        // through to the default label.
        switch (type) {
            case 2:
                typeStr = "系统bug";
                break;
            case 3:
                typeStr = "投诉";
                break;
            case 4:
                typeStr = "其他";
                break;
            default:
                typeStr = "产品建议";
                break;
        }
        holder.typeView.setText(typeStr);
        holder.contentView.setText(record.getContent());
        // The creation time must match the pattern year-month-day hour:minute:second. The parsed
        // value is then formatted by DateUtils.formatTime and shown after a fixed label prefix.
        Long date = DateUtils.parseTime(record.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        holder.timeView.setText("反馈时间：" + DateUtils.formatTime(date));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured when this row was bound, not one read at tap
                    // time.
                    listener.onRecordClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Stores the caller's list by reference and redraws all rows.
     */
    public void setRecords(List<FeedbackRecordListBean.Result.Feedback> records) {
        this.records = records;
        this.notifyDataSetChanged();
    }

    /**
     * The owner gets only a position and looks the record up in its own list.
     */
    public interface OnRecordClickListener {
        void onRecordClick(int position);

    }

    public class FeedBackRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView typeView;
        private TextView statusView;
        private TextView contentView;
        private TextView timeView;

        public FeedBackRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_record_type);
            statusView = itemView.findViewById(R.id.tv_record_status);
            contentView = itemView.findViewById(R.id.tv_record_text);
            timeView = itemView.findViewById(R.id.tv_feedback_record_time);
        }
    }
}
