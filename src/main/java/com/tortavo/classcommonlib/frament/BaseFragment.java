/*
 * Base fragment that inflates its layout only once and keeps the root view for the life of the
 * instance. Subclasses supply a layout id, and initView then initData run once, on the first
 * onCreateView. Later onCreateView calls return the kept view unchanged. The context is held only
 * between onAttach and onDetach.
 */
package com.tortavo.classcommonlib.frament;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment  extends Fragment {

    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * Fragment的View
     */
    protected View mRootView;

    /**
     * 获取当前类对应的布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * LayoutInflater
     */
    protected LayoutInflater mInflater;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is removed from its old container
        // before it is returned again; initView and initData do not run a second time.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mInflater = inflater;
            //初始化控件
            initView();
            //初始化数据
            initData();
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        this.mContext = null;
        super.onDetach();
    }

    /**
     * 显示Toast
     *
     * @param message 消息
     */
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
