/*
 * Holds one shared duration constant, ADD_MARK_DURATION, of 1000.
 */
package com.tortavo.classcommonlib.ui.dots;

public class DotMarkConstant {
    public static final int ADD_MARK_DURATION = 1000;
}
