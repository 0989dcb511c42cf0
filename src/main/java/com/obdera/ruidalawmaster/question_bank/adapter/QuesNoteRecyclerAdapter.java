/*
 * Lists the user's question notes, each with its point name, its note text and a date label. The
 * date label is shown only on the first note of each calendar day, and shows 今天 or 昨天 for today or
 * yesterday. A long press reports the current position to an optional listener. A tap opens
 * DoObjQuestionActivity for that note's single question.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.question_bank.activity.DoObjQuestionActivity;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteInfo;

import java.util.List;

public class QuesNoteRecyclerAdapter extends RecyclerView.Adapter {
    private OnItemLongClickListener listener;

    /**
     * Null until setNotes is called; getItemCount treats null as an empty list.
     */
    private List<QuesNoteInfo.Result.Note> notes;

    private String keyword;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((ObNoteHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Sets the long-press listener and the keyword together; a null listener is tolerated at
     * long-press time.
     */
    public void setCallback(QuesNoteRecyclerAdapter.OnItemLongClickListener listener, String keyword) {
        this.keyword = keyword;
        this.listener = listener;
    }

    public ObNoteHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ques_note_recycler_item_layout, parent, false);
        return new ObNoteHolder(view);
    }

    public void bindHolder(final ObNoteHolder holder, final int position) {
        final QuesNoteInfo.Result.Note note = notes.get(position);
        if (note != null) {
            holder.titleTv.setText(note.getPointName());
            holder.contentTv.setText(note.getNoteContent());
            // The update time is parsed once and reused for both the yyyy.MM.dd text and the today
            // or yesterday checks.
            Long time = DateUtils.parseTime(note.getUpdateTime());
            String t = DateUtils.format(time, "yyyy.MM.dd");
            String x = DateUtils.isToday(time) ? "今天" : DateUtils.isYesterday(time) ? "昨天" : t;
            holder.timeTv.setText(x);
            // The previous note's day is formatted the same way, so two notes on the same day
            // compare equal as strings.
            String lastT = position > 0 ? DateUtils.format(DateUtils.parseTime(notes.get(position - 1).getUpdateTime()), "yyyy.MM.dd") : "";
            // The first row always shows its date. A later row hides its date when its day equals
            // the previous row's day: if rows 3 and 4 share a day, only row 3 shows it. The check
            // compares t, not the 今天 or 昨天 label.
            if (position == 0) {
                holder.timeTv.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(t, lastT)) {
                holder.timeTv.setVisibility(View.GONE);
            } else {
                holder.timeTv.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(listener != null) {
                        // Reads the position when the press happens rather than using the bound
                        // position, so it stays correct after items move.
                        listener.onItemLongClick(holder.getBindingAdapterPosition());
                    }
                    // Returning true consumes the long press so the normal click does not run.
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a paper for one question: "1", then "2", then four empty slots, then
                    // the note's question id. The chapter adapters put "1" in the second slot
                    // instead.
                    QuesNoteCreatePaperInfo info = new QuesNoteCreatePaperInfo(
                            new String[]{
                                    "1",
                                    String.valueOf(2),
                                    "",
                                    "",
                                    "",
                                    "",
                                    String.valueOf(note.getQuestionID())
                            }
                    );
                    DoObjQuestionActivity.start(holder.itemView.getContext(), info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return notes == null ? 0 : notes.size();
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setNotes(List<QuesNoteInfo.Result.Note> notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
    /**
     * Caches the date, title and content views of ques_note_recycler_item_layout.
     */
    public static class ObNoteHolder extends RecyclerView.ViewHolder {

        private final TextView timeTv;
        private final TextView titleTv;
        private final TextView contentTv;

        public ObNoteHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.ob_note_recycler_item_time_tv);
            titleTv = itemView.findViewById(R.id.ob_note_recycler_item_title_tv);
            contentTv = itemView.findViewById(R.id.ob_note_recycler_item_content_tv);
        }
    }
}
