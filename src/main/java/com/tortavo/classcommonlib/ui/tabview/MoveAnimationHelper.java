/*
 * Places a tab underline by translationX. The first selection jumps straight there, and later ones
 * animate over 200 ms from wherever the line currently is.
 */
package com.tortavo.classcommonlib.ui.tabview;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides the underline of a tab bar to the selected tab. The bar is {@code width} wide and split
 * evenly into {@code count} tabs; the line is {@code lineWidth} wide and centred under its tab.
 */
public class MoveAnimationHelper {

    private static final long DURATION = 200;

    private final View line;
    private final int count;
    private final int lineWidth;
    private final int width;
    private int current = -1;

    public MoveAnimationHelper(View line, int count, int lineWidth, int width) {
        this.line = line;
        // A count below 1 becomes 1 so targetX never divides by zero.
        this.count = Math.max(count, 1);
        this.lineWidth = lineWidth;
        this.width = width;
    }

    private float targetX(int index) {
        float tabWidth = (float) width / count;
        // With width 1000, count 4 and lineWidth 50, each tab is 250 wide and index 2 gives 500 +
        // 100 = 600.
        return index * tabWidth + (tabWidth - lineWidth) / 2f;
    }

    public void startAnimation(int index) {
        // Out-of-range indexes and a missing line are ignored, leaving current unchanged.
        if (line == null || index < 0 || index >= count) {
            return;
        }
        float to = targetX(index);
        if (current < 0) {
            line.setTranslationX(to);
        } else {
            ObjectAnimator.ofFloat(line, "translationX", line.getTranslationX(), to).setDuration(DURATION).start();
        }
        current = index;
    }
}
