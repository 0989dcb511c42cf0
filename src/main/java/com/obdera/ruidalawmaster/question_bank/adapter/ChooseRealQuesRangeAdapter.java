/*
 * Binds each year in the real-question range list to its item text view, whose selected state
 * mirrors the year's isSelected flag. convert passes each item to bindYear, and bindYear skips
 * null years.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.model.entity.RealQuestionYears;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <pre>
 *     @desc   : 真题范围选择
 * </pre>
 */
public class ChooseRealQuesRangeAdapter extends BaseQuickAdapter<RealQuestionYears.Year, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, RealQuestionYears.Year year) {
        bindYear(holder,year);
    }

    public ChooseRealQuesRangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindYear(BaseViewHolder holder, RealQuestionYears.Year year) {
        if (year == null) {
            return;
        }

        View yearLayout = holder.getView(R.id.activity_choose_real_ques_range_item_year_tv);
        // Drives the view's selected state so that a selector background or text color can show
        // which years are chosen.
        yearLayout.setSelected(year.isSelected());
        holder.setText(R.id.activity_choose_real_ques_range_item_year_tv, year.getYear());

    }
}
