/*
 * Binds QuestionPaperRecord items into BaseQuickAdapter rows, showing the paper name, label,
 * difficulty label and question count. The caller supplies the row layout through the constructor,
 * and that layout must contain the four view ids used in bindRecord. convert casts every item to
 * QuestionPaperRecord, so any other item type throws ClassCastException.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.common.HomeworkUtils;
import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LocalObjectRecordAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (QuestionPaperRecord) item);
    }

    public LocalObjectRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindRecord(BaseViewHolder helper, QuestionPaperRecord data) {

        // The name is set without an empty check, unlike the fields below.
        helper.setText(R.id.local_objective_record_recycler_item_title_tv, data.getPaperName());

        // A fresh builder is made on every bind and used only for the count, so text from the
        // previous row cannot build up in it.
        TextBuilder.TextChainBuilder titleBuilder = TextBuilder.create();

        // Fields that are empty or 0 are cleared, so a recycled row does not keep
        // the previous record's label, difficulty or count.
        if (!TextUtils.isEmpty(data.getPaperLabel())) {
            helper.setText(R.id.objective_record_recycler_item_type, data.getPaperLabel());
        } else {
            helper.setText(R.id.objective_record_recycler_item_type, "");
        }

        if (data.getDifficulty() != 0) {
            // HomeworkUtils.difficultyLabel turns the non-zero number into the text shown.
            helper.setText(R.id.objective_record_recycler_item_difficulty_tv, HomeworkUtils.difficultyLabel(data.getDifficulty()));
        } else {
            helper.setText(R.id.objective_record_recycler_item_difficulty_tv, "");
        }

        if (data.getTotalCount() != 0) {
            // For example, a total count of 30 gives "共30道题".
            titleBuilder.append("共").append(data.getTotalCount()).append("道题");
            helper.setText(R.id.objective_record_recycler_item_count_tv, titleBuilder.build());
        } else {
            helper.setText(R.id.objective_record_recycler_item_count_tv, "");
        }
    }
}
