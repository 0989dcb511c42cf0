/*
 * A LinearLayout the user drags around with a finger. It takes every touch from its children and
 * records the raw screen point on down. On each move it shifts its bounds by the finger delta and
 * clamps them to the screen width and to a bottom limit set in the constructor. It then places
 * itself by left and top margins in new RelativeLayout params, so it expects a RelativeLayout
 * parent.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.ruidalawmaster.common.util.DensityUtil2;

public class DragGroupView extends LinearLayout {
    private int downX;
    private int downY;
    private int maxBottom;
    private int maxRight;
    /**
     * Package-visible scratch bounds holding the last clamped move. Only left and top reach the
     * layout; right and bottom serve just for clamping.
     */
    int left, top, right, bottom;

    public DragGroupView(Context context) {
        this(context, null);
    }

    public DragGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGroupView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The bottom limit is the screen height less 70 pixels, and the right limit is the screen
        // width.
        maxBottom = dm.heightPixels - 70;
        maxRight = dm.widthPixels;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Base touch handling runs first, but its result is discarded. A disabled view still
        // returns false after that.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // 当用户点击到这个View上的时候
            case MotionEvent.ACTION_DOWN:
                //获取手指触摸的点距离屏幕左上角的坐标
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            // 手指在屏幕上移动的时候
            case MotionEvent.ACTION_MOVE:
                //两次点触屏幕的X坐标之差
                int moveX = (int) event.getRawX() - downX;
                int moveY = (int) event.getRawY() - downY;

                left = getLeft() + moveX;
                top = getTop() + moveY;
                right = getRight() + moveX;
                bottom = getBottom() + moveY;

                // Each clamp keeps the width or height unchanged. For example, with width 300 and
                // left at -20, left becomes 0 and right becomes 300. The right check runs after
                // the left one, so it wins if the view is wider than the screen.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > maxRight) {
                    right = maxRight;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > maxBottom) {
                    bottom = maxBottom;
                    top = bottom - getHeight();
                }

                // Fresh params are built on every move, with a size of 110 by 80 passed through
                // dip2px whatever the current width and height are.
                RelativeLayout.LayoutParams relayoutParams = new RelativeLayout.LayoutParams(DensityUtil2.dip2px(getContext(), 110.0F), DensityUtil2.dip2px(getContext(), 80.0F));

                relayoutParams.setMargins(left, top, 0, 0);
                this.setLayoutParams(relayoutParams);
                // Resets the reference point so the next move's delta is measured from this event,
                // not from the original down.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                break;
            default:
                break;
        }
        // Returning true for the down event is what keeps the following move events coming to this
        // view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means no child ever receives a touch, so a press anywhere on
        // the group starts a drag.
        return true;
    }
}
