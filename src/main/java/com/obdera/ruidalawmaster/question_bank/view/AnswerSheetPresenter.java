/*
 * View delegate for the answer sheet screen that supplies its layout and returns null from
 * createTitleView instead of a title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class AnswerSheetPresenter extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_question_answer_sheet_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
