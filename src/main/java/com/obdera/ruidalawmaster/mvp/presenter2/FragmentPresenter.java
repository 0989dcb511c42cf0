/*
 * Base fragment that, like the activity base, leaves layout to a view delegate of the class
 * returned by getDelegateClass. onCreate makes the delegate, registers with EventBus when
 * useEventBus allows, and styles the status bar. onCreateView returns the delegate's inflated
 * root, and onViewCreated runs initData, bindActivity, initView and initListeners in that order.
 * The host activity is cached at attach time, disposables are collected through addDisposable, and
 * onDestroy disposes them, unregisters EventBus and drops the delegate.
 */
package com.obdera.ruidalawmaster.mvp.presenter2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mvp.view.BaseViewContract;
import com.gyf.immersionbar.ImmersionBar;

import org.simple.eventbus.EventBus;

public abstract class FragmentPresenter<T extends BaseViewContract> extends Fragment {

    /**
     * Set in onCreate (or in onViewStateRestored if missing) and null again after onDestroy.
     */
    public T delegate;

    /**
     * Cast from the attach context, so the host must be a FragmentActivity or the cast throws
     * ClassCastException.
     */
    protected FragmentActivity activity;
    // 是否需要启用沉浸式状态栏，默认开启
    protected boolean statusBarEnabled = true;

    protected CompositeDisposable disposables;

    public FragmentPresenter() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachActivity(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23, this overload also records the host. attachActivity only assigns a field,
        // so repeating it with the same context changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachActivity(activity);
        }
    }

    /**
     * 吐司
     * @param text
     */
    protected void showMessage(String text) {
        ToastUtil.show(getContext(),text);
    }

    protected void attachActivity(Context context) {
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.delegate = getDelegateClass().newInstance();
            // EventBus registration and the first status-bar styling follow newInstance inside the
            // try block, so they run only if the delegate was created.
            if (useEventBus()) {
                EventBus.getDefault().register(this);//注册订阅者
            }
            initStatusBar(0);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The delegate's root becomes the fragment's view, so getRootView must be valid once
        // onCreateView returns.
        delegate.onCreateView(inflater, container, savedInstanceState);
        return delegate.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before bindActivity here, the opposite of the activity base where
        // bindActivity comes first. Keep this in mind when moving code between the two hooks.
        initData(); // 初始化数据
        delegate.bindActivity(); // 初始化view
        this.initView();
        this.initListeners(); // 初始化listener
    }

    protected abstract Class<T> getDelegateClass();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Zero means nothing is inflated. Fragment menus are only requested after
        // setHasOptionsMenu(true), which this class does not call.
        if (delegate.getOptionsMenuId() != 0) {
            inflater.inflate(delegate.getOptionsMenuId(), menu);
        }
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only creates the delegate when none exists. If creation fails, the exception is printed
        // and delegate stays null.
        if (delegate == null) {
            try {
                this.delegate = getDelegateClass().newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }


    }

    public void showToast(CharSequence text) {
        ToastUtil.show(getContext(),text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        delegate = null;
    }

    /**************** / Init Magic [start] /******************/
    /**
     * 在ViewCreated之前初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化view的各配置
     */
    protected abstract void initView();

    /**
     * 初始化view的点击事件
     */
    protected void initListeners(){
    }

    /**
     * 设置状态栏
     * @param bgResId 背景色，
     */
    protected void initStatusBar(int bgResId) {
        // 是否需要启用沉浸式状态栏
        if (!isStatusBarEnabled()) {
            return;
        }
        // Styling requires isStatusBarEnabled(), the statusBarEnabled field and API 21 or higher.
        // A bgResId of 0 becomes R.color.white in setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarEnabled) {
                // 5.0以上系统状态栏透明
                setStatusBarColor(bgResId);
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
     */
    public void setStatusBarColor(int color) {
        // 透明导航栏
        ImmersionBar.with(this).reset()
                .statusBarColor(color != 0 ? color : R.color.white)
                .statusBarDarkFont(true) //状态栏字体在浅色状态下的颜色
                .autoDarkModeEnable(true, 0.1f) //支持view完全没有陷入状态栏，fitsSystemWindows(true)只适用于开启沉浸式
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
     * 设置深色浅色状态栏
     *
     * @param isDark 是否为深色状态栏，true为深色
     */
    protected void setLightStatusBar(boolean isDark) {
        // 是否需要启用沉浸式状态栏
        if (!isStatusBarEnabled()) {
            return;
        }
        // Checks isStatusBarEnabled() but not the statusBarEnabled field.
        ImmersionBar.with(this).reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(isDark)
                .autoDarkModeEnable(true, 0.1f)
                .init();
    }

    /**************** / Init Magic [end] /******************/

    /**************** / Disposable Magic [start] /******************/
    protected void addDisposable(@Nullable Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
        // Setting the field to null lets addDisposable start a new container instead of adding to
        // a disposed one.
        disposables = null;
    }
    /**************** / Disposable Magic [end] /******************/

    /**
     * 绑定事件总线
     *
     * @return 如果要使用eventbus请将此方法返回true;
     */
    protected boolean useEventBus() {
        return false;
    }
}
