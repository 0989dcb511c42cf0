/*
 * Minimal view delegate that gives its base class a layout id of zero and a null title view, so it
 * inflates no layout of its own.
 */
package com.obdera.ruidalawmaster.login;

import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class LoginEmptyTitleDelegate extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
