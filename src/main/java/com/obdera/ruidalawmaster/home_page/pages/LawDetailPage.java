/*
 * Gives the base view the law detail layout and returns null from createTitleView instead of
 * building a title bar; bindActivity only runs the base binding.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class LawDetailPage extends BaseMvpView {
    @Override
    public void bindActivity() {
        super.bindActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_law_detail;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
