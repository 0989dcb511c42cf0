/*
 * Reports a view's size to a callback whenever a layout pass finds its width, its height, or the
 * bottom of the window's visible frame changed. Each listener() call adds a global layout listener
 * that is never removed. getInstance returns a new object each time, and that object's three
 * fields hold the last reported values, so one instance should observe one view.
 */
package com.tortavo.classcommonlib.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 视图尺寸改变监听器
 *
 */
public class ViewSizeChangeObserver {

    /**
     * Starting at -1 makes the first layout with a non-zero size always report.
     */
    private int viewW = -1;           // 监听View的宽
    private int viewH = -1;           // 监听View的高
    private int displayHeight = -1;

    public static ViewSizeChangeObserver getInstance(){
        return new ViewSizeChangeObserver();
    }

    /**
     * 监听事件(注意, 监听View的宽高发生变化, 必须要View itself visibility == View.VISIBLE时才触发)
     * @param view
     * @param viewSizeChangeListener View的尺寸变化的监听器
     */
    public void listener(final View view, ViewSizeChangeListener viewSizeChangeListener){

        if(null == view || null == viewSizeChangeListener){
            return;
        }

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // 视图可见状态下, 其宽和高才有效
                if(0 == view.getWidth() * view.getHeight()){
                    return;
                }
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // A change in rect.bottom alone, e.g. when the visible window area shrinks, also
                // reports, passing the unchanged width and height.
                if(viewW != view.getWidth() || viewH != view.getHeight() || displayHeight != rect.bottom){
                    displayHeight = rect.bottom;
                    viewW = view.getWidth();
                    viewH = view.getHeight();
                    if(null != viewSizeChangeListener){
                        viewSizeChangeListener.viewSize(viewW, viewH);
                    }
                }

            }
        });

    }

    /**
     * View的尺寸变化的监听器
     */
    public interface ViewSizeChangeListener{
        void viewSize(int viewWidth, int viewHeight);
    }



}
