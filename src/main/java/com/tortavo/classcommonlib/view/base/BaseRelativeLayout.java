/*
 * RelativeLayout variant of the self-inflating base view. Each constructor stores the Context,
 * inflates the subclass layout into this view, and runs initView and then initData. Subclasses
 * therefore finish setting up their children before construction returns.
 */
package com.tortavo.classcommonlib.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {
    protected Context mContext;

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The hooks run during super construction, so subclass field initializers run afterwards
        // and would overwrite any field they set.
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
        // T is inferred from the caller; an id for a different view type throws ClassCastException
        // when the result is assigned.
        return (T) findViewById(id);
    }
}
