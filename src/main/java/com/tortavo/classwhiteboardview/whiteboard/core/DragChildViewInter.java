/*
 * Contract for a draggable child view: wiring a click listener and reloading its content.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface DragChildViewInter
{
    /**
     * 设置点击监听器
     */
    void setViewClickListener(OnViewClickListener viewClickListener);

    /**
     * 重新加载
     */
    void reload();
}
