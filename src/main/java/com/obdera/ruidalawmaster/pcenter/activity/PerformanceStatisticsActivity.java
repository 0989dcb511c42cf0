/*
 * Shows a title bar and a five-tab pager of performance pages, one per date range. The pages come
 * from PerformanceStatisticsAdapter, with titles taken from getDateTabs, and pressing the back
 * icon closes the screen.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.pcenter.adapter.PerformanceStatisticsAdapter;
import com.obdera.ruidalawmaster.pcenter.presenter.PerformanceStatisticsLayout;

import java.util.ArrayList;

public class PerformanceStatisticsActivity extends ActivityPresenter<PerformanceStatisticsLayout>
        implements View.OnClickListener {
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected Class<PerformanceStatisticsLayout> getDelegateClass() {
        return PerformanceStatisticsLayout.class;
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Override
    protected void initView() {

    }

    protected void setupViews() {
        delegate.getTitleView().setTitle("业绩统计");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        tabLayout = findViewById(R.id.performance_statistics_tab);
        viewPager = findViewById(R.id.performance_statistics_view_page);
        // Titles must be set before the adapter is attached so that setupWithViewPager can read
        // them for the tabs.
        PerformanceStatisticsAdapter performanceStatisticsAdapter = new PerformanceStatisticsAdapter(getSupportFragmentManager());
        performanceStatisticsAdapter.setTitles(getDateTabs());
        viewPager.setAdapter(performanceStatisticsAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // getDateTabs builds a new list here just to count it; the resulting limit of 5 keeps
        // every page retained while swiping.
        viewPager.setOffscreenPageLimit(getDateTabs().size());
    }

    /**
     * Tab titles in tab order, returned as a new list on each call.
     */
    public ArrayList<String> getDateTabs() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("全部");
        arrayList.add("今日");
        arrayList.add("昨日");
        arrayList.add("近七日");
        arrayList.add("上个月");
        return arrayList;
    }

    /**
     * Five status labels (all, starred, no order placed, ordered, unbound), returned as a new list
     * on each call.
     */
    public ArrayList<String> getStatusTabs() {
        ArrayList<String> statusTabs = new ArrayList<>();
        statusTabs.add("全部");
        statusTabs.add("星标");
        statusTabs.add("未下单");
        statusTabs.add("已下单");
        statusTabs.add("解绑");
        return statusTabs;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left title icon is the only view wired to this listener, and it finishes the
        // activity.
        if(id == R.id.title_view_left_iv) {
            finish();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Needs no extras, because the screen builds all its content locally.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PerformanceStatisticsActivity.class));
    }
}
