/*
 * Single callback for a back click, with no arguments.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

public interface OnVideoBackListener {
    void onBackClick();
}
