/*
 * Base for custom RelativeLayout views. Each constructor inflates the subclass's layout into the
 * view, then calls initView and then initData. Subclasses only supply the layout id and the two
 * hooks.
 */
package com.tortavo.classboardsdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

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

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs during superclass construction, so a subclass's hooks run before its own field
     * initializers; fields set in the hooks can be overwritten by those initializers afterwards.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(getLayoutId(), this);
        initView();
        initData();
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException where the
     * result is assigned, and an id that is not found returns null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T bindViewId(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * 布局id
     *
     * @return int
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
