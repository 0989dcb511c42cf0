/*
 * View delegate for the screen where objective questions are answered: it supplies that activity
 * layout and, as its title bar, a DoHomeworkTitleView built from the hosting activity.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.question_bank.widget.DoHomeworkTitleView;

public class QuestionLoadingView extends BaseMvpView {
    @Override
    protected BaseTitleView createTitleView() {
        return new DoHomeworkTitleView(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_objective_do_question_layout;
    }
}
