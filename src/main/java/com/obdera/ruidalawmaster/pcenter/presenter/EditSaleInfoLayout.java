/*
 * Supplies the sale-info editing activity layout resource through the getLayoutId hook of
 * BaseMvpView.
 */
package com.obdera.ruidalawmaster.pcenter.presenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class EditSaleInfoLayout extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_sale_info;
    }

}
