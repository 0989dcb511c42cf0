/*
 * Finds a tab's text view by a depth-first search and sets its colour by blending the unselected
 * and selected colours channel by channel. Both colours are 0 until setColor is called.
 */
package com.obdera.baseui.indicator.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Colours a tab's text between the selected and the unselected colour as the pages slide: the
 * tab's own TextView, or the first TextView inside it.
 */
public class OnTransitionTextListener {

    private int selectColor;
    private int unSelectColor;

    /**
     * Returns this so that it can be chained when the listener is created.
     */
    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** {@code selectPercent}: 1 for the selected tab, 0 for the others, in between while sliding. */
    public void onTransition(View tab, int position, float selectPercent) {
        TextView text = findTextView(tab);
        if (text != null) {
            text.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        }
    }

    /**
     * Depth-first, in child order: the first TextView found wins. A tab with no TextView is left
     * unchanged.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each of the alpha, red, green and blue channels is interpolated linearly, with percent
     * clamped to 0..1. For example, halfway from 0xFF000000 to 0xFFFFFFFF each colour channel
     * becomes (int) 127.5 = 127. Alpha uses >>> so that the sign bit does not spread.
     */
    private static int blend(int from, int to, float percent) {
        float p = Math.max(0f, Math.min(1f, percent));
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * p);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * p);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * p);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * p);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
