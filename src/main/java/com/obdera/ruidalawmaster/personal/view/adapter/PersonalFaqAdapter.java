/*
 * Binds the user's own questions into rows and reports a row tap to an OnFaqItemListener with the
 * tapped item. Unlike FaqAdapter, setData does not notify, so the caller must call a notify method
 * after setting or growing the list.
 */
package com.obdera.ruidalawmaster.personal.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalFaqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the my-questions list: the question type, the question, when it was asked and how many
 * replies it has. A tap opens the question's thread.
 */
public class PersonalFaqAdapter extends RecyclerView.Adapter<PersonalFaqAdapter.FaqHolder> {

    /**
     * Receives the bean of a tapped row so the host can open its thread.
     */
    public interface OnFaqItemListener {
        void openFaqDetail(PersonalFaqBean bean);
    }

    private List<PersonalFaqBean> data = new ArrayList<>();
    private OnFaqItemListener onFaqItemListener;

    /** Shows the list it is given; rows added to that list appear after a notify. */
    public void setData(List<PersonalFaqBean> data) {
        // The list is stored by reference, so the presenter can keep appending to it; null becomes
        // an empty list.
        this.data = data == null ? new ArrayList<PersonalFaqBean>() : data;
    }

    public void setOnFaqItemListener(OnFaqItemListener listener) {
        this.onFaqItemListener = listener;
    }

    @NonNull
    @Override
    public FaqHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_item_my_faq, parent, false);
        return new FaqHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqHolder holder, int position) {
        final PersonalFaqBean item = data.get(position);
        holder.titleText.setText(item.getTitle());
        holder.contentText.setText(item.getContent());
        holder.timeText.setText(item.getCreateTime());
        // getReplyCount() is passed as the format argument of the reply-count string resource.
        holder.replyText.setText(holder.itemView.getContext().getString(R.string.old16a_faq_reply_count, item.getReplyCount()));
        // A new listener is set on every bind and captures the item bound now, so a recycled row
        // always reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (onFaqItemListener != null) {
                    onFaqItemListener.openFaqDetail(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class FaqHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView contentText;
        final TextView timeText;
        final TextView replyText;

        FaqHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_my_faq_title);
            contentText = itemView.findViewById(R.id.tv_my_faq_content);
            timeText = itemView.findViewById(R.id.tv_my_faq_time);
            replyText = itemView.findViewById(R.id.tv_my_faq_reply);
        }
    }
}
