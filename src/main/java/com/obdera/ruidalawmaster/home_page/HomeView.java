package com.obdera.ruidalawmaster.home_page;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.home_page.widget.HomePageTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View of the home tab: the search title bar and one list that holds every home page section
 * (banner, icons, live activities, courses, books, questions).
 */
public class HomeView extends BaseMvpView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    private HomePageTitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        titleView = new HomePageTitleView(getActivity());
        return titleView;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle(activity.getString(R.string.home_page_title));
        refreshLayout = findView(R.id.home_page_refreshLayout);
        recyclerView = findView(R.id.home_page_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        MaterialHeader materialHeader = new MaterialHeader(activity);
        materialHeader.setColorSchemeColors(ContextCompat.getColor(activity, R.color.color_20D674));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setEnableLoadMore(false);
    }

    public HomePageTitleView getHomeTitleView() {
        return titleView;
    }

    /**
     * The search box of the title bar.
     */
    public void setSearchClickListener(View.OnClickListener listener) {
        titleView.getSearchLayout().setOnClickListener(listener);
    }
}
