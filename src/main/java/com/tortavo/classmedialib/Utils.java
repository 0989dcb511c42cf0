/*
 * Converts between dp and px using the display density, adding 0.5 before the int cast to round to
 * the nearest whole value.
 */
package com.tortavo.classmedialib;

import android.content.Context;

/**
 * Dimension helpers of the media views.
 */
public class Utils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
