/*
 * Lays out children in rows like wrapped text: each child sits to the right of the previous one,
 * and a child that would pass the right edge starts a new row below the tallest child of the
 * current row.
 */
package com.tortavo.classmedialib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomLayout extends ViewGroup {
    private static final String TAG = "CustomLayout";

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomLayout(Context context, AttributeSet attributeSet, int defStype) {
        super(context, attributeSet, defStype);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the parent's specs, but this view's own size comes only
        // from those specs and the suggested minimum.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean isChanged, int l, int t, int w, int h) {
        int cl = 0;
        int ct = 0;
        int cr;
        int cb;
        int cw;
        int ch;
        // tallest child in the current row
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            cw = childView.getMeasuredWidth();
            ch = childView.getMeasuredHeight();
            // A child at the start of a row is placed there even when it is wider than the view.
            // Example with width 300: widths 120, 120, 120 and heights 50, 80, 40 put the first
            // two at y 0 and wrap the third to y 80.
            if (cl == 0 || cl + cw <= getWidth()) {
                cr = cl + cw;
                cb = ct + ch;
            } else {
                ct += lineHeight;
                cl = 0;
                lineHeight = 0;
                cr = cl + cw;
                cb = ct + ch;
            }
            if (ch > lineHeight) {
                lineHeight = ch;
            }
            childView.layout(cl, ct, cr, cb);
            cl += cw;
        }
    }
}
