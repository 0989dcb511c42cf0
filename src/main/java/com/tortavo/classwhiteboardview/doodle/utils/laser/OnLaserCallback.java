/*
 * Receives one laser point: its index within a batch, its view coordinates and its laser type.
 */
package com.tortavo.classwhiteboardview.doodle.utils.laser;

/**
 * 描述：激光笔渲染过程反馈
 */

public interface OnLaserCallback {
    void onCallback(int index, double x, double y, int type);
}
