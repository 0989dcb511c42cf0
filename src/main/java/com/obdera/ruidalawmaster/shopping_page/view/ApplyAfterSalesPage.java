/*
 * Screen for applying for after-sales service: it inflates its layout, and once bound to an
 * activity it makes the title bar's back icon close that activity.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * ApplyAfterSalesPage 申请售后
 */
public class ApplyAfterSalesPage extends BaseMvpView {
    @Override
    public void bindActivity() {
        getTitleView().getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_after_sales_layout;
    }
}
