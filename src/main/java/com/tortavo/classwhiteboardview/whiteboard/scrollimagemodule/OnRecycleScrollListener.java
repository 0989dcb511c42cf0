/*
 * Callback reporting list scrolling both as a percent value and as an item position.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

public interface OnRecycleScrollListener {

    void onScrollPercent(float percent);

    void onScrollIndex(int position);
}
