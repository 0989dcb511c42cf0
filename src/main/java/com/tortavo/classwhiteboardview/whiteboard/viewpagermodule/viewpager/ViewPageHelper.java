package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.viewpager;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Installs an {@link MScroller} into a ViewPager so that page turns can skip the animation.
 */
public class ViewPageHelper {

    private final ViewPager viewPager;
    private final MScroller scroller;

    public ViewPageHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.scroller = new MScroller(viewPager.getContext());
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MScroller getScroller() {
        return scroller;
    }

    public void setCurrentItem(int item, boolean smooth) {
        scroller.setNoDuration(!smooth);
        viewPager.setCurrentItem(item, smooth);
        scroller.setNoDuration(false);
    }
}
