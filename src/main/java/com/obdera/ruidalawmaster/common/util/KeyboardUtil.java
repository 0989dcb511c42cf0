/*
 * Wraps the system InputMethodManager for one view. Hiding works through the view's window token,
 * and showing works through the view itself after it takes focus. Both do nothing for a null view
 * or when the service is unavailable.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard show / hide.
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Hides the keyboard of the window the view is in. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The input method attaches to the focused view, so focus comes first. SHOW_IMPLICIT marks
        // the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
