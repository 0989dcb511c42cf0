/*
 * Draws one oval dot per emoji page and gives the selected page a darker color. init rebuilds the
 * row from scratch and selects the first dot. updateIndicator keeps the existing dots, hides those
 * past the new count, adds dots when more are needed, and then selects the first. One selectTo
 * repaints every dot, while the two-argument form repaints only the old and new ones.
 */
package com.tortavo.classcommonlib.chatmodule.emoj;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of page dots under the emoji pager.
 */
public class ImEmojIndicatorView extends LinearLayout {

    private final List<ImageView> dotViews = new ArrayList<>();
    private int dotSize;
    private int selected;

    public ImEmojIndicatorView(Context context) {
        this(context, null);
    }

    public ImEmojIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 6 dp to pixels, rounding by adding 0.5 before truncating. At density 2.0 this
        // gives 12 px, and at 2.75 it gives 16.5 + 0.5, so 17 px.
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds a fresh drawable on every call, so no two dots share drawable state.
     */
    private GradientDrawable dot(boolean on) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(on ? Color.parseColor("#808080") : Color.parseColor("#D5D5D5"));
        d.setSize(dotSize, dotSize);
        return d;
    }

    public void init(int count) {
        removeAllViews();
        dotViews.clear();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            // A margin of one dot size on each side leaves two dot sizes between neighbouring
            // dots.
            lp.leftMargin = dotSize;
            lp.rightMargin = dotSize;
            iv.setLayoutParams(lp);
            iv.setImageDrawable(dot(i == 0));
            addView(iv);
            dotViews.add(iv);
        }
        selected = 0;
    }

    public void updateIndicator(int count) {
        for (int i = 0; i < dotViews.size(); i++) {
            // Dots past the count are set to GONE rather than removed, so a later larger count
            // reuses them before creating new ones.
            dotViews.get(i).setVisibility(i < count ? VISIBLE : GONE);
        }
        if (count > dotViews.size()) {
            for (int i = dotViews.size(); i < count; i++) {
                ImageView iv = new ImageView(getContext());
                LayoutParams lp = new LayoutParams(dotSize, dotSize);
                lp.leftMargin = dotSize;
                lp.rightMargin = dotSize;
                iv.setLayoutParams(lp);
                iv.setImageDrawable(dot(false));
                addView(iv);
                dotViews.add(iv);
            }
        }
        // Every count change resets the selection to the first page.
        selectTo(0);
    }

    public void selectTo(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setImageDrawable(dot(i == position));
        }
        selected = position;
    }

    /**
     * Repaints only the two dots involved, so it relies on startPosition being the dot currently
     * drawn as selected. An index out of range is skipped, but selected is stored anyway.
     */
    public void selectTo(int startPosition, int targetPosition) {
        if (startPosition >= 0 && startPosition < dotViews.size()) {
            dotViews.get(startPosition).setImageDrawable(dot(false));
        }
        if (targetPosition >= 0 && targetPosition < dotViews.size()) {
            dotViews.get(targetPosition).setImageDrawable(dot(true));
        }
        selected = targetPosition;
    }
}
