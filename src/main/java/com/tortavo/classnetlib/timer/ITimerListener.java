package com.tortavo.classnetlib.timer;

/**
 * 定时器事件Listener
 */
public interface ITimerListener {

    /**
     * Timer事件
     */
    public void onTimer();
}
