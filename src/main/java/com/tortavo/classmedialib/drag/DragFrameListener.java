/*
 * Plain class with no state, and every default body is empty, so an anonymous subclass may
 * override any subset of the callbacks.
 */
package com.tortavo.classmedialib.drag;

/**
 * Events of a draggable video window. Only the events a listener cares about need overriding.
 */
public abstract class DragFrameListener {

    /**
     * The window was tapped; uid is the user whose video it shows.
     */
    public void onClick(String uid) {
    }

    public void dragDown() {
    }

    /**
     * The window is being moved; top is its current top margin.
     */
    public void dragMoving(int top) {
    }

    /**
     * top has the same meaning as in dragMoving, here for the position where the drag ended.
     */
    public void dragMoveEnd(int top) {
    }
}
