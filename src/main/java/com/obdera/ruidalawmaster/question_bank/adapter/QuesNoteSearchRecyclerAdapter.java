/*
 * Shows note search results, with each note's point name and its text. The first match of the
 * search keyword is colored #00CC7E. setSearchData swaps the notes, keyword and scope together and
 * redraws, so the keyword used for highlighting always belongs to the current results. Long-press
 * and tap behave as in the plain note list. A long press reports the current position, and a tap
 * opens DoObjQuestionActivity for the note's question.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.activity.DoObjQuestionActivity;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteInfo;

import java.util.List;

public class QuesNoteSearchRecyclerAdapter extends RecyclerView.Adapter {
    private OnItemLongClickListener listener;

    private List<QuesNoteInfo.Result.Note> notes;

    private String keyword;

    private String scope;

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

    public void setListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    public ObNoteHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ques_note_search_recycler_item_layout, parent, false);
        return new ObNoteHolder(view);
    }

    public void bindHolder(final ObNoteHolder holder, final int position) {
        final QuesNoteInfo.Result.Note note = notes.get(position);
        if (note != null) {
            holder.titleTv.setText(note.getPointName());
            String content = note.getNoteContent();
            // Throws if content or keyword is null; when the keyword is absent, the plain content
            // text is shown.
            holder.contentTv.setText(content);
            // Only the first occurrence is colored. For content "abcab" and keyword "ab",
            // characters 0 to 2 are colored and the second "ab" is not.
            if(content.contains(keyword)) {
                int start = content.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString s = new SpannableString(content);
                // The span runs from start to end, exclusive, with no extra flags.
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#00CC7E")), start, end, 0);
                holder.contentTv.setText(s);
            }

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(listener != null) {
                        // Uses the position at press time, so the index still matches the list
                        // after earlier rows change.
                        listener.onItemLongClick(holder.getBindingAdapterPosition());
                    }
                    // True consumes the long press so the tap handler does not fire after it.
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seven slots: "1", "2", four empty slots, and the note's question id.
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
     * Keyword and scope are replaced together with the list, before the redraw rebinds rows with
     * the new keyword.
     */
    public void setSearchData(List<QuesNoteInfo.Result.Note> notes, String keyword, String scope) {
        this.notes = notes;
        this.keyword = keyword;
        this.scope = scope;
        notifyDataSetChanged();
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
    /**
     * Caches the title and content views of ques_note_search_recycler_item_layout.
     */
    public static class ObNoteHolder extends RecyclerView.ViewHolder {

        private final TextView titleTv;
        private final TextView contentTv;

        public ObNoteHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.ob_note_search_recycler_item_title_tv);
            contentTv = itemView.findViewById(R.id.ob_note_search_recycler_item_content_tv);
        }
    }
}
