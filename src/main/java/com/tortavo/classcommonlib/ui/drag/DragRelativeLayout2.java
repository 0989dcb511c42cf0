/*
 * Lets the user drag this RelativeLayout by its own body. It keeps its place in the left and top
 * margins through a DragTouchHelper built with fromRight false, and the public setters only
 * forward to that helper. Children get touches first. Once a move passes the touch slop the layout
 * intercepts the gesture, and its onTouchEvent then feeds the helper, which moves the view, clamps
 * it and reports to the listener.
 */
package com.tortavo.classcommonlib.ui.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that the user can drag inside the area set with {@link #updateCanDranPos(int, int)}. Used for tool boxes that are dragged by their own body.
 */
public class DragRelativeLayout2 extends RelativeLayout {

    private DragTouchHelper dragHelper;

    public DragRelativeLayout2(Context context) {
        super(context);
        init();
    }

    public DragRelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragRelativeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only the first call creates the helper, so the repeated init calls in every entry point
        // keep its state.
        if (dragHelper == null) {
            dragHelper = new DragTouchHelper(this, false);
        }
    }

    public void setDragFrameListener(OnDragViewListener listener) {
        init();
        dragHelper.setListener(listener);
    }

    public void setCanDrag(boolean canDrag) {
        init();
        dragHelper.setCanDrag(canDrag);
    }

    /**
     * Whether the user has moved the view since the flag was last cleared.
     */
    public boolean isUserDraded() {
        init();
        return dragHelper.isUserDragged();
    }

    public void setUserDraded(boolean userDraded) {
        init();
        dragHelper.setUserDragged(userDraded);
    }

    /**
     * Sets the area the margins are clamped to and pulls the view back inside at once; 0 or less
     * on an axis falls back to the parent's current size.
     */
    public void updateCanDranPos(int w, int h) {
        init();
        dragHelper.updateBounds(w, h);
    }

    /**
     * How far (px) the view may be moved above the top of its area.
     */
    public void setCanMoveOverTopBoundSize(int size) {
        init();
        dragHelper.setOverTop(size);
    }

    public int getParentW() {
        init();
        return dragHelper.getParentW();
    }

    public int getParentH() {
        init();
        return dragHelper.getParentH();
    }

    public int getW() {
        return getWidth();
    }

    public int getH() {
        return getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        init();
        if (!dragHelper.isCanDrag()) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper records the start point and fires onDown, but returning false lets the press
        // still reach the children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragHelper.onTouchEvent(ev);
            return false;
        }
        // Steals the gesture only past the touch slop; later events of the gesture then arrive at
        // onTouchEvent below.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return dragHelper.isPastSlop(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        init();
        if (dragHelper.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
