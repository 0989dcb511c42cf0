/*
 * Callback for a control click, identified only by an integer control type.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

public interface OnVideoControlListener {
    void onVideoControlClick(int controlType);
}
