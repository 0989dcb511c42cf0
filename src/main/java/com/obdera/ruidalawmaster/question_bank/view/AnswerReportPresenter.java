/*
 * View delegate for the homework answer report screen: it supplies the report layout and, as its
 * title bar, a NightCommonTitleView built from the hosting activity.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.question_bank.widget.NightCommonTitleView;

public class AnswerReportPresenter extends BaseMvpView {
    @Override
    protected BaseTitleView createTitleView() {
        return new NightCommonTitleView(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_answer_report_layout;
    }
}
