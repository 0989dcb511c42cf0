/*
 * Wraps an inflated loading layout that callers attach through getView(); showLoading and
 * hideLoading only switch its visibility.
 */
package com.obdera.ruidalawmaster.app.widget;

import android.content.Context;
import android.view.View;

import com.obdera.ruidalawmaster.R;

/**
 * loading加载
 */
public class BaseLoadingView {

    protected Context mContext;
    private View rootView;

    public BaseLoadingView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.base_loading_view, null);
    }

    public View getView() {
        return rootView;
    }

    /**
     * 显示loading加载
     */
    public void showLoading() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (rootView != null) {
            // GONE rather than INVISIBLE, so the hidden loader takes no space in the parent
            // layout.
            rootView.setVisibility(View.GONE);
        }
    }
}
