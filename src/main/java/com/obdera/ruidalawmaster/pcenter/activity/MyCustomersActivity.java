/*
 * Shows the customer list screen: a titled back bar over a five-tab pager of customer groups (all,
 * starred, not ordered, ordered, unbound), with the tab labels taken from the pager adapter's
 * titles.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.pcenter.presenter.PerformanceStatisticsLayout;
import com.obdera.ruidalawmaster.pcenter.adapter.MyCustomersAdapter;

import java.util.ArrayList;

public class MyCustomersActivity extends ActivityPresenter<PerformanceStatisticsLayout> implements View.OnClickListener {

    private XTabLayout tabLayout;
    private ViewPager viewPager;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyCustomersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<PerformanceStatisticsLayout> getDelegateClass() {
        return PerformanceStatisticsLayout.class;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }


    @Override
    protected void initData() {

        setupViews();
    }

    protected void setupViews() {

        delegate.getTitleView().setTitle("我的客户");//title设置

        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        tabLayout = findViewById(R.id.performance_statistics_tab);
        viewPager = findViewById(R.id.performance_statistics_view_page);
        // Reuses the performance-statistics layout's tab and pager ids; the adapter is given only
        // the titles here, and the pages come from its own code.
        MyCustomersAdapter adapter = new MyCustomersAdapter(getSupportFragmentManager());
        adapter.setTitles(getTabTitles());
        viewPager.setAdapter(adapter);
        //将TabLayout与ViewPager进行绑定，并根据ViewPageAdapter中的getPageTitle方法获取标题
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the title count, five, so every tab's page stays instantiated once
        // created; getTabTitles builds a fresh list on each call.
        viewPager.setOffscreenPageLimit(getTabTitles().size());

    }

    /**
     * Only the title bar's back icon is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_left_iv:
                finish();
                break;
        }
    }

    /**
     * Each title's index in this list is the tab position whose page title it supplies.
     */
    public ArrayList<String> getTabTitles() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("全部");
        stringList.add("星标");
        stringList.add("未下单");
        stringList.add("已下单");
        stringList.add("解绑");
        return stringList;
    }
}
