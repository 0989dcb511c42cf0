/*
 * Gives the base view the law search layout and returns null from createTitleView in place of a
 * title bar.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class LawSearchPage extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_law_search;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
