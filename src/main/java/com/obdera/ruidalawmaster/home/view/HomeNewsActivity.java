/*
 * Shows a news center as a tab strip linked to a ViewPager of NewsTabFragment pages. loadData asks
 * the presenter for the tab list, and showData builds one fragment per entry. If loading fails,
 * showError builds six placeholder tabs instead. The fragments list is shared by both paths and
 * fed to a NewsPagerAdapter, and the tab strip then takes its tabs from the pager.
 */
package com.obdera.ruidalawmaster.home.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.presenter.NewsContract;
import com.obdera.ruidalawmaster.home.presenter.NewsPresenter;
import com.obdera.ruidalawmaster.home.model.entity.HomeNewsTabBean;
import com.obdera.ruidalawmaster.home.view.adapter.NewsPagerAdapter;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;

import java.util.ArrayList;

/**
 * 资讯中心
 */

public class HomeNewsActivity extends BaseActivity implements NewsContract.View2<HomeNewsTabBean> {

    private LinearLayout backLayout;
    private TextView titleText;
    private NewsContract.Presenter presenter;


    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private NewsPagerAdapter pagerAdapter;
    /**
     * Grows with each showData or showError call and is handed whole to the pager adapter.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void createPresenters() {
        // Attached to this activity so the tab results come back through showData and showError.
        presenter = new NewsPresenter<>();
        presenter.attachView(this);

    }


    @Override
    protected void loadData() {
        presenter.getNewsTabs("", "");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.home_activity_news_layout);
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.title_bar_news_title);
        backLayout = findViewById(R.id.title_bar_news_back);
        tabLayout = findViewById(R.id.news_xtablayout);
        viewPager = findViewById(R.id.news_view_pager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void releaseResources() {

    }


    @Override
    protected void onCleanup() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showData(HomeNewsTabBean baseGsonBean) {

        // The guard checks getResult, but the loop reads getList, one fragment per entry.
        if (baseGsonBean != null && baseGsonBean.getResult() != null) {
            for (int i = 0, count = baseGsonBean.getList().size(); i < count; i++) {
                Fragment fragment = createTabFragment(baseGsonBean.getList().get(i));
                fragments.add(fragment);
            }
            pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // Setting the offscreen limit to the tab count keeps every page alive once created.
            viewPager.setOffscreenPageLimit(baseGsonBean.getList().size());
            /**将TabLayout和ViewPager关联起来*/
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private Fragment createTabFragment(HomeNewsTabBean.NewTabInfo newTabInfo) {
        Bundle args = new Bundle();
        // Each page is created from a fresh Bundle through the fragment's newInstance factory.
        return NewsTabFragment.newInstance(args);
    }

    /**
     * 加载失败时显示默认的6个标签页
     *
     * @param isRefresh flag
     * @param errorInfo error info
     */
    @Override
    public void showError(boolean isRefresh, String errorInfo) {
        // Six placeholder pages are built with no tab info.
        for (int i = 0; i < 6; i++) {
            Fragment fragment = createTabFragment(null);
            fragments.add(fragment);
        }
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Matches the six placeholder pages, so all of them stay loaded.
        viewPager.setOffscreenPageLimit(6);
        /**将TabLayout和ViewPager关联起来*/
        tabLayout.setupWithViewPager(viewPager);
        // The tabs are renamed after setupWithViewPager, since they are created from the pager;
        // they end up labeled "title0" through "title5".
        for (int i = 0; i < 6; i++) {
            tabLayout.getTabAt(i).setText("title" + i);
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public BaseTitleBar createTitleBar() {
        // Returns null, so this screen uses its own title views found in initViews.
        return null;
    }

    @Override
    public BaseErrorView createErrorView() {
        // Returns null, so there is no error view from this class.
        return null;
    }

    @Override
    public BaseLoadingView createLoadingView() {
        // Returns null, so there is no loading view from this class.
        return null;
    }
}
