/*
 * Shares touch gestures with a scrolling parent by steering the parent's interception per gesture.
 * On touch down the start point is recorded and the parent is blocked; each move compares total
 * horizontal and vertical travel from that point. Horizontal-dominant moves release the parent
 * only until vertical travel has won once in the gesture, after which the parent stays blocked. Up
 * and cancel release the parent and reset the flag.
 */
package com.obdera.ruidalawmaster.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 根据滑动方向决定是否允许父控件拦截触摸事件
 */
public class LRecyclerView2 extends LRecyclerView {
    private int startX = 0;
    private int startY = 0;
    private boolean beginScrolll = false;

    public LRecyclerView2(Context context) {
        super(context);
    }

    public LRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int disX = Math.abs(endX - startX);
                int disY = Math.abs(endY - startY);
                // Distances are measured from the down point, not the previous move: after 30 px
                // right and 10 px down the parent is allowed to intercept.
                if (disX > disY) {

                    if (!beginScrolll) {
                        getParent().requestDisallowInterceptTouchEvent(false);

                    }

                } else {

                    beginScrolll = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                beginScrolll = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                beginScrolll = false;
                break;

            default:
                break;
        }

        // Every event still reaches LRecyclerView; only the parent's interception is changed here.
        return super.dispatchTouchEvent(ev);
    }


}
