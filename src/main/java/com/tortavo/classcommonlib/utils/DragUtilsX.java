/*
 * Subclass of DragUtils that adds nothing; the constructor passes the view straight to it.
 */
package com.tortavo.classcommonlib.utils;

import android.view.View;

/**
 * Drag helper for views whose drag area is limited to the parent bounds.
 */
public class DragUtilsX extends DragUtils {

    public DragUtilsX(View view) {
        super(view);
    }
}
