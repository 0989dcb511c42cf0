/*
 * Supplies the layout resource for the per-batch commission record screen driven by
 * CommissionsDetailRecordActivity.
 */
package com.obdera.ruidalawmaster.pcenter.presenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class CommissionDetailRecordLayout extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_commission_detail_record;
    }
}
