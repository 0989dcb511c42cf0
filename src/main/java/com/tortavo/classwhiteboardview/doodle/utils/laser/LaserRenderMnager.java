/*
 * Schedules laser points for delayed delivery on a Handler and can cancel those not yet run.
 * opLaser is the entry point and is synchronized on the manager. LASER_TYPE_ADD wraps the point in
 * a LaserPenRefreshThread that forwards to this manager's callback, then posts it. Any other type
 * cancels every tracked post and empties the list. Delivery happens on the Handler's thread.
 */
package com.tortavo.classwhiteboardview.doodle.utils.laser;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：激光笔渲染管理
 */

public class LaserRenderMnager {
    private OnLaserCallback onLaserCallback;
    private Handler handler;

    public static int LASER_TYPE_ADD = 1;
    public static int LASER_TYPE_CLEAN = 2;

    public void setOnLaserCallback(OnLaserCallback onLaserCallback) {
        this.onLaserCallback = onLaserCallback;
    }

    /**
     * Each add appends here until the next clean, and runnables that have already run stay in the
     * list, so it grows with every point in a burst.
     */
    public List<LaserPenRefreshThread> laserPenRefreshThreadList = new ArrayList<>();

    public LaserRenderMnager(Handler handler) {
        this.handler = handler;
    }

    public synchronized void opLaser(int type, int index, double x, double y, int nLasType) {
        if (type == LASER_TYPE_ADD) {
            add(index, x, y, nLasType);
        } else {
            clean();
        }
    }

    private void add(int index, double x, double y, int nLasType) {
        LaserPenRefreshThread laserPenRefreshThread = new LaserPenRefreshThread(index, x, y, nLasType);
        laserPenRefreshThread.setOnLaserCallback(new OnLaserCallback() {
            @Override
            public void onCallback(int index, double x, double y, int type) {
                // The manager's callback is read when the post runs, not when it is scheduled, so
                // replacing it also affects points still pending.
                if (onLaserCallback != null) {
                    onLaserCallback.onCallback(index, x, y, type);
                }
            }
        });
        laserPenRefreshThreadList.add(laserPenRefreshThread);
        // The delay grows with index: index 1 runs after 10 ms and index 5 after 50 ms, so a batch
        // of points plays out in index order.
        handler.postDelayed(laserPenRefreshThread, index * 10);   //延迟  *10
    }

    /**
     * Only cancels posts that are still pending. Points already delivered stay drawn, and the list
     * is emptied.
     */
    private void clean() {
        for (int i = 0; i < laserPenRefreshThreadList.size(); i++) {
            handler.removeCallbacks(laserPenRefreshThreadList.get(i));
        }
        laserPenRefreshThreadList.clear();
    }
}
