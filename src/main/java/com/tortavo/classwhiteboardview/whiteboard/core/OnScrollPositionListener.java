/*
 * Parameterless callback signalling that a scroll has happened.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface OnScrollPositionListener {
    void onScroll();
}
