/*
 * Order details screen that only inflates its layout; createTitleView returns null, so the base
 * class receives no title view from this page.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * OrderDetailsPage 订单详情
 */
public class OrderDetailsPage extends BaseMvpView {


    @Override
    public void bindActivity() {
        super.bindActivity();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
