/*
 * A floating overlay container that lives in its own window through the WindowManager and can be
 * dragged around the screen. The window is 70% of the screen width at a 16:9 ratio, starts at the
 * given position, and is not focusable, so other windows keep their input. addToWindow and
 * removeFromWindow guard against adding or removing twice. On API 19 and above they check attach
 * state; below that they check the parent and catch exceptions. A touch is intercepted only once a
 * move passes the touch slop. After that, onTouchEvent moves the window so the grabbed point stays
 * under the finger.
 */
package com.obdera.ruidalawmaster.player.pipmanager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class FloatView extends FrameLayout {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Raw screen coordinates at the press. They are compared with later moves to test against the
     * slop.
     */
    private int mDownX;   //记录按住悬浮窗的坐标
    private int mDownY;
    /**
     * At first these hold the start position from the constructor. After a press they hold the
     * grab offset inside the view, which is subtracted from the raw touch while dragging.
     */
    private int mInViewX; //记录按住点在悬浮窗内部的坐标
    private int mInViewY;

    public FloatView(Context context, int x, int y) {
        super(context);
        mInViewX = x;
        mInViewY = y;
        initLayout();
    }

    private void initLayout() {
        setBackgroundResource(R.drawable.pip_float_window_background_shape);//背景
        setPadding(1, 1, 1, 1);                                  //间距
        initWindowParams();
    }

    /**
     * 初始化LayoutParams对象
     */
    private void initWindowParams() {
        mWindowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());
        mLayoutParams = new WindowManager.LayoutParams();
        // 设置window type
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            // TYPE_APPLICATION_OVERLAY is used from API 26 and TYPE_PHONE below. Both window types
            // need the overlay permission to be added.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 设置图片格式，效果为背景透明
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置动画
        mLayoutParams.windowAnimations = R.style.FloatWindowAnimation;
        //调整悬浮窗显示的停靠位置为左侧置顶
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // 设置悬浮窗口长宽数据
        int windowWidth = (int) (DensityUtil2.getScreenWidth(getContext()) * 0.7);
        // On a 1080 px wide screen, the width is 756 and the height is 756 * 9 / 16 = 425, after
        // integer truncation.
        mLayoutParams.width = windowWidth; // 设置悬浮窗口长宽大小,窗口大小根据宽来改变
        mLayoutParams.height = windowWidth * 9 / 16;
        // 设置悬浮窗口初次显示位置
        mLayoutParams.x = mInViewX;
        mLayoutParams.y = mInViewY;
    }

    /**
     * Returns true on API 19 and above only when this call adds the view. Below 19 it also returns
     * true when the view already has a parent, and false if addView throws.
     */
    public boolean addToWindow() {
        if (mWindowManager != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (!isAttachedToWindow()) {
                    mWindowManager.addView(this, mLayoutParams);
                    return true;
                }
            } else {
                try {
                    if (getParent() == null) {
                        mWindowManager.addView(this, mLayoutParams);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    public boolean removeFromWindow() {
        if (mWindowManager != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (isAttachedToWindow()) {
                    // Removes the view at once rather than on a later pass, so the video view can
                    // be detached and reused right after.
                    mWindowManager.removeViewImmediate(this);//删除视图不加延迟
                    return true;
                }
            } else {
                try {
                    if (getParent() != null) {
                        mWindowManager.removeViewImmediate(this);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getRawX();
                mDownY = (int) event.getRawY();
                mInViewX = (int) event.getX(); //getX是相对于本视图的坐标
                // The status bar height is added here. It is then subtracted from the raw Y
                // together with the press offset while dragging.
                mInViewY = (int) (event.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                // Returns true, taking the gesture from child controls, only after the finger
                // moves past the slop on either axis. Smaller movements, such as taps, still reach
                // the buttons.
                return Math.abs(event.getRawX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        Math.abs(event.getRawY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();//屏幕实时位置的X坐标
                int y = (int) event.getRawY();//屏幕实时位置的Y坐标

                // A press at 40,30 inside the view with a 60 px status bar gives an offset of
                // 40,90. A finger at raw 500,700 then puts the window at 460,610.
                mLayoutParams.x = x - mInViewX;
                mLayoutParams.y = y - mInViewY;
                mWindowManager.updateViewLayout(this, mLayoutParams);
                break;
        }
        return super.onTouchEvent(event);
    }
}
