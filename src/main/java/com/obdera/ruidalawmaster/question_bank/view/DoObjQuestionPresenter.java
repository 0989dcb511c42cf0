/*
 * View delegate for the fragment where objective homework questions are answered; it supplies that
 * layout and returns null from createTitleView instead of a title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class DoObjQuestionPresenter extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_do_objective_question_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
