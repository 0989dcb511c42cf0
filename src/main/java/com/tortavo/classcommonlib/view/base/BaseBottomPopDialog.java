/*
 * Bottom-anchored variant of BaseParentDialog. It returns BOTTOM from getGravity, which the parent
 * constructor reads, and then widens the window to full width with content height.
 */
package com.tortavo.classcommonlib.view.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Pop-up dialog that sits at the bottom of the screen, full width.
 */
public abstract class BaseBottomPopDialog extends BaseParentDialog {

    public BaseBottomPopDialog(Context context) {
        super(context);
        // This runs after the parent constructor has created the dialog and called initView, and
        // setWidthAndHeight can still override this size later.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
