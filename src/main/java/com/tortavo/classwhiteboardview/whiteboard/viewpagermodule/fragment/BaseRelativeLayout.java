/*
 * Abstract RelativeLayout base with the same construction order as BaseFrameLayout: inflate the
 * subclass's layout into this view, then call initView, then initData. All of this runs from the
 * superclass constructor, before the subclass's field initializers.
 */
package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout
{
    protected Context mContext;

    public BaseRelativeLayout(Context context)
    {
        super(context);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        mContext = context;
        // Inflating with this view as the root attaches the layout's views as children, so
        // initView can reach them with findViewById.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initData();
    }

    /**
     * 根据id获取指定view控件
     *
     * @param id
     *            view的id
     * @param <T>
     * @return 指定的view对象
     */
    protected <T extends View> T bindViewId(int id)
    {
        return (T) findViewById(id);
    }

    /**
     * 必须新增实现的布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
