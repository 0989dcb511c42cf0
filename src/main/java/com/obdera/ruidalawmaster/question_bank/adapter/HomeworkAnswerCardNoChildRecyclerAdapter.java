/*
 * Shows each question of a type section as one numbered cell on the answer card. The cell's text
 * colour and background depend on three things: questionModelType, the question's type ID, and
 * night mode. Model type 0 only separates answered from unanswered questions. Any other value also
 * separates right from wrong answers by comparing the user's answer with the correct one.
 * setQuestions supplies the list and mode before any bind. Tapping a cell posts a jump event for
 * that question on the EventBus, then closes whichever answer-sheet or report activity hosts the
 * list.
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
import com.obdera.ruidalawmaster.question_bank.activity.QuesAnswerReportActivity;
import com.obdera.ruidalawmaster.question_bank.activity.QuesAnswerSheetActivity;
import com.obdera.ruidalawmaster.question_bank.model.entity.AnswerCardJumpPosition;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HomeworkAnswerCardNoChildRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setQuestions; a null list gives zero items.
     */
    private ArrayList<HomeworkQuestionInfo> questionInfos;
    /**
     * Chooses the colouring scheme in onBindItemHolder and is copied into each jump event.
     */
    private int questionModelType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemHolder((AnswerCardNoChildQuestionViewHolder) holder, position);
    }

    public AnswerCardNoChildQuestionViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_case_analysisi_item_recycler_item_layout,
                parent, false);
        return new AnswerCardNoChildQuestionViewHolder(view);
    }

    public void onBindItemHolder(AnswerCardNoChildQuestionViewHolder holder, int position) {
        // A null entry is skipped entirely, so a recycled holder keeps its previous look for that
        // position.
        HomeworkQuestionInfo info = questionInfos.get(position);
        if (info != null) {
            int isMark = info.getIsMark();
            // Only the value 1 shows the mark icon; every other value hides it, so recycled cells
            // do not keep a stale mark.
            if (isMark == 1) {
                holder.markIv.setVisibility(View.VISIBLE);
            } else {
                holder.markIv.setVisibility(View.GONE);
            }
            if (questionModelType == 0) { //只区分已答和未答
                // In this mode an answer that is empty, null or the literal text "null" counts as
                // unanswered.
                if (TextUtils.isEmpty(info.getUserAnswer()) || TextUtils.equals(info.getUserAnswer(),"null")) {
                    // A type ID of exactly "1" gets the round backgrounds; any other ID, including
                    // null, gets the square ones.
                    if (TextUtils.equals("1", info.getTypeID())) { //单选
                        // Night mode swaps in darker text and a dark background image, so every
                        // branch below sets both colour and background.
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_505050));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.tiku_datika_bg_yuan_weida_heiye));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a0a0a0));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.tiku_datika_bg_yuan_weida));
                        }
                    } else { //多选判断
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_505050));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.duoxuan_weida_blk));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a0a0a0));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.datika_fang_grey));
                        }
                    }
                } else {
                    // Answered cells use the same green style in both single and multi layouts;
                    // only the background shape differs.
                    if (TextUtils.equals("1", info.getTypeID())) { //单选
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_088a58));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_single_choosen_night));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_00CC7E));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_single_choosen));
                        }
                    } else {
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_088a58));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_multi_choosen_night));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_00CC7E));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_multi_choosen));
                        }
                    }
                }
            } else { //区分答对和答错
                if (TextUtils.equals("1", info.getTypeID())) {//单选
                    // In this mode, only an empty or null answer counts as unanswered, and any
                    // other text goes on to the comparison with the correct answer.
                    if (TextUtils.isEmpty(info.getUserAnswer())) { //未作答
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_505050));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.tiku_datika_bg_yuan_weida_heiye));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a0a0a0));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.tiku_datika_bg_yuan_weida));
                        }
                    } else if (TextUtils.equals(info.getUserAnswer(), info.getAnswer())) { //答对
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_088a58));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_single_choosen_night));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_00CC7E));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_single_choosen));
                        }
                    } else { //答错
                        // Wrong answers use red text and a "wrong" background, with a darker red
                        // in night mode.
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_CF2D2D));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_single_choosen_wrong_night));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FFFE4C51));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_single_choosen_wrong));
                        }
                    }
                } else { //多选判断
                    // This branch repeats the single-choice logic with the square backgrounds used
                    // for every type ID other than "1".
                    if (TextUtils.isEmpty(info.getUserAnswer())) { //未作答
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_505050));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.duoxuan_weida_blk));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_a0a0a0));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.datika_fang_grey));
                        }
                    } else if (TextUtils.equals(info.getUserAnswer(), info.getAnswer())) { //答对
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_088a58));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_multi_choosen_night));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_00CC7E));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_multi_choosen));
                        }
                    } else { //答错
                        if (QuestionPageExtra.getNightMode()) {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_CF2D2D));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_multi_choosen_wrong_night));
                        } else {
                            holder.cardNumTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FFFE4C51));
                            holder.cardNumTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_question_card_multi_choosen_wrong));
                        }
                    }
                }
            }
            // The text is the question's card number, independent of its index in this list.
            holder.cardNumTv.setText(String.valueOf(info.getAnswerCardNum()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnswerCardJumpPosition pos = new AnswerCardJumpPosition();
                    // The card number is one-based while the group position is zero-based. Card 7
                    // therefore jumps to group 6.
                    pos.setGroupQuestionPosition(info.getAnswerCardNum() - 1);
                    // Questions in this grid have no sub-questions, so the child position is
                    // always 0.
                    pos.setChildQuestionPosition(0);
                    pos.setQuestionModelType(questionModelType);
                    // The tag must match the subscriber's tag exactly; the event is posted before
                    // the host activity is finished.
                    EventBus.getDefault().post(pos, "answer_card_jump_do_question_position");
                    // Two independent checks let the same cell close either host activity; a
                    // context of any other type stays open.
                    if (holder.itemView.getContext() instanceof QuesAnswerSheetActivity) {
                        ((QuesAnswerSheetActivity) holder.itemView.getContext()).finish();
                    }
                    if (holder.itemView.getContext() instanceof QuesAnswerReportActivity) {
                        ((QuesAnswerReportActivity) holder.itemView.getContext()).finish();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return questionInfos == null ? 0 : questionInfos.size();
    }


    public void setQuestions(ArrayList<HomeworkQuestionInfo> questions, int modelType) {
        // Both values are replaced before the refresh, so the rebind sees a matching list and
        // mode.
        this.questionInfos = questions;
        this.questionModelType = modelType;
        notifyDataSetChanged();
    }

    public class AnswerCardNoChildQuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView cardNumTv;
        private ImageView markIv;

        public AnswerCardNoChildQuestionViewHolder(View itemView) {
            super(itemView);
            // The cell layout is the same one the sub-question grid uses, so the ids refer to the
            // number text and the mark icon.
            cardNumTv = itemView.findViewById(R.id.case_analysis_recycler_item_is_do_question_tv);
            markIv =itemView.findViewById(R.id.case_analysis_recycler_item_is_mark_iv);
        }
    }
}
