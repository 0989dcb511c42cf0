/*
 * Maps a button index to a stroke width by looking it up in a fixed table after clamping the
 * index.
 */
package com.tortavo.classboardsdk.utils;

/**
 * Stroke widths of the pen and the brush for the four thickness buttons (index 0..3).
 */
public class LineWidthUtils {

    private static final int[] PEN_WIDTHS = {2, 4, 6, 8};
    private static final int[] BRUSH_WIDTHS = {10, 20, 30, 40};

    public static int convertWidthByIndex(int index) {
        return PEN_WIDTHS[clamp(index)];
    }

    public static int convertBrushWidthByIndex(int index) {
        return BRUSH_WIDTHS[clamp(index)];
    }

    /**
     * Clamps to 0..3 using the pen table's length, which equals the brush table's. Index 7 gives 8
     * or 40, and -1 gives 2 or 10.
     */
    private static int clamp(int index) {
        return Math.max(0, Math.min(PEN_WIDTHS.length - 1, index));
    }
}
