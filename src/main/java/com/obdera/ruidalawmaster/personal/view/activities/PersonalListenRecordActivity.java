/*
 * Shows the user's listening records as one tab and one fragment page per course title. initData
 * first sets up the tab indicator and the pager adapter, then asks PersonalListenRecordPresenter
 * to load the course titles; when they arrive, onListLoaded refreshes the adapter. The adapter
 * reads the presenter's public courseTitles list directly for its count, tab labels and pages, so
 * that list is the state shared between presenter and view, and a null list means zero tabs.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.error.ErrorInfo;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.mvp.BasePresenter;
import com.obdera.dlconfig.common.util.DensityUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.presenter.impl.PersonalListenRecordPresenter;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalCourseTitleResponseBean;
import com.obdera.ruidalawmaster.personal.view.fragment.PersonalCourseFragment;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalListenRecordView;

/**
 * 浏览历史记录界面
 */

public class PersonalListenRecordActivity extends BaseActivity implements PersonalListenRecordView {

    private ScrollIndicatorView indicator;
    private SViewPager viewPager;
    /**
     * Binds the tab indicator to the view pager; built in initTabs and given the adapter there.
     */
    private IndicatorViewPager indicatorHelper;
    private RecordPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PersonalListenRecordPresenter newPresenter() {
        return new PersonalListenRecordPresenter();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.personal_activity_listen_record);
    }

    @Override
    protected void initViews() {
        indicator = (ScrollIndicatorView) findViewById(R.id.sv_record_type_indicator);
        viewPager = (SViewPager) findViewById(R.id.svp_record_list);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        titleBar.getTitleView().setText(getString(R.string.personal_listen_record));
        // Tabs are set up before the load so that pagerAdapter already exists when onListLoaded
        // calls notifyDataSetChanged.
        initTabs();
        ((PersonalListenRecordPresenter) presenter).loadCourseTitles();
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        // Tab text colour moves between the two given colours as pages change.
        indicator.setOnTransitionListener(
                new OnTransitionTextListener().setColor(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.color_b8ffffff))
        );
        // The bar uses the accent colour and is sized to 30dp wide and 2dp high through setWidth
        // and setHeight below.
        ColorBar scrollBar = new ColorBar(this, getResources().getColor(R.color.acc_main_color), 2);
        scrollBar.setHeight(DensityUtils.dpToPx(2));
        scrollBar.setWidth(DensityUtils.dpToPx(30));
        indicator.setScrollBar(scrollBar);
        indicatorHelper = new IndicatorViewPager(indicator, viewPager);
        viewPager.setCanScroll(true);
        indicator.setSplitAuto(true);

        // Uses the support fragment manager because every page is a fragment.
        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(pagerAdapter);
    }

    @Override
    public void onListLoaded() {
        pagerAdapter.notifyDataSetChanged();
        // Keeps every loaded page alive off screen: the limit equals the title count, or 0 when
        // the list is null.
        viewPager.setOffscreenPageLimit(((PersonalListenRecordPresenter) presenter).courseTitles == null ? 0 : ((PersonalListenRecordPresenter) presenter).courseTitles.size());
    }

    /**
     * 启动听课记录界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalListenRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 课程分类tab及页面的适配器
     */
    class RecordPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public RecordPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Null titles count as no tabs; getView and getItem index the list directly and rely
            // on this count to bound position.
            return ((PersonalListenRecordPresenter) presenter).courseTitles == null ? 0 : ((PersonalListenRecordPresenter) presenter).courseTitles.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only inflated when convertView is null; either way
            // its label is reset to the title at that position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.personal_item_course_title, container, false);
            }
            TextView titleText = (TextView) convertView.findViewById(R.id.tv_course_title);
            titleText.setText(((PersonalListenRecordPresenter) presenter).courseTitles.get(position).getCourseTitle());
            return convertView;
        }

        @Override
        public Fragment getItem(int position) {
            PersonalCourseFragment courseFragment = new PersonalCourseFragment();
            PersonalCourseTitleResponseBean.PersonalCourseTitleBean bean= ((PersonalListenRecordPresenter) presenter).courseTitles.get(position);
            // A cwareId of 0 marks a title without courseware, so the fragment is only flagged and
            // gets no arguments; any other id passes the whole title bean as a Serializable under
            // the key personalCourseTitleBean.
            if (bean.getCwareId()==0){
                courseFragment.setNoCware(true);
            }else{
                Bundle bundle = new Bundle();
                bundle.putSerializable("personalCourseTitleBean",bean);
                courseFragment.setArguments(bundle);
            }

            return courseFragment;
        }
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void showEmpty() {
    }
}
