/*
 * Puts a FixedIndicatorView inside a HorizontalScrollView and delegates every Indicator call to
 * it. The only additions are scrolling, which centres the selected tab, and fill-viewport handling
 * for split mode.
 */
package com.obdera.baseui.indicator.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;

/**
 * A tab strip that scrolls sideways when its tabs do not fit, keeping the selected tab in view.
 * With split auto on, tabs that fit share the width equally.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Split is off by default, so each tab takes its own width and the strip can grow wider
        // than this view and scroll.
        tabs = new FixedIndicatorView(context);
        tabs.setSplitAuto(false);
        addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        // With fill viewport on, a strip narrower than the view is stretched to the view's width,
        // so the weighted tabs share it. A strip that is wider still scrolls.
        setFillViewport(splitAuto);
        tabs.setSplitAuto(splitAuto);
    }

    @Override
    public void setTabProvider(TabProvider provider) {
        tabs.setTabProvider(provider);
    }

    @Override
    public void notifyDataSetChanged() {
        tabs.notifyDataSetChanged();
    }

    @Override
    public void setCurrentItem(int position) {
        tabs.setCurrentItem(position);
        // getChildAt returns null for an index out of range, so no scroll happens then.
        final View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Posted so that the scroll runs after the pending layout, when the tab's position is
            // known. The target centres the tab. For example, with a view width of 400, tab left
            // 500 and tab width 100, the target is 500 - 150 = 350. smoothScrollTo clamps the
            // value to the scrollable range.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    @Override
    public int getCurrentItem() {
        return tabs.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        tabs.onPageScrolled(position, positionOffset);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        tabs.setOnItemSelectListener(listener);
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        tabs.setOnTransitionListener(listener);
    }
}
