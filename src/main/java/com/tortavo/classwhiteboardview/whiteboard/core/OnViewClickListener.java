/*
 * Parameterless callback fired when the view is clicked.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface OnViewClickListener
{
    void onClick();
}
