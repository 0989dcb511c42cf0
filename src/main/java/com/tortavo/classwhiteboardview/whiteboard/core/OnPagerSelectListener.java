/*
 * Callback for a page chosen directly or reached by scrolling within a document.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface OnPagerSelectListener {
    void onPageSelect(String docId, String page);

    void onScrollPageSelect(String docId, String page);
}
