/*
 * View delegate for the question bank home screen: it supplies the layout and puts in a custom
 * title bar, keeping a reference so the fragment can reach that bar's controls.
 */
package com.obdera.ruidalawmaster.question_bank;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.question_bank.widget.QuesBankTitleView;

public class QuestionBankHomeDelegate extends BaseMvpView {

    /**
     * Set only inside createTitleView, so it stays null until the title view has been created.
     */
    public QuesBankTitleView quesBankTitleView;

    @Override
    protected BaseTitleView createTitleView() {
        //可以替换不同的title布局
        quesBankTitleView = new QuesBankTitleView(getActivity());
        return quesBankTitleView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_bank_home_layout;
    }
}
