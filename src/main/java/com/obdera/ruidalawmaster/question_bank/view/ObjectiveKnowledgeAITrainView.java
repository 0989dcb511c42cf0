/*
 * View delegate that only supplies the objective knowledge AI training layout and keeps the base
 * title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class ObjectiveKnowledgeAITrainView extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_objective_knowledge_ai_train;
    }

}
