/*
 * Converts between dp and pixels using the system display metrics, and enlarges a child's touch
 * target by installing a TouchDelegate on its parent after layout.
 */
package com.obdera.dlconfig.common.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Screen density conversions and touch-area helpers.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /** dp to pixels at the screen's density */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for non-negative values: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** pixels to dp at the screen's density */
    public static int px2dp(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Widens the area that reacts to touches on a view by the given pixels on each side, through
     * a TouchDelegate on its parent.
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posted so it runs after the pending layout pass, when getHitRect returns real bounds in
        // the parent's coordinates. A parent holds only one TouchDelegate, so expanding a second
        // child of the same parent replaces the first.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
