/*
 * A ViewPager whose swiping can be switched off: when isSlide is false, both touch methods return
 * false, so it neither takes touches from its children nor drags pages, while setCurrentItem still
 * changes pages.
 */
package com.tortavo.classcommonlib.ui.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 是否可滑动的ViewPager
 */
public class ViewPagerSlide extends ViewPager {

    /**
     * False by default, so swiping is off until setSlide(true).
     */
    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置此方法来确定是否能够滑动 fasle为不滑动，true为滑动
     */
    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}
