package com.obdera.ruidalawmaster.home.view.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The subject chooser that drops down under the title bar of the old home screens; it fills the
 * rest of the screen with the given content (the subject grid over a dimmed backdrop).
 */
public class SubjectPopupWindow extends PopupWindow {

    public SubjectPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
