/*
 * View delegate that only supplies the objective knowledge paper training layout and keeps the
 * base title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class PaperTrainView extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_objective_knowledge_paper_train;
    }
}
