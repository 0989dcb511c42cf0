/*
 * Hides the soft keyboard for an activity, using whichever window token is at hand.
 */
package com.obdera.ruidalawmaster.personal.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the keyboard of the screen's focused window. */
    public static void hide(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view supplies the window token instead.
            view = activity.getWindow().peekDecorView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
