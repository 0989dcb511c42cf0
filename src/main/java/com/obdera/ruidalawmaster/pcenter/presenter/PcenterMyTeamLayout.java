/*
 * Supplies the team activity layout resource and overrides the title-view hook to return null
 * instead of a BaseTitleView.
 */
package com.obdera.ruidalawmaster.pcenter.presenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class PcenterMyTeamLayout extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pcenter_my_team;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
