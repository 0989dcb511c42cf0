package com.tortavo.xyandroidplayskd.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * 描述：自定义控件基类
 */

public abstract class BaseLayout extends RelativeLayout {
    protected Context mContext;

    public BaseLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from every constructor; inflating runs before initView so the subclass can find its
     * child views.
     */
    private void init(Context context) {
        mContext = context;

        // Inflates with this as root, so the layout's children are attached directly to this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Unchecked cast; a wrong target type fails with ClassCastException at the assignment.
     */
    protected <T extends View> T bindViewId(int resId) {
        return (T) findViewById(resId);
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
