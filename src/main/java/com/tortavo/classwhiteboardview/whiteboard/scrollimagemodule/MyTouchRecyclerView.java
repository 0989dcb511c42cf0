/*
 * A RecyclerView whose interception of touch events follows a can-scroll flag that starts true.
 * With the flag true it claims every gesture from its first event, so item views see no touches.
 * With it false, children get the events, and the list handles only what they leave unconsumed.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;

import java.util.Date;

public class MyTouchRecyclerView extends RecyclerView {
    public MyTouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isCanScroll = true;

    public boolean isCanScroll() {
        return isCanScroll;
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isCanClick = true;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Passes every event straight to RecyclerView's own handling.
        return super.onTouchEvent(e);
    }

    private OnViewClickListener onViewClickListener;
    private Date downTime;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The same flag decides every event, so no per-gesture checks such as drag distance apply.
        return isCanScroll;
    }

    //设置是否可以滑动
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
