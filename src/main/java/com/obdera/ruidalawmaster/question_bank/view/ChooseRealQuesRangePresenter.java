/*
 * View delegate that only supplies the activity_choose_real_ques_range_layout layout and keeps the
 * base class title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class ChooseRealQuesRangePresenter extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_real_ques_range_layout;
    }
}
