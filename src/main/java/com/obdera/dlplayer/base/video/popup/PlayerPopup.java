/*
 * Base of the gesture popups. The constructor builds a non-touchable PopupWindow around one white
 * TextView. Subclasses call showText on each drag step, and dismiss() takes the popup down.
 */
package com.obdera.dlplayer.base.video.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small dark box shown in the middle of the player while a gesture changes something.
 */
abstract class PlayerPopup {

    protected final Context context;
    protected final TextView textView;
    private final PopupWindow window;

    PlayerPopup(Context context) {
        this.context = context;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        // 12dp in pixels: at density 2 that is 24px top and bottom and 48px at the sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0xaa000000));
        // The popup takes no touches, so they still reach the player views under it.
        window.setTouchable(false);
    }

    protected void showText(View anchor, CharSequence text) {
        textView.setText(text);
        // While the popup is shown only its text changes; the window is not placed again on each
        // drag step.
        if (window.isShowing()) {
            return;
        }
        View parent = anchor;
        if (parent == null && context instanceof android.app.Activity) {
            parent = ((android.app.Activity) context).getWindow().getDecorView();
        }
        // A view with no window token is not yet attached to a window, and showing against it
        // would fail, so the popup is skipped.
        if (parent != null && parent.getWindowToken() != null) {
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
