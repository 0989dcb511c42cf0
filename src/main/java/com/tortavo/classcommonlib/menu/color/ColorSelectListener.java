/*
 * Receives chosen ARGB colors and thickness indexes 0 to 3 from ColorShowPop.
 */
package com.tortavo.classcommonlib.menu.color;

public interface ColorSelectListener {
    void onChoose(int color);
    void onThickness(int type);
}
