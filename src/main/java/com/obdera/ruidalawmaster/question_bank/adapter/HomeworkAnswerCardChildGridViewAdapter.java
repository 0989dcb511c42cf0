/*
 * Draws one compact numbered cell per sub-question of a single parent question, for a grid on the
 * answer card. setQuestionInfo must run first. It stores the parent's card number, the child list
 * and the model type, then triggers a rebind. onBindItemHolder colours each cell's number by
 * whether an answer exists and by night mode. Tapping a cell posts an AnswerCardJumpPosition on
 * the EventBus, then closes the hosting answer-sheet activity if there is one. When the parent has
 * no children, the parent itself fills the single cell.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.activity.QuesAnswerSheetActivity;
import com.obdera.ruidalawmaster.question_bank.model.entity.AnswerCardJumpPosition;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HomeworkAnswerCardChildGridViewAdapter extends RecyclerView.Adapter {

    /**
     * Card number of the parent question, copied in setQuestionInfo; the click handler turns it
     * into the zero-based group position.
     */
    private int parentCardNum;
    private ArrayList<HomeworkQuestionInfo> childQuestions;
    /**
     * Not read here except to be copied unchanged into every jump event this grid posts.
     */
    private int questionModelType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemHolder((CaseAnalysisItemViewHolder) holder, position);
    }

    public CaseAnalysisItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_case_analysisi_item_recycler_item_layout,
                parent, false);
        return new CaseAnalysisItemViewHolder(view);
    }

    public void onBindItemHolder(HomeworkAnswerCardChildGridViewAdapter.CaseAnalysisItemViewHolder holder, int position) {
        // position stays below getItemCount, so it always indexes childQuestions, which
        // setQuestionInfo makes non-empty.
        HomeworkQuestionInfo info = childQuestions.get(position);
        if (info != null) {
            // This grid never shows the mark icon, even though the shared cell layout contains
            // one.
            holder.markIv.setVisibility(View.GONE);
            // An answer counts as given only when it is non-empty and not the literal text "null";
            // such cells get the highlight colour, and unanswered ones get a muted colour that
            // depends on night mode.
            if (!TextUtils.isEmpty(info.getUserAnswer()) && !TextUtils.equals(info.getUserAnswer(), "null")) {
                if (QuestionPageExtra.getNightMode()) {
                    holder.doQuestionTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.color_2F6AFF));
                } else {
                    holder.doQuestionTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.color_2F6AFF));
                }
            } else {
                if (QuestionPageExtra.getNightMode()) {
                    holder.doQuestionTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.color_505050));
                } else {
                    holder.doQuestionTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                            R.color.color_a0a0a0));
                }
            }
            // The cell shows the child's own card number, not its index; for example, children
            // numbered 5, 6, 7 show those numbers at positions 0, 1, 2.
            holder.doQuestionTv.setText(String.valueOf(info.getAnswerCardNum()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnswerCardJumpPosition pos = new AnswerCardJumpPosition();
                    // Positions are zero-based while card numbers start at 1, so parent card 3
                    // with its second child posts group 2, child 1.
                    pos.setGroupQuestionPosition(parentCardNum - 1);
                    // The child position is the cell's index in childQuestions, so it is 0 in the
                    // fallback case where the parent stands in for itself.
                    pos.setChildQuestionPosition(position);
                    pos.setQuestionModelType(questionModelType);
                    // Receivers must subscribe with this exact tag string to get the event; the
                    // activity is finished only after the event has been posted.
                    EventBus.getDefault().post(pos, "answer_card_jump_do_question_position");
                    if (holder.itemView.getContext() instanceof QuesAnswerSheetActivity) {
                        ((QuesAnswerSheetActivity) holder.itemView.getContext()).finish();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Before setQuestionInfo runs, childQuestions is null and the grid shows nothing.
        return childQuestions == null ? 0 : childQuestions.size();
    }

    public void setQuestionInfo(HomeworkQuestionInfo info, int questionModelType) {
        // The parent's number is read before the fallback check, so the group position stays
        // correct whether or not children exist.
        this.parentCardNum = info.getAnswerCardNum();
        childQuestions = info.getChildQuestionList();
        this.questionModelType = questionModelType;
        // In the fallback case the single cell shows the parent's own card number; its child
        // position is 0.
        if (childQuestions == null || childQuestions.size() == 0) { //没有小题时把本题自身作为唯一一项显示
            childQuestions = new ArrayList<>();
            childQuestions.add(info);
        }
        // A single refresh after every field is set means each rebind sees the new parent number,
        // list and model type together.
        notifyDataSetChanged();
    }


    public static class CaseAnalysisItemViewHolder extends RecyclerView.ViewHolder {

        private TextView doQuestionTv;
        private ImageView markIv;

        public CaseAnalysisItemViewHolder(View itemView) {
            super(itemView);
            doQuestionTv = (itemView.findViewById(R.id.case_analysis_recycler_item_is_do_question_tv));
            markIv = (itemView.findViewById(R.id.case_analysis_recycler_item_is_mark_iv));
        }
    }

}
