/*
 * Abstract FrameLayout base that builds its own content in every constructor. It keeps the
 * Context, inflates the subclass's layout into itself, then calls initView and then initData.
 * Subclasses supply only the layout id and these two hooks, and can look up children with
 * bindViewId.
 */
package com.tortavo.classcommonlib.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    //上下文对象
    protected Context mContext;

    public BaseFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // This runs while the subclass constructor is still inside its super call, so subclass
        // field initializers have not run yet. A field set in initView or initData must not also
        // have an initializer, or that initializer overwrites it afterwards.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        //初始化
        initView();
        //加载数据
        initData();

    }

    /**
     * 获取布局id
     *
     * @return layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图和控件
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 绑定控件
     */
    protected <T extends View> T bindViewId(int id) {
        // Unchecked cast: the type at the call site decides T, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }
}
