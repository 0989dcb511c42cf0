/*
 * View delegate that supplies the activity_ques_note layout and returns null instead of a title
 * view from createTitleView.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class AnswerRecordPresenter extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ques_note;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
