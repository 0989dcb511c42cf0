/*
 * Renders a laid-out view into a new ARGB_8888 bitmap of its current size; a null view, or one
 * with zero width or height, gives null.
 */
package com.tortavo.classcommonlib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap.
 */
public class ScreenShotUtils {

    /**
     * Captures the view on a transparent background.
     */
    public static Bitmap getViewGroupBitmapNoBg(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap starts transparent, so anything the view leaves unpainted stays transparent.
        view.draw(canvas);
        return bitmap;
    }
}
