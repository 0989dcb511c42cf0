/*
 * Supplies the customer deal detail fragment layout resource and overrides the title-view hook to
 * return null instead of a BaseTitleView.
 */
package com.obdera.ruidalawmaster.pcenter.presenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class MyCustomerDealDetailLayout extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_customer_deal_detail;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
