/*
 * RelativeLayout that can move a child to the end of its child list, which makes it draw last and
 * so on top of its siblings. moveChildToLast does this by swapping the child with its next
 * neighbour one step at a time, using detach and attach calls that this class widens to public.
 */
package com.obdera.ruidalawmaster.personal.widget;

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

    /**
     * Re-declared public to widen the protected ViewGroup methods; behaviour is unchanged.
     */
    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /**
     * 将传入的子view，移动到最后
     */
    public void moveChildToLast(View view) {
        int index = indexOfChild(view);
        // Number of children after the view, which is also the number of swaps; e.g. 4 children
        // with the view at index 1 gives 2.
        int count = getChildCount() - 1 - index;
        //需要将该视图下面的控件向前移动
        for (int i = 0; i < count; i++) {
            //指定位置的下一个控件也要进行改变
            int currentIndex = indexOfChild(view);
            View nextView = getChildAt(1 + currentIndex);
            // Detaches the higher index first so currentIndex still points at the view; these are
            // the int overloads, not the overridden View ones.
            detachViewFromParent(currentIndex + 1);
            detachViewFromParent(currentIndex);
            attachViewToParent(nextView, currentIndex, nextView.getLayoutParams());
            // Re-attaching the neighbour before the view completes one swap, moving the view up by
            // one index.
            attachViewToParent(view, currentIndex + 1, view.getLayoutParams());
        }
        // Detach and attach do not redraw, so an explicit invalidate is needed to show the new
        // order.
        invalidate();
    }

    private void initView(Context context) {

    }
}
