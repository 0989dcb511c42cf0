/*
 * Turns a view's touch stream into margin changes. A press records the raw screen point, and moves
 * are ignored until they pass the touch slop. After that, each move shifts the left (or right) and
 * top margins by the finger's travel and clamps them to the bounds. Release ends the gesture as
 * either a drag or a click, and the down point, last point and moved flag are reset on every
 * press.
 */
package com.tortavo.classcommonlib.ui.drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Moves a view inside its parent by changing its margins while the user drags it.
 * With {@code fromRight} the view is positioned by its right margin instead of its left one.
 */
class DragTouchHelper {

    private final View view;
    private final boolean fromRight;
    /**
     * Platform distance in pixels a finger may wander before a press counts as a drag.
     */
    private final int touchSlop;
    /**
     * Area from updateBounds; 0 or less on an axis makes getParentW/getParentH fall back to the
     * parent's current size.
     */
    private int parentW;
    private int parentH;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    /**
     * Set only when a gesture with a real move ends; cleared only through setUserDragged.
     */
    private boolean userDragged;
    private boolean canDrag = true;
    private OnDragViewListener listener;
    private int overTop;

    DragTouchHelper(View view, boolean fromRight) {
        this.view = view;
        this.fromRight = fromRight;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    void setListener(OnDragViewListener listener) {
        this.listener = listener;
    }

    void setOverTop(int overTop) {
        // A negative size is stored as 0, and the view is re-clamped so the new limit applies at
        // once.
        this.overTop = Math.max(0, overTop);
        clampIntoBounds();
    }

    void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    boolean isCanDrag() {
        return canDrag;
    }

    void setUserDragged(boolean userDragged) {
        this.userDragged = userDragged;
    }

    boolean isUserDragged() {
        return userDragged;
    }

    int getParentW() {
        if (parentW <= 0 && view.getParent() instanceof View) {
            return ((View) view.getParent()).getWidth();
        }
        return parentW;
    }

    int getParentH() {
        if (parentH <= 0 && view.getParent() instanceof View) {
            return ((View) view.getParent()).getHeight();
        }
        return parentH;
    }

    /**
     * New bounds of the area the view may move in; a view that is now outside is pulled back in.
     */
    void updateBounds(int w, int h) {
        parentW = w;
        parentH = h;
        clampIntoBounds();
    }

    boolean onTouchEvent(MotionEvent event) {
        if (!canDrag) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger,
                // which would shift view-local coordinates.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                if (listener != null) {
                    listener.onDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getRawX();
                float y = event.getRawY();
                if (!moved && !isPastSlop(event)) {
                    return true;
                }
                moved = true;
                // Whole pixels are moved and lastX advances by the same amount, so the fraction
                // carries into the next event: with lastX 100 and x 103.7 the view moves 3 px and
                // lastX becomes 103, keeping the 0.7.
                int dx = (int) (x - lastX);
                int dy = (int) (y - lastY);
                moveBy(dx, dy);
                lastX += dx;
                lastY += dy;
                if (listener != null) {
                    listener.dragMoving();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or cancel after a real move counts as a drag; a release without one is
                // a click that fires onClick and performClick, and a cancel without a move fires
                // nothing.
                if (moved) {
                    userDragged = true;
                    if (listener != null) {
                        listener.dragMoveEnd();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onClick();
                    }
                    view.performClick();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the event lies a touch slop or more from the last down point on either axis, as a
     * drag does.
     */
    boolean isPastSlop(MotionEvent event) {
        return Math.abs(event.getRawX() - downX) >= touchSlop || Math.abs(event.getRawY() - downY) >= touchSlop;
    }

    private void moveBy(int dx, int dy) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (fromRight) {
            // With fromRight, moving right shrinks the right margin, hence the subtraction.
            lp.rightMargin -= dx;
        } else {
            lp.leftMargin += dx;
        }
        lp.topMargin += dy;
        clamp(lp);
        view.setLayoutParams(lp);
    }

    private void clampIntoBounds() {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        clamp(lp);
        view.setLayoutParams(lp);
    }

    private void clamp(ViewGroup.MarginLayoutParams lp) {
        int pw = getParentW();
        int ph = getParentH();
        int w = view.getWidth();
        int h = view.getHeight();
        if (pw > 0) {
            // The horizontal margin stays in 0..area width minus view width: a 1080 px area and a
            // 200 px view allow 0..880. A view wider than the area is held at 0.
            int maxX = Math.max(0, pw - w);
            if (fromRight) {
                lp.rightMargin = Math.max(0, Math.min(lp.rightMargin, maxX));
            } else {
                lp.leftMargin = Math.max(0, Math.min(lp.leftMargin, maxX));
            }
        }
        if (ph > 0) {
            // The top margin may go overTop pixels above the area but never below its bottom, e.g.
            // -40..1720 for overTop 40, area 1920 and view 200.
            lp.topMargin = Math.max(-overTop, Math.min(lp.topMargin, Math.max(0, ph - h)));
        }
    }
}
