/*
 * View delegate for the objective answer record fragment that supplies its layout and returns null
 * from createTitleView instead of a title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class QuesObjectiveView extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_objective_record_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
