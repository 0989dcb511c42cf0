/*
 * View delegate for a child list of papers in the question bank; it supplies that fragment layout
 * and returns null from createTitleView instead of a title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class ProfessionPresenter extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ques_bank_child_list_paper_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
