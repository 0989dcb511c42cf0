/*
 * Renders one row per question on the answer card. Each row has a spoken-style title built from
 * the question's card number, a mark icon, and a nested five-column grid of its sub-questions.
 * Every bind creates a fresh HomeworkAnswerCardChildGridViewAdapter for the row and hands it the
 * question and the model type received through setQuestions. The grid adapter therefore owns the
 * cell colours and the jump-on-tap behaviour.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;

import java.util.ArrayList;

public class HomeworkAnswerCardChildQuestionAdapter extends RecyclerView.Adapter {

    private ArrayList<HomeworkQuestionInfo> questionInfos;
    /**
     * Passed on unchanged to each row's inner grid adapter.
     */
    private int questionModelType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemHolder((AnswerCardChildViewHolder) holder, position);
    }

    public AnswerCardChildViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.adapter_answer_card_child_item_layout, null);
        return new AnswerCardChildViewHolder(view);
    }

    public void onBindItemHolder(HomeworkAnswerCardChildQuestionAdapter.AnswerCardChildViewHolder holder, int position) {
        HomeworkQuestionInfo info = questionInfos.get(position);
        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // keeps the previous question's cells.
        holder.childRecyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(),5));
        HomeworkAnswerCardChildGridViewAdapter childAdapter = new HomeworkAnswerCardChildGridViewAdapter();
        // If info is null, setQuestionInfo is never called and this fresh adapter stays empty,
        // because its list is still null.
        holder.childRecyclerView.setAdapter(childAdapter);
        if (info != null) {
            int isMark = info.getIsMark();
            holder.titleTv.setVisibility(View.VISIBLE);
            // Only the value 1 shows the mark icon; any other value hides it, which also clears a
            // mark left from a recycled row.
            if (isMark == 1) {
                holder.markIv.setVisibility(View.VISIBLE);
            } else {
                holder.markIv.setVisibility(View.GONE);
            }
            childAdapter.setQuestionInfo(info, questionModelType);
            // The card number is converted to Chinese numerals by CommonUtils and wrapped between
            // two fixed strings to form the row title.
            holder.titleTv.setText(TextBuilder.create().append("\u7b2c").append(CommonUtils.toChineseNumber(String.valueOf(info.getAnswerCardNum()))).append("\u9898").build());
        }
    }

    @Override
    public int getItemCount() {
        // A null list, meaning setQuestions has not been called or was given null, yields an empty
        // list view.
        return questionInfos == null ? 0 : questionInfos.size();
    }

    public void setQuestions(ArrayList<HomeworkQuestionInfo> questionInfos, int questionModelType) {
        // The list is kept by reference, so changes made to it later by the caller show up on the
        // next bind.
        this.questionInfos = questionInfos;
        this.questionModelType = questionModelType;
        notifyDataSetChanged();
    }

    public static class AnswerCardChildViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private ImageView markIv;
        private RecyclerView childRecyclerView;

        public AnswerCardChildViewHolder(View itemView) {
            super(itemView);
            titleTv = (itemView.findViewById(R.id.answer_card_child_recycler_item_title_tv));
            markIv = (itemView.findViewById(R.id.answer_card_child_recycler_item_isMark_iv));
            childRecyclerView = (itemView.findViewById(R.id.answer_card_child_recycler_item_RecyclerView));
        }
    }
}
