/*
 * Paints a filled rectangle in one colour. Its width is either the tab's width or a fixed width
 * capped at the tab's width. It is centred at the x position and rests on the bottom edge that the
 * indicator passes in.
 */
package com.obdera.baseui.indicator.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The slide bar drawn under the selected tab: a bar of one colour and height; as wide as the tab
 * unless a width is set, centred under it.
 */
public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int height;
    /**
     * 0 means the bar follows the tab's width.
     */
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    /** Width under a tab {@code tabWidth} wide. */
    public int getWidth(int tabWidth) {
        // For example, with width 60, a tab 100 wide gives 60 and a tab 40 wide gives 40.
        return width > 0 ? Math.min(width, tabWidth) : tabWidth;
    }

    /** Draws the bar centred on {@code centerX}, resting on {@code bottom}. */
    public void draw(Canvas canvas, float centerX, int tabWidth, int bottom) {
        float half = getWidth(tabWidth) / 2f;
        // The rectangle spans from bottom - height down to bottom.
        canvas.drawRect(centerX - half, bottom - height, centerX + half, bottom, paint);
    }
}
