/*
 * Base activity in which a separate view delegate owns the layout while the activity drives its
 * lifecycle. The delegate is created by reflection from getDelegateClass in the constructor.
 * onCreate then inflates the delegate's view, sets it as the content, passes the intent to
 * handleIntent, calls bindActivity, styles the status bar and finally runs initData and initView.
 * onDestroy disposes the RxJava disposables collected by addDisposable, undoes any EventBus
 * registration made in onCreate, and releases the delegate.
 */
package com.obdera.ruidalawmaster.mvp.presenter2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mvp.view.BaseViewContract;
import com.gyf.immersionbar.ImmersionBar;

import org.simple.eventbus.EventBus;

public abstract class ActivityPresenter<T extends BaseViewContract> extends AppCompatActivity {

    /**
     * Non-null from construction until onDestroy, and rebuilt in onRestoreInstanceState if
     * missing.
     */
    protected T delegate;
    // 是否需要启用沉浸式状态栏，默认开启
    protected boolean statusBarEnabled = true;
    protected String className;

    /**
     * Created lazily by addDisposable and set back to null by clearDisposables.
     */
    protected CompositeDisposable disposables;

    public ActivityPresenter() {
        try {
            // getDelegateClass runs inside the superclass constructor, before subclass field
            // initializers. Overrides must therefore return a class literal and not use instance
            // state, and the class needs an accessible no-argument constructor.
            delegate = getDelegateClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getClass().getSimpleName();
        // useEventBus is checked here and again in onDestroy, so it must return the same value
        // both times for register and unregister to match.
        if (useEventBus()) {
            EventBus.getDefault().register(this);//注册订阅者
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The delegate inflates its root with no parent, and that root becomes the content view,
        // so getRootView is only valid after this call.
        delegate.onCreateView(getLayoutInflater(), null, savedInstanceState);
        setContentView(delegate.getRootView());
        // handleIntent runs before bindActivity and initData, so both can use values read from the
        // intent.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        delegate.bindActivity();
        initStatusBar(0);
        initData();
        initView();
    }

    /**
     * 吐司
     * @param text
     */
    public void showToast(CharSequence text) {
        ToastUtil.show(this,text);
    }


    protected abstract Class<T> getDelegateClass();

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only rebuilds a missing delegate; in the normal path the constructor has already created
        // it.
        if (delegate == null) {
            try {
                delegate = getDelegateClass().newInstance();
            } catch (java.lang.InstantiationException e) {
                throw new RuntimeException("create IDelegate error");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("create IDelegate error");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu id of 0 means the delegate has no options menu.
        if (delegate.getOptionsMenuId() != 0) {
            getMenuInflater().inflate(delegate.getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 处理intent数据
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * 初始化view的各种配置
     */
    protected void initView() {
    }

    /**
     * A null argument is ignored but still creates the container. For example, addDisposable(null)
     * on a fresh activity leaves an empty CompositeDisposable.
     */
    protected void addDisposable(@Nullable Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Styling happens only if isStatusBarEnabled() and the statusBarEnabled field are both true
     * and the device runs API 21 or higher. A bgColor of 0 falls back to R.color.color_ffffff in
     * setStatusBar.
     */
    protected void initStatusBar(int bgColor) {
        // 是否需要启用沉浸式状态栏
        if (!isStatusBarEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarEnabled) {
                // 5.0以上系统状态栏透明
                setStatusBar(bgColor, true, false);
            }
        }

    }

    /**
     * 子类可以重写判断是否需要状态栏背景
     * 默认需要状态栏背景
     *
     * @return
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 设置状态栏
     *
     * @param color
     * @param statusBar  是否显示statusBar，false则隐藏statusBar
     * @param fullScreen
     */
    protected void setStatusBar(int color, boolean statusBar, boolean fullScreen) {
        // 透明导航栏
        if (statusBar) {
            // With statusBar false, no colour is set and the bar is hidden through
            // fullScreen(true) with light text.
            ImmersionBar.with(this).reset()
                    .statusBarColor(color != 0 ? color : R.color.color_ffffff)
                    .statusBarDarkFont(true) //状态栏字体在浅色状态下的颜色
                    .fullScreen(fullScreen)//是否使用全屏
                    .autoDarkModeEnable(true, 0.1f) //支持view完全没有陷入状态栏，fitsSystemWindows(true)只适用于开启沉浸式
                    .init();
        } else {
            // 隐藏状态栏
            ImmersionBar.with(this).reset()
                    .statusBarDarkFont(false) //状态栏字体是深色，不写默认为亮色
                    .fullScreen(true)//隐藏导航栏
                    .init();
        }
    }

    /**
     * 设置状态栏
     *
     * @param color
     * @param fullScreen
     */
    protected void setStatusBarColor(int color, boolean fullScreen) {
        // 透明导航栏
        ImmersionBar.with(this).reset()
                .statusBarColor(color != 0 ? color : R.color.color_ffffff)
                .statusBarDarkFont(true) //状态栏字体在浅色状态下的颜色
                .autoDarkModeEnable(fullScreen, 0.1f) //支持view完全没有陷入状态栏，fitsSystemWindows(true)只适用于开启沉浸式
                .init();
    }

    /**
     * 设置深色浅色状态栏
     *
     * @param isDark 是否为深色状态栏，true为深色
     */
    protected void setLightStatusBar(boolean isDark) {
        // 是否需要启用沉浸式状态栏
        if (!isStatusBarEnabled()) {
            return;
        }
        // Checks isStatusBarEnabled() but, unlike initStatusBar, ignores the statusBarEnabled
        // field.
        ImmersionBar.with(this).reset()
                .statusBarColor(R.color.color_ffffff)
                .statusBarDarkFont(isDark)
                .autoDarkModeEnable(true, 0.1f)
                .init();
    }

    /**
     * 设置状态栏沉浸效果
     * @param isFlat
     */
    protected void setStatusBarFlat(boolean isFlat){
        ImmersionBar.with(this).reset()
                .statusBarDarkFont(false) //状态栏字体是深色，不写默认为亮色
                .autoDarkModeEnable(isFlat, 0.1f)//沉浸开启
                .init();
    }

    /**
     * 绑定事件总线
     */
    protected boolean useEventBus() {
        return false;
    } //如果要使用eventbus请将此方法返回true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposables and EventBus are released before the delegate is dropped. After this, any
        // call on delegate throws NullPointerException.
        clearDisposables();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        delegate = null;
    }

    /**
     * 初始化各种监听事件
     */
    protected void initListeners(){
    }

    /**
     * Nulling the container means a later addDisposable builds a new CompositeDisposable. Adding
     * to the disposed one would dispose the new item immediately.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = null;
    }

    protected Context getActivityContext() {
        return this;
    }
}
