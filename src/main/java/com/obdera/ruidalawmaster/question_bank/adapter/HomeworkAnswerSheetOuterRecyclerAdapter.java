/*
 * Builds the outer answer-card list, with one item per question-type section. setData supplies the
 * sections, the model type and a flag that picks the layout of every section. With the flag on,
 * each section shows its type name above a five-column grid from
 * HomeworkAnswerCardNoChildRecyclerAdapter. With it off, the title is hidden and a vertical list
 * from HomeworkAnswerCardChildQuestionAdapter is used, which nests its own sub-question grids. The
 * model type is handed down through every level and ends up in the jump events.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionTypeInfo;
import com.obdera.ruidalawmaster.question_bank.night.NightTextView;

import java.util.ArrayList;

public class HomeworkAnswerSheetOuterRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setData; a null list gives zero sections.
     */
    private ArrayList<HomeworkQuestionTypeInfo> typeInfos;
    private int questionModelType;
    /**
     * Applies to all sections at once; it is not decided per section.
     */
    private boolean noChildMode;// 为true时按题型以无小题网格显示

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemHolder((AnswerCardViewHolder) holder, position);
    }

    public AnswerCardViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.do_question_answer_card_outer_item_layout,
                parent, false);
        return new AnswerCardViewHolder(view);
    }

    public void onBindItemHolder(AnswerCardViewHolder holder, int position) {
        // The title and inner adapter are cleared before anything else, because holders are
        // recycled and could otherwise still show the previous section.
        HomeworkQuestionTypeInfo typeInfo = typeInfos.get(position);
        // A null or empty section shows no title and no inner list.
        holder.titleTv.setText("");
        holder.titleTv.setVisibility(View.GONE);
        holder.recyclerView.setAdapter(null);
        if (typeInfo != null) {
            ArrayList<HomeworkQuestionInfo> questionList = typeInfo.getQuestionList();
            // A section whose question list is null or empty keeps the cleared state from above.
            if (questionList != null && questionList.size() > 0) {
                if (noChildMode) {
                    holder.titleTv.setText(typeInfo.getTypeName());
                    holder.titleTv.setVisibility(View.VISIBLE);
                    // A new layout manager is set on each bind, with five columns to match the
                    // cell grids used elsewhere on the answer card.
                    holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 5));
                    HomeworkAnswerCardNoChildRecyclerAdapter noChildAdapter = new HomeworkAnswerCardNoChildRecyclerAdapter();
                    holder.recyclerView.setAdapter(noChildAdapter);
                    // The adapter is attached before it is filled; setQuestions triggers its own
                    // refresh, so the order still shows the data.
                    noChildAdapter.setQuestions(typeInfo.getQuestionList(),questionModelType);
                } else {
                    holder.titleTv.setText("");
                    holder.titleTv.setVisibility(View.GONE);
                    // In this layout every row brings its own title and sub-question grid, so the
                    // section title is hidden.
                    holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                    HomeworkAnswerCardChildQuestionAdapter adapter = new HomeworkAnswerCardChildQuestionAdapter();
                    holder.recyclerView.setAdapter(adapter);
                    adapter.setQuestions(typeInfo.getQuestionList(),questionModelType);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return typeInfos == null ? 0 : typeInfos.size();
    }

    public void setData(ArrayList<HomeworkQuestionTypeInfo> typeInfos, int questionModelType, boolean noChildMode) {
        // All three fields change together before one refresh, so no bind sees a new list with an
        // old mode or flag.
        this.typeInfos = typeInfos;
        this.questionModelType = questionModelType;
        this.noChildMode = noChildMode;
        notifyDataSetChanged();
    }

    public class AnswerCardViewHolder extends RecyclerView.ViewHolder {

        private NightTextView titleTv;
        private RecyclerView recyclerView;

        public AnswerCardViewHolder(View itemView) {
            super(itemView);
            titleTv = (itemView.findViewById(R.id.answer_card_view_holder_outer_item_title_tv));
            recyclerView = (itemView.findViewById(R.id.answer_card_view_holder_outer_item_recyclerView));
        }
    }

}
