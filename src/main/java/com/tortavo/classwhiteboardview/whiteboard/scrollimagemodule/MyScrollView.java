/*
 * A ScrollView that takes touch streams away from its children only while the can-scroll flag is
 * set, and passes each scroll change to a single listener as new and old vertical offsets. The
 * flag starts false, so by default children see every touch.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCanScroll1() {
        return isCanScroll;
    }


    private boolean isCanScroll = false;

    //设置是否可以滑动
    public void setCanScroll1(boolean canScroll) {
        isCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is returned for every event, including the first down, so when it is true
        // children receive nothing, not even taps.
        return isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("RecycleScrollView", "onTouchEvent....");
        // Logs each touch that reaches this view, then scrolls as a normal ScrollView.
        return super.onTouchEvent(event);
    }

    /**
     * 接口，创建监听扩展方法
     */
    public interface OnScrollListener {
        void onScroll(int scrollY, int oldY);
    }

    private OnScrollListener listener;// 滑动事件

    /**
     * 设置接口
     *
     * @param listener
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // 将获取的值传递，回调给使用者
        if (listener != null) {
            // Only the vertical values are forwarded; horizontal offsets are dropped.
            listener.onScroll(y, oldY);
        }
    }
}
