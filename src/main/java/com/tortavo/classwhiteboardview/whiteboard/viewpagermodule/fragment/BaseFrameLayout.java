/*
 * Abstract FrameLayout base whose three constructors all go through init. init inflates the
 * subclass's layout into this view, then calls the subclass's initView and initData hooks in that
 * order. These hooks run inside the superclass constructor, so the subclass's own constructor body
 * and field initializers have not run yet. A subclass field with an initializer would therefore
 * overwrite whatever the hooks assigned to it.
 */
package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFrameLayout extends FrameLayout {

    protected Context mContext;

    public BaseFrameLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initData();
    }

    /**
     * 根据id获取指定view控件
     *
     * @param id view的id
     * @param <T>
     * @return 指定的view对象
     */
    protected <T extends View> T bindViewId(int id) {
        // Unchecked cast where the caller's expected type decides T, so an id whose view has
        // another type fails with ClassCastException at the caller's assignment.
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
