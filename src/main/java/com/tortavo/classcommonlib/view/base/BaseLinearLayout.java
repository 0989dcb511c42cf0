/*
 * LinearLayout version of the same pattern. Every constructor funnels into init, which stores the
 * Context, inflates getLayoutId() into this view, and then runs initView before initData, so data
 * loading can rely on the bound views.
 */
package com.tortavo.classcommonlib.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {

    //上下文对象
    protected Context mContext;

    public BaseLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // This is called from the base constructor, before subclass field initializers run. Fields
        // assigned in the hooks keep their values only if they are declared without an
        // initializer.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initData();
    }

    /**
     * 获取布局id
     *
     * @return layout
     */
    protected abstract int getLayoutId();


    /**
     * 初始化视图
     */
    protected abstract void initView();

    //加载数据
    protected abstract void initData();


    /**
     * 绑定控件
     */
    protected <T extends View> T bindViewId(int id) {
        // The cast is unchecked; a mismatched target type throws ClassCastException at the
        // assignment, and an unknown id gives null.
        return (T) findViewById(id);
    }

}
