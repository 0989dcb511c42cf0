/*
 * Callback for a single action that adds courseware to the board.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface AddWBListener {

    /**
     *添加课件
     */
    void adWbClick();


}
