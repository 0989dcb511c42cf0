/*
 * Supplies the team member detail activity layout resource through the getLayoutId hook of
 * BaseMvpView.
 */
package com.obdera.ruidalawmaster.pcenter.presenter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class MyTeamMemberDetailLayout extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team_member_detail;
    }

}
