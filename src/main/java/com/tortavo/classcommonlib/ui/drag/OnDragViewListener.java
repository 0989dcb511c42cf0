/*
 * Callbacks a DragTouchHelper fires during one gesture: press, tap, each drag step, drag end.
 */
package com.tortavo.classcommonlib.ui.drag;

/**
 * Events of a draggable view: a press, a tap without move, moving, and the end of a move.
 */
public interface OnDragViewListener {
    void onClick();

    void onDown();

    void dragMoving();

    void dragMoveEnd();
}
