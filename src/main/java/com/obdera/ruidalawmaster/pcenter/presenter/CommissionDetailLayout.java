/*
 * Supplies the layout resource for the commission summary screen driven by
 * CommissionsDetailActivity.
 */
package com.obdera.ruidalawmaster.pcenter.presenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class CommissionDetailLayout extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_commission_detail;
    }
}
