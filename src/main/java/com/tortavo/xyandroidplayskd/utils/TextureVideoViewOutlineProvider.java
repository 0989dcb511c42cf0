/*
 * Gives a view a rounded rectangle covering its whole area as its outline, so that a view clipped
 * to its outline is drawn with rounded corners.
 */
package com.tortavo.xyandroidplayskd.utils;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of a video view with the given radius (px).
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

    private final float mRadius;

    public TextureVideoViewOutlineProvider(float radius) {
        this.mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        int leftMargin = 0;
        int topMargin = 0;
        // With both margins at zero the rectangle is the full view, e.g. a 400x300 view gives
        // (0,0,400,300) with corners of mRadius pixels.
        Rect selfRect = new Rect(leftMargin, topMargin,
                rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);
        outline.setRoundRect(selfRect, mRadius);
    }
}
