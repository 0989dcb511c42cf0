/*
 * Detects soft keyboard changes by listening to global layouts on the activity's decor view.
 * Keyboard height is the decor height minus the bottom of the visible frame. The keyboard counts
 * as hidden when the visible part exceeds 80% of the height. The listener is called only when that
 * hidden state flips, and keyIsHiden holds the state between layouts.
 */
package com.tortavo.classcommonlib.chatmodule;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardUtil {
    //判断键盘的状态，true为隐藏键盘状态，false为显示键盘状态
    public boolean keyIsHiden =true;
    public void observeSoftKeyboard(final Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom;
                int height = decorView.getHeight();
                int keyboardHeight = height - displayHeight;
                // Layouts that leave the computed height unchanged are ignored.
                if (previousKeyboardHeight != keyboardHeight) {
                    // For a 2000 px decor view, a visible bottom of 1900 gives 0.95, so the
                    // keyboard is hidden at 100 px. A bottom of 1600 gives exactly 0.8, which
                    // counts as shown.
                    boolean hide = (double) displayHeight / height > 0.8;
                    if(keyIsHiden == hide){
                        return;
                    }
                    keyIsHiden = hide;
                    if (listener != null) {
                        listener.onSoftKeyBoardChange(keyboardHeight, !hide);
                    }
                }
                previousKeyboardHeight = keyboardHeight;
            }
        });

    }

    /**
     * Restores the hidden starting state, so the next layout that finds a hidden keyboard is not
     * reported and the next opening is.
     */
    public void reSet(){
        keyIsHiden = true;
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean isShow);
    }
}
