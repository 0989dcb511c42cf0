/*
 * Callback receiving the total page count reported for the whiteboard.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface AddWhitePageListener {

    /**
     * 记录服务器总页数
     */
    void whiteTotalPage(int totalPage);

}
