/*
 * A Runnable that carries one laser point (index, x, y and laser type) and, when run, passes it to
 * the callback set beforehand; if no callback was set, running it does nothing.
 */
package com.tortavo.classwhiteboardview.doodle.utils.laser;

/**
 * 描述：激光笔渲染过程反馈
 */

public class LaserPenRefreshThread implements Runnable {
    private OnLaserCallback onLaserCallback;

    public void setOnLaserCallback(OnLaserCallback onLaserCallback) {
        this.onLaserCallback = onLaserCallback;
    }

    double x;
    double y = 0;
    int index = 0;
    int nLasType = 0;

    public LaserPenRefreshThread(int index, double x, double y, int nLasType) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.nLasType = nLasType;
    }

    @Override
    public void run() {
        if (onLaserCallback != null) {
            onLaserCallback.onCallback(index, x, y, nLasType);
        }
    }
}
