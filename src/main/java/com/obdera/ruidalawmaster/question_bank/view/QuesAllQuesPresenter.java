/*
 * View delegate that only supplies the activity_ques_all_ques layout and keeps the base class
 * title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class QuesAllQuesPresenter extends BaseMvpView{
    @Override
    public int getLayoutId() {
        return R.layout.activity_ques_all_ques;
    }
}
