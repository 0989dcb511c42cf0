/*
 * A ViewPager that drops all touch input while canScroll is false, which is the default. Page
 * changes made with setCurrentItem still work.
 */
package com.obdera.baseui.indicator.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (pages then change only through the tabs).
 * Swiping is off until {@link #setCanScroll(boolean)} turns it on.
 */
public class SViewPager extends ViewPager {

    private boolean canScroll;

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, the pager never intercepts touches, so its children still receive
        // them.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when swiping is off tells the system the pager did not consume the
        // event.
        return canScroll && super.onTouchEvent(ev);
    }
}
