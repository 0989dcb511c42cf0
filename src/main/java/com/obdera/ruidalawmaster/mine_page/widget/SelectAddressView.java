/*
 * A RelativeLayout that can move one child to the end of its child order, so it is drawn last and
 * appears above overlapping siblings. Both moveToTop methods shift the child one place at a time
 * by swapping it with its next sibling. The overrides only widen detach and attach access to
 * public.
 */
package com.obdera.ruidalawmaster.mine_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SelectAddressView extends RelativeLayout {

    public SelectAddressView(Context context) {
        super(context);
        initView(context);
    }

    public SelectAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /**
     * 从底部到顶部
     *
     * @param pos
     */
    public void moveToTop(int pos) {
        View v = getChildAt(pos);
        // The number of swaps needed. With four children and pos 1, two swaps turn A,B,C,D into
        // A,C,B,D and then A,C,D,B. For the last child the count is zero.
        int number = getChildCount() - 1 - pos;
        for (int i = 0; i < number; i++) {
            int index = indexOfChild(v);
            View viewReplaceTop = getChildAt(index + 1);
            // The higher index is detached first, so removing it does not shift v's index; the two
            // views are then reattached in swapped order.
            detachViewFromParent(index + 1);
            detachViewFromParent(index);
            attachViewToParent(viewReplaceTop, index, viewReplaceTop.getLayoutParams());
            attachViewToParent(v, index + 1, v.getLayoutParams());
        }
        // Detach and attach calls make no redraw request, so the new order is drawn only after
        // this call.
        invalidate();
    }

    /**
     * 从底部到顶部
     *
     * @param view
     */
    public void moveToTop(View view) {
        // The view must already be a child of this layout; from its current index, the same swaps
        // run as in the index-based overload.
        int pos = indexOfChild(view);
        int number = getChildCount() - 1 - pos;
        for (int i = 0; i < number; i++) {
            int index = indexOfChild(view);
            View viewReplaceTop = getChildAt(index + 1);
            detachViewFromParent(index + 1);
            detachViewFromParent(index);
            attachViewToParent(viewReplaceTop, index, viewReplaceTop.getLayoutParams());
            attachViewToParent(view, index + 1, view.getLayoutParams());
        }
        invalidate();
    }

    private void initView(Context context) {

    }
}
