/*
 * Supplies only the layout for the try-and-see player screen and no title view; it finds no views
 * of its own.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class TryAndSeePresenter extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_try_and_see_player_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
