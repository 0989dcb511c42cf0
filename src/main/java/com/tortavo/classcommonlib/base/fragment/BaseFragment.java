/*
 * Provides a fragment base that inflates its layout once and returns that same root view from
 * every later onCreateView call. Subclasses supply the layout id and the initView and initData
 * hooks, which run only on the first inflation. The attached context is held in mContext from
 * onAttach until onDetach.
 */
package com.tortavo.classcommonlib.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * 通用的Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    protected LayoutInflater mInflater;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root may still sit in the container of an earlier view hierarchy, and Android
        // throws an IllegalStateException when a view that already has a parent is added again, so
        // it is detached first.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if(parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view itself;
            // initView then initData run once per fragment instance, in that order, so data setup
            // can use the views already looked up.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mInflater = inflater;
            initView();
            initData();
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no context between onDetach and a later onAttach.
        mContext = null;
        super.onDetach();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Uses getContext() rather than mContext, so it reads the fragment's current host context.
     */
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
