package com.obdera.ruidalawmaster.personal.widget;

import android.view.View;
import android.widget.TextView;

/**
 * The right-hand button of a screen's title bar: hidden until the screen gives it something to
 * do.
 */
public class TitleRightButton {

    private final TextView button;

    public TitleRightButton(TextView button) {
        this.button = button;
    }

    /** Shows the button; a tap calls the listener. */
    public void setButtonClickListener(View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    public void setText(CharSequence text) {
        if (button != null) {
            button.setText(text);
        }
    }
}
