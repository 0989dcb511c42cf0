/*
 * Supplies activity_pcenter as the layout for the delegate that PCenterActivity names in
 * getDelegateClass.
 */
package com.obdera.ruidalawmaster.pcenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class PCenterPresenter extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pcenter;
    }
}
