/*
 * Shows three TabFragment pages in a ViewPager driven by a fixed tab indicator in the main color.
 * initLayout sets the layout and finds the pager, then initTabs styles the indicator, creates one
 * fragment per tab with a "tabType" argument, and hands the list to a TabPagerAdapter. Tab order
 * follows list order: tabType 1, then 2, then 0. There is no presenter, and setEventReceiver is
 * empty.
 */
package com.obdera.ruidalawmaster.download.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.dlplayer.util.DisplayUtils;
import com.obdera.event.EventReceiver;
import com.obdera.mvp.IPresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.download.adapter.TabPagerAdapter;
import com.obdera.ruidalawmaster.download.fragment.TabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:学习数据页面
 *
 */
public class LearningDataActivity extends BaseActivity2 {
    protected LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, LearningDataActivity.class);
            ActivityLauncher.startActivity(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.learning_data_activity);
        // The pager must be found before initTabs, because IndicatorViewPager binds to this
        // instance.
        viewPager = findViewById(R.id.download_content);
        initTabs();
    }

    public void initTabs() {
        FixedIndicatorView tabIndicator = findViewById(R.id.download_tab);
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.main_color));
        // The slide bar is white, and the next line sets its width to 25dp converted to pixels by
        // DisplayUtils.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.white_ffffff), 6);
        colorBar.setWidth(DisplayUtils.dip2px(this, 25.0F));
        tabIndicator.setScrollBar(colorBar);

        // Selected tab text is white and unselected text is a translucent white; the listener
        // blends between them while swiping.
        int selectTextColor = getResources().getColor(R.color.white_ffffff);
        int unSelectTextColor = getResources().getColor(R.color.white_b8ffffff);
        tabIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectTextColor, unSelectTextColor));
        IndicatorViewPager tabViewPagerIndicator = new IndicatorViewPager(tabIndicator, viewPager);

        Bundle cacheBundle = new Bundle();
        // Page positions follow insertion order: position 0 gets tabType 1, position 1 gets 2,
        // position 2 gets 0.
        cacheBundle.putInt("tabType", 1);
        TabFragment cacheFragment = TabFragment.newInstance(cacheBundle);
        fragments.add(cacheFragment);

        Bundle statisticsBundle = new Bundle();
        statisticsBundle.putInt("tabType", 2);
        TabFragment statisticsFragment = TabFragment.newInstance(statisticsBundle);
        fragments.add(statisticsFragment);

        Bundle behaviorBundle = new Bundle();
        behaviorBundle.putInt("tabType", 0);
        TabFragment behaviorFragment = TabFragment.newInstance(behaviorBundle);
        fragments.add(behaviorFragment);

        // fragments is never cleared, so calling initTabs a second time would append three more
        // pages to the same list.
        tabViewPagerIndicator.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this, fragments));

        // titleBar comes from the base class and must already exist when initLayout runs.
        titleBar.getTitleView().setText(R.string.leaning_data_title);
    }

    @Override
    public BaseTitleBar createTitleBar() {
        return super.createTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setEventReceiver(EventReceiver eventReceiver) {

    }
}
