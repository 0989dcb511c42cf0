/*
 * Static helpers that read the screen size from the context's display metrics and the size from a
 * measure spec. Width and height use the same rule.
 */
package com.tortavo.classcommonlib.barragemodule.utils;

import android.content.Context;
import android.view.View;

/**
 * Screen and measure-spec helpers of the barrage view.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int measureWidth(int measureSpec) {
        return measure(measureSpec);
    }

    public static int measureHeight(int measureSpec) {
        return measure(measureSpec);
    }

    /**
     * Returns the spec's size for both EXACTLY and AT_MOST, so the view takes the whole bound.
     * UNSPECIFIED gives 0, because the size in such a spec sets no limit.
     */
    private static int measure(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return 0;
        }
        return size;
    }
}
