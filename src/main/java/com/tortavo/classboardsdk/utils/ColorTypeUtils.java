/*
 * Maps small color type codes to ARGB color ints.
 */
package com.tortavo.classboardsdk.utils;

import android.graphics.Color;

public class ColorTypeUtils {

    /**
     * Types 1 to 8 each map to a fixed hex color, so type 4 gives Color.parseColor("#FD2C0A"). Any
     * other value is returned unchanged, so an ARGB int passes straight through.
     */
    public static int typeToColor(int type) {
        int color = type;
        if (type == 2) {
            color = Color.parseColor("#FFFFFF");
        }else if (type == 3) {
            color = Color.parseColor("#FF9B9E");
        }else if (type == 4) {
            color = Color.parseColor("#FD2C0A");
        }else if (type == 5) {
            color = Color.parseColor("#FFD400");
        }else if (type == 6) {
            color = Color.parseColor("#98CD47");
        }else if (type ==7) {
            color = Color.parseColor("#0097F0");
        }else if (type ==8) {
            color = Color.parseColor("#8B6DC2");
        }else if (type ==1) {
            color = Color.parseColor("#000000");
        }
        return color;
    }
}
