package com.tortavo.classwhiteboardview.whiteboard.core;

/**
 * 拖拽移动监听
 *
 */

    public interface DragFrameListener {

    /**
     * Called once when a drag begins, with the item's starting bounds.
     */
    void dragMovingStart(String id,double left,double top,double width,double height);

    /**
     * Called repeatedly while the item moves, with its current bounds.
     */
    void dragMoving(String id,double left,double top,double width,double height);
    /**
     * 拖拽移动监听
     * @param id 拖拽移动图元ID
     * @param top 移动后的top位置
     * @param left 移动后的left位置
     */
    void dragMoveEnd(String id,double top,double left,double width,double height);
}
