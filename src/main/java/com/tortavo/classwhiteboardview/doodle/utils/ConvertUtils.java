package com.tortavo.classwhiteboardview.doodle.utils;

/**
 * Colour conversions of the doodle module.
 */
public class ConvertUtils {

    /**
     * Android colour int to "#AARRGGBB" text (what Color.parseColor reads back).
     */
    public static String getStrColor(int color) {
        return String.format("#%08X", color);
    }
}
