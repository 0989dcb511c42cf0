/*
 * Main screen that hosts four tab fragments (home, course, live, mine) in a pager that cannot be
 * swiped and is driven by a bottom navigation bar. initContentView registers with WeChat, builds
 * the views and fragments, registers with EventBus, asks MainPresenter to load and initialise, and
 * sets up the customer-service button. Login and logout events with tag EVENT_TAG_LOGIN_LOGOUT are
 * passed to the presenter. Back closes the screen only on a second press that ClickUtils counts as
 * a double click. onDestroy unregisters from EventBus and releases the player, the download index
 * checker and the download monitor.
 */
package com.obdera.ruidalawmaster.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.core.UpdateInfoModel;
import com.obdera.dlconfig.common.util.ClickUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.manager.TabChangeManager;
import com.obdera.ruidalawmaster.app.presenter.MainPresenter;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.util.CustomServiceHelper;
import com.obdera.ruidalawmaster.common.view.activity.BaseMvpActivity;
import com.obdera.ruidalawmaster.download.DownloadIndexChecker;
import com.obdera.ruidalawmaster.living.download.DownloadMonitorManager;
import com.obdera.ruidalawmaster.login.model.manager.LoginManager;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseMvpActivity implements BottomNavigationView.OnNavigationItemSelectedListener, MainView {

    // 根视图
    private RelativeLayout rootView;
    private BottomNavigationView bottomNavigation;
    private SViewPager viewPager;
    /**
     * The order of insertion gives the pager positions 0 to 3, which selectTab and selectMineTab
     * depend on.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected com.obdera.presenter.BaseMvpPresenter createPresenter() {
        // The presenter is later cast to MainPresenter, so createMainPresenter has to return one.
        return createMainPresenter();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        ActivityLauncher.startActivity(context, intent, true);
    }

    @Override
    protected void initContentView() {
        registerToWeChat();
        setContentView(R.layout.app_main_activity_layout);
        rootView = (RelativeLayout) this.findViewById(R.id.main_rootView);
        ImageView chatView = (ImageView) findViewById(R.id.main_open_custom_service_page);
        viewPager = findViewById(R.id.svp);
        // With swiping off, the page changes only through the navigation bar or selectMineTab.
        viewPager.setCanScroll(false);
        // A limit of 4 covers the 3 other pages, so once created, all four fragments stay in
        // memory when the tab changes.
        viewPager.setOffscreenPageLimit(4);
        bottomNavigation = findViewById(R.id.activity_main_navigation);
        bottomNavigation.setDrawingCacheBackgroundColor(getResources().getColor(R.color.main_color));
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        fragments.add(com.obdera.ruidalawmaster.home.view.HomeFragment.newInstance());
        fragments.add(com.obdera.ruidalawmaster.course.view.CourseFragment.newInstance());
        fragments.add(com.obdera.ruidalawmaster.living.view.fragment.LiveFragment.newInstance());

        Bundle bundle = new Bundle();
        fragments.add(com.obdera.ruidalawmaster.personal.view.fragment.MineFragment.newInstance(bundle));

        MainPagerAdapter fragmentAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        // Registered before the presenter calls and removed again in onDestroy, so the subscriber
        // below only receives events while the activity exists.
        EventBus.getDefault().register(this);
        ((MainPresenter) presenter).loadData();
        ((MainPresenter) presenter).init((Context) this);
        // Logged-in users get the customer-service page; everyone else is sent to the login
        // screen.
        chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLogin()) {
                    CustomServiceHelper.getInstance().openServicePage(MainActivity.this);
                } else {
                    LoginDataUtil.toLogin(MainActivity.this, false);
                }
            }
        });
        CustomServiceHelper.getInstance().init(this);
    }


    @Override
    public void showLoadingView() {
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        selectTab(itemId);
        // Both paths return true, so the bar always shows the tapped item as selected, whether or
        // not it counts as a 600 ms double tap on the home page.
        if (viewPager != null && viewPager.getCurrentItem() == 0 && ClickUtils.isDoubleClick(600)) {
            // 双击刷新
            return true;
        }
        return true;
    }

    /**
     * 选中tab
     */
    private void selectTab(int i) {
        // Maps menu ids to pager positions. An unknown id leaves the page unchanged, but
        // TabChangeManager is still notified.
        switch (i) {
            case R.id.navigation_home:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.navigation_classromm:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.navigation_live:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.navigation_me:
                viewPager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
        TabChangeManager.getInstance().onTabChanged();
    }

    /**
     * 外部调用，切换我的tab
     */
    public void selectMineTab() {
        // The pager and the bar's checked item are set separately, and menu index 3 must stay the
        // Mine item. This path does not notify TabChangeManager.
        viewPager.setCurrentItem(3, false);
        bottomNavigation.getMenu().getItem(3).setChecked(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here, so the default back handling never runs.
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void handleBackPress() {
        // ClickUtils.isDoubleClick(3000) decides whether this press closely follows an earlier
        // one. A first press shows the toast, and a second within 3000 ms closes the screen.
        if (ClickUtils.isDoubleClick(3000)) {
            finish();
        } else {
            Toast.makeText(this, R.string.click_back_button, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown stops the download index checker, releases the player for this activity,
        // unregisters from EventBus and frees the download monitor.
        DownloadIndexChecker.instance.setRunning(false);
        com.obdera.dlplayer.PlayerManager.getInstance().release(this);
        EventBus.getDefault().unregister(this);
        DownloadMonitorManager.getInstance().releseMonitor();
    }

    /**
     * The event carries a boolean: true after login, false after logout.
     */
    @Subscriber(tag = "EVENT_TAG_LOGIN_LOGOUT")
    public void startStudyRecord(boolean isLogin) {
        ((MainPresenter) presenter).startStudyRecord(isLogin);
    }

    //向微信注册当前应用
    private void registerToWeChat() {
        // The third argument turns on signature checking, and the same app id is then registered.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void showUpdateInfo(UpdateInfoModel updateInfoModel) {

    }

    @Override
    public BaseTitleBar createTitleBar() {
        // Null means this screen has no title bar.
        return null;
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showMessage(String s) {

    }

}
