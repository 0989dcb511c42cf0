/*
 * View delegate for the profession page fragment that returns no title view; after the base
 * binding it looks up the refresh container and exposes it in a public field.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QuesProfessionView extends BaseMvpView {

    /**
     * Stays null until bindActivity has run.
     */
    public SmartRefreshLayout refreshLayout;

    @Override
    public void bindActivity() {
        super.bindActivity();

        refreshLayout = (SmartRefreshLayout) findView(R.id.fragment_profession_smartRefreshLayout);
        // Pull-to-refresh stays on, while loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ques_profession_page;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
