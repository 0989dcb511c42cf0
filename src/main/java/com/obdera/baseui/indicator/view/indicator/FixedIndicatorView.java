/*
 * Horizontal LinearLayout that holds one tab view per provider position. The class keeps two kinds
 * of state. currentItem is the selected tab. scrollPosition and scrollOffset describe where the
 * pager is while a page slides. Page-scroll calls update the sliding state, which drives both the
 * per-tab text transition and the bar drawn in dispatchDraw. A tab tap goes through setCurrentItem
 * and then the item-select listener.
 */
package com.obdera.baseui.indicator.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;

/**
 * A tab strip whose tabs share the width equally (or, with split auto off, take their own width),
 * with a slide bar under the selected tab that follows the pages as they slide.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private TabProvider provider;
    private OnItemSelectListener itemSelectListener;
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private boolean splitAuto = true;
    /**
     * Selected tab index. The sliding state below is reset to it whenever the selection changes.
     */
    private int currentItem;
    /**
     * Left page of the current slide. Together with scrollOffset it places the bar between this
     * tab and the next one.
     */
    private int scrollPosition;
    private float scrollOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Clears the ViewGroup default of skipping its own drawing.
        setWillNotDraw(false);
    }

    @Override
    public void setTabProvider(TabProvider provider) {
        this.provider = provider;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the tabs from the provider, reusing the existing child at each index as the
        // convertView.
        int count = provider == null ? 0 : provider.getCount();
        // Removes surplus children from the end backwards, so the indices that are still to be
        // removed stay valid.
        for (int i = getChildCount() - 1; i >= count; i--) {
            removeViewAt(i);
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = provider.getView(i, old, this);
            // If the provider returned a different view, it replaces the old child at the same
            // index; a reused view only gets fresh layout parameters.
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(tab, i, tabParams());
            } else {
                tab.setLayoutParams(tabParams());
            }
            final int position = i;
            // The listener is rebound on every rebuild so that the captured position always
            // matches the tab's current index.
            tab.setOnClickListener(v -> selectByUser(position));
        }
        // Keeps the selection in range after the data shrinks. For example, with currentItem 5 and
        // count 3 it becomes 2, and with count 0 it becomes 0.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTransition();
        invalidate();
    }

    /**
     * Width 0 with weight 1 makes all tabs share the strip equally. Otherwise each tab takes its
     * own width. A fresh object is returned on each call, so no two tabs share one.
     */
    private LayoutParams tabParams() {
        return splitAuto ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void selectByUser(int position) {
        // Captured before setCurrentItem overwrites it, so the listener receives the real previous
        // index. The listener fires even when the same tab is tapped again.
        int pre = currentItem;
        setCurrentItem(position);
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(getChildAt(position), position, pre);
        }
    }

    /**
     * Reapplies layout parameters to the existing tabs. Tabs added later get them from tabParams
     * in notifyDataSetChanged.
     */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    @Override
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored, which includes every call made while there are no
        // tabs yet.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentItem = position;
        scrollPosition = position;
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        updateTransition();
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTransition();
        invalidate();
    }

    /**
     * Only the current tab and the next one get a non-zero share. For example, with scrollPosition
     * 1 and offset 0.3, tab 1 gets 0.7, tab 2 gets 0.3 and every other tab gets 0.
     */
    private void updateTransition() {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            float percent = 0f;
            if (i == scrollPosition) {
                percent = 1f - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            }
            transitionListener.onTransition(getChildAt(i), i, percent);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        updateTransition();
    }

    /**
     * Children are drawn first, so the bar is painted over them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition < 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float centerX = (tab.getLeft() + tab.getRight()) / 2f;
        int tabWidth = tab.getWidth();
        // Moves the centre and width linearly towards the next tab. For example, with centres 50
        // and 150, widths 100 and 140, and offset 0.25, the bar centre is 75 and the width is 100
        // + (int) 10 = 110.
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            centerX += (nextCenter - centerX) * scrollOffset;
            tabWidth += (int) ((next.getWidth() - tabWidth) * scrollOffset);
        }
        scrollBar.draw(canvas, centerX, tabWidth, getHeight());
    }
}
