/*
 * Shows the user's own live courses as swipeable tabs. findViews looks up the tab strip and pager,
 * then at once asks the presenter for data. The presenter answers through the MyLivingView methods
 * here, which drive the loading view, toasts, errors and the list. A null or empty list shows the
 * shared empty view with its button hidden. Otherwise a LiveListAdapter fills the pager and the
 * tabs are bound to it. The presenter field is filled from createPresenter and later cast back to
 * MyLivingPresenter.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.exception.RequestException;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.living.contract.MyLivingView;
import com.obdera.ruidalawmaster.living.model.entity.MyLivingData;
import com.obdera.ruidalawmaster.living.presenter.MyLivingPresenter;
import com.obdera.ruidalawmaster.living.view.adapter.LiveListAdapter;

import java.util.List;

/**
 * <p>类名：	MyLivingActivity </p>
 * <p>类描述：	 我的直播 </p>
 */

public class MyLivingActivity extends BaseActivity2 implements MyLivingView {
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private TitleBar titleBar;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own instance. loadCourses casts
        // the base presenter field to MyLivingPresenter, so any override must still return that
        // type.
        return newPresenter();
    }

    protected MyLivingPresenter newPresenter() {
        return new MyLivingPresenter();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_living_layout);
    }

    @Override
    protected void findViews() {
        super.findViews();
        tabLayout = (XTabLayout) findViewById(R.id.my_living_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.my_living_viewPager);
        // The request is sent only after both views are looked up, because showLiveList writes to
        // viewPager and tabLayout when the answer comes back.
        loadCourses();
    }


    @Override
    public void setStatusBarColor(int color) {
        // The passed color is ignored and the fixed blue resource is used instead, so the status
        // bar matches the title bar background set in createTitleBar.
        super.setStatusBarColor(R.color.color_1283FE);
    }

    @Override
    public BaseTitleBar createTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.getBackView().setBackgroundResource(R.drawable.btn_backed);
        titleBar.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.getTitleView().setText(getResources().getString(R.string.living_my_live));
        titleBar.setTitleBarBackground(this, R.color.color_1283FE, true);
        return titleBar;
    }

    private void loadCourses() {
        ((MyLivingPresenter) presenter).requestMyLiving();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showError(RequestException error) {
        ToastUtils.showToast(this, error.getMessage());
    }

    @Override
    public void showLiveList(MyLivingData myLiving) {
        List<MyLivingData.ListBean> lists = myLiving.getList();
        // A null list and an empty list both end here, and the pager is left without an adapter.
        if (null == lists || lists.size() == 0) {
            emptyView.setMessage("暂时还没有课程哦，先看看其他的吧～");
            emptyView.setButtonVisible(false);
            emptyView.show();
            return;
        }
        LiveListAdapter adapter = new LiveListAdapter(lists);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count, so no tab page is destroyed when swiping away. For
        // example, three courses give a limit of 3, and all three pages stay in memory.
        viewPager.setOffscreenPageLimit(lists.size());
    }
}
