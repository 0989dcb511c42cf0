/*
 * Callback reporting a pager's page number and its scroll progress as a percentage.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface OnPagerNumListener {
    void onPageNum(String pagerId,int pageNum);
    void onScrollPercent(String pagerId,float percent);
}
