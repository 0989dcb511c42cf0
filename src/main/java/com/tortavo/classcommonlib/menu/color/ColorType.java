/*
 * Integer codes for the eight palette colors, with black as 1 and the rest 2 to 8. They are codes,
 * not ARGB values.
 */
package com.tortavo.classcommonlib.menu.color;

public class ColorType {
    public static final int WHITE = 2;
    public static final int PINK = 3;
    public static final int RED = 4;
    public static final int YELLOW = 5;
    public static final int GREEN = 6;
    public static final int BLUE = 7;
    public static final int PURPLE = 8;
    public static final int BLACK = 1;
}
