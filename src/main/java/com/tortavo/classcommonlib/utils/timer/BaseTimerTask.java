/*
 * Adapts java.util.TimerTask to the ITimerListener callback so a Timer can drive it. onTimer runs
 * on the Timer's own thread, and a null listener turns each run into a no-op.
 */
package com.tortavo.classcommonlib.utils.timer;

import java.util.TimerTask;

/**
 * Timer task that forwards each run to an {@link ITimerListener}.
 */
public class BaseTimerTask extends TimerTask {

    private ITimerListener listener;

    public BaseTimerTask(ITimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onTimer();
        }
    }
}
