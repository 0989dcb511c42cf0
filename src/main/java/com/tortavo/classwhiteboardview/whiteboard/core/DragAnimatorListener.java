package com.tortavo.classwhiteboardview.whiteboard.core;

/**
 * 拖拽移动监听
 *
 */

    public interface DragAnimatorListener {
    /**
     *
     * @param id 元素id
     * @param isAnimator 是否动画
     */
    void onAnimatorEnd(String id,boolean isAnimator);

}
