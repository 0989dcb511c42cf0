/*
 * View holder for activity_main: it binds the root layout used for delayed posts and, on first
 * request, builds the five bottom-tab TextViews in page order.
 */
package com.obdera.ruidalawmaster.main_page;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

import java.util.ArrayList;
import java.util.List;

public class MainActivityUi extends BaseMvpView {
    public RelativeLayout rootLayout;

    private List<TextView> tabViews = new ArrayList<>();


    /**
     * Built once, after which the cached list is returned. Its order (home, market, study,
     * question bank, mine) must stay aligned with the pager's fragment indices 0 to 4.
     */
    public List<TextView> initContentViews() {
        if (tabViews.size() > 0) {
            return tabViews;
        }
        tabViews.add((TextView) findView(R.id.main_tab_home_tv));
        tabViews.add((TextView) findView(R.id.main_tab_market_tv));
        tabViews.add((TextView) findView(R.id.main_tab_study_tv));
        tabViews.add((TextView) findView(R.id.main_tab_ques_bank_tv));
        tabViews.add((TextView) findView(R.id.main_tab_mine_tv));
        return tabViews;
    }

    @Override
    public void bindActivity() {
        rootLayout = (RelativeLayout) findView(R.id.mainActivity_root_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
