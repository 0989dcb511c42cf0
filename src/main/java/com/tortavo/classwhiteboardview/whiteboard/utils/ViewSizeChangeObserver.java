/*
 * Reports a view's size to a callback whenever a global layout pass shows a new width, height or
 * bottom of the visible window frame. getInstance returns a new observer each time, so every
 * listener keeps its own last-seen values.
 */
package com.tortavo.classwhiteboardview.whiteboard.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewSizeChangeObserver {

    /**
     * -1 never matches a real size, so the first non-empty layout always reports.
     */
    private int viewW = -1;
    private int viewH = -1;

    public static ViewSizeChangeObserver getInstance() {
        return new ViewSizeChangeObserver();
    }

    private int displayHeight = -1;

    public void listener(final View view, final ViewSizeChangeListener viewSizeChangeListener) {
        if (view == null || viewSizeChangeListener == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Zero-sized layouts, such as those before the view is measured, are skipped and
                // leave the stored values unchanged.
                int wh = view.getWidth() * view.getHeight();
                if (wh == 0) {
                    return;
                }
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                // A change in only the window bottom still calls back, with the same width and
                // height as before.
                if (viewW != view.getWidth() ||
                        viewH != view.getHeight() ||
                        displayHeight != r.bottom) {
                    displayHeight = r.bottom;
                    viewW = view.getWidth();
                    viewH = view.getHeight();
                    if (viewSizeChangeListener != null) {
                        viewSizeChangeListener.viewSize(viewW, viewH);
                    }
                }
            }
        });
    }


    public interface ViewSizeChangeListener {
        void viewSize(int w, int h);
    }


}
