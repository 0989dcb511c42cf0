/*
 * Parameterless callback fired on a click.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

/**
 * 老师事件监听
 */
public interface OnSwitchModeListener {
    void onClick();

}
