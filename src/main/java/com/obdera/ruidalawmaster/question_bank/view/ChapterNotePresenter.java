/*
 * View delegate for the chapter notes fragment that supplies its layout and returns null from
 * createTitleView rather than building a title view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class ChapterNotePresenter extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ques_note_chapter;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
