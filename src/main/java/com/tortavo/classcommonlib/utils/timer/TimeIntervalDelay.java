/*
 * Repeating delay: the task schedules itself on a new Timer with an initial delay and a period,
 * and each run posts onTimeOn to the main looper until stopTimeDelay cancels the timer.
 */
package com.tortavo.classcommonlib.utils.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 延时
 */
public class TimeIntervalDelay extends TimerTask {
    private Timer timer;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void startTimeDelay(int delaytime, int intervaltime, OnTimeDelayListener onTimeDelayListener) {
        this.onTimeDelayListener = onTimeDelayListener;
        timer = new Timer();
        // Fixed-delay scheduling: with 1000 and 500, the first call comes after 1 s, then each
        // about 500 ms after the previous run; intervaltime must be positive.
        timer.schedule(this, delaytime, intervaltime);
    }


    public void stopTimeDelay() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface OnTimeDelayListener {
        void onTimeOn();
    }

    private OnTimeDelayListener onTimeDelayListener;

    @Override
    public void run() {
        if (onTimeDelayListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onTimeDelayListener.onTimeOn();
                }
            });

        }
    }
}
