/*
 * View delegate for the collection activity that supplies the activity_ques_collect layout and
 * returns null from createTitleView instead of a title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class CollectActivityView extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ques_collect;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
