/*
 * Watches every layout pass of the activity's content child. When the keyboard takes space it sets
 * that child's height to the visible window height, and otherwise restores the full root height.
 * assistActivity must run after setContentView, since it reads the first child of
 * android.R.id.content; with no child it does nothing.
 */
package com.tortavo.classcommonlib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the content of a full-screen activity when the soft keyboard shows, which
 * adjustResize does not do for full-screen windows.
 */
public class SoftHideKeyBoardUtil {

    private final View childOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    private boolean enable = true;

    public static SoftHideKeyBoardUtil assistActivity(Activity activity) {
        return new SoftHideKeyBoardUtil(activity);
    }

    /**
     * While disabled, keyboard changes do not resize the content.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        if (childOfContent == null) {
            frameLayoutParams = null;
            return;
        }
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        if (!enable) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        // Acts only when the visible height has changed since the last handled pass;
        // usableHeightPrevious starts at 0, so the first pass always applies.
        if (usableHeightNow != usableHeightPrevious && frameLayoutParams != null) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root height hidden is taken as the keyboard. A root of
            // 2000 and a visible height of 1200 differ by 800 > 500, so the child becomes 1200; a
            // visible height of 1900 restores 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
