/*
 * View delegate for the notes fragment that supplies the fragment_ques_note layout and returns
 * null from createTitleView instead of a title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class NotePresenter extends  BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ques_note;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
