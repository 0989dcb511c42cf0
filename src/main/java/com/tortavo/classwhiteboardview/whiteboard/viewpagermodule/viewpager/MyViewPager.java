/*
 * A ViewPager that reports short taps to an OnViewClickListener and, while paging is enabled,
 * takes every touch away from its page children. A tap is an ACTION_DOWN followed by an ACTION_UP
 * within 100 ms. After a tap fires, further taps are ignored for 500 ms, until a runnable on the
 * main looper resets the flag. Each event is still passed on to the ViewPager's own handling.
 */
package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;

import java.util.Date;

public class MyViewPager extends ViewPager {
    /**
     * Starts false, so the children receive touches first until setPagingEnabled(true) is called.
     */
    private boolean enabled = false;
    private Date downTime;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cleared when a tap fires and set again 500 ms later, which makes the listener fire at most
     * once per 500 ms.
     */
    private boolean isCanClick = true;
    private OnViewClickListener onViewClickListener;
    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        Log.d("onTouchEvent:",action+"");
        switch (action){
            case MotionEvent.ACTION_DOWN:
                downTime = new Date(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                Date endTime = new Date(System.currentTimeMillis());
                // Example: a down at 1000 ms and an up at 1080 ms give 80 < 100, so this is a tap.
                // A second quick tap at 1300 ms is dropped because isCanClick is still false. A
                // missing down (downTime null) never counts.
                if(downTime != null && (endTime.getTime() - downTime.getTime()  < 100) && isCanClick){
                    isCanClick = false;
                    if(onViewClickListener != null){
                        onViewClickListener.onClick();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isCanClick = true;
                        }
                    },500);
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enabled) {
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void  setOnViewClickListener(OnViewClickListener onViewClickListener){
        this.onViewClickListener = onViewClickListener;
    }
}
