/*
 * One-shot delay: the task schedules itself on a new Timer, and when it fires on the timer thread
 * it posts onTimeOn to the main looper, so the listener runs on the UI thread.
 */
package com.tortavo.classcommonlib.utils.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:一次性延时 time/单位:毫秒
 */
public class TimeDelay extends TimerTask {
    private Timer timer;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnTimeDelayListener {
        void onTimeOn();
    }

    private OnTimeDelayListener onTimeDelayListener;

    public void startTimeDelay(int time,OnTimeDelayListener onTimeDelayListener){
        this.onTimeDelayListener=onTimeDelayListener;
        timer = new Timer();
        // A TimerTask can be scheduled only once, so a second startTimeDelay on the same instance
        // throws IllegalStateException; use a new TimeDelay for each delay.
        timer.schedule(this, time);
    }


    public void stopTimeDelay() {
        if (timer != null) {
            timer.cancel();
        }
    }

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
