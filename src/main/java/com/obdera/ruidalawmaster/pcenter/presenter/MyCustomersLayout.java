/*
 * Supplies the customers fragment layout resource and overrides the title-view hook to return null
 * instead of a BaseTitleView.
 */
package com.obdera.ruidalawmaster.pcenter.presenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class MyCustomersLayout extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_customers;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
