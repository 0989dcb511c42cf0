/*
 * Contract between a tab strip and IndicatorViewPager. The strip builds its tabs from a
 * TabProvider, reports tab taps through OnItemSelectListener, and takes selection and page-scroll
 * updates from the pager.
 */
package com.obdera.baseui.indicator.view.indicator;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;

/**
 * A tab strip that {@link IndicatorViewPager} links to a ViewPager.
 */
public interface Indicator {

    interface OnItemSelectListener {
        /**
         * select is the tapped tab and preSelect the tab selected before the tap; the two can be
         * equal.
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Supplies the tab views. */
    interface TabProvider {
        int getCount();

        /**
         * convertView is the tab view currently at that position, or null. Returning the same view
         * lets FixedIndicatorView keep it instead of replacing it.
         */
        View getView(int position, View convertView, android.view.ViewGroup container);
    }

    void setTabProvider(TabProvider provider);

    void notifyDataSetChanged();

    void setCurrentItem(int position);

    int getCurrentItem();

    /**
     * positionOffset runs from 0 to 1 as the page at position slides towards position + 1.
     */
    void onPageScrolled(int position, float positionOffset);

    void setOnItemSelectListener(OnItemSelectListener listener);

    void setScrollBar(ColorBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener listener);
}
