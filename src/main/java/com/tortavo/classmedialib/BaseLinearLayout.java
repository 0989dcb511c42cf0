/*
 * LinearLayout base for media views that builds itself in every constructor. It records the
 * Context, inflates the subclass layout into this view, and then calls initView followed by
 * initData, so views are bound before any data is loaded into them.
 */
package com.tortavo.classmedialib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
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
        // Subclass field initializers have not run yet at this point. A field set in the hooks
        // would be reset if it also had an initializer.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initData();
    }

    /**
     * 获取布局 id
     * @return layout
     */
    protected abstract int getLayoutId();


    /**
     * 初始化视图
     */
    protected abstract void initView();

    // 加载数据
    protected abstract void initData();


    /**
     * 绑定控件
     */
    protected <T extends View> T bindViewId(int id) {
        // The cast is unchecked: a view of another type throws ClassCastException where the result
        // is assigned, and a missing id yields null.
        return (T) findViewById(id);
    }
}
