/*
 * Abstract FrameLayout base for the media views that inflates its content during construction.
 * Each constructor keeps the Context, inflates getLayoutId() into this view, and calls initView
 * and then initData, so a subclass such as a video tile is fully bound as soon as it is
 * constructed.
 */
package com.tortavo.classmedialib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseLayout extends FrameLayout {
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

    private void init(Context context) {
        this.mContext = context;
        // This executes before the subclass's own field initializers. Subclass fields assigned in
        // initView stay set only if they have no initializer.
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
        // The cast is unchecked and T comes from the call site. A wrong view type throws
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }
}
