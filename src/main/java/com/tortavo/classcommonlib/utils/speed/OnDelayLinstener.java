package com.tortavo.classcommonlib.utils.speed;

/**
 * Receives the averaged delay and its level from SpeedManager once per measurement cycle.
 */
public interface OnDelayLinstener {
    /**
     * 获取延时时间
     * 网络监测的间隔时间周期为15秒
     * @param delay
     */
    void onDelay(double delay);

    /**
     * 获取网络等级
     *
     * @param level
     */
    void onLevel(int level);
}
