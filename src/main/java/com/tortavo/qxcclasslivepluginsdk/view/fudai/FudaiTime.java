/*
 * One-second countdown driven by the given handler. start posts the first tick; each tick lowers
 * the count, reports it and re-posts itself. A tick that finds zero reports the end and stops.
 * setTime and start both cancel any pending tick first, so calling start again leaves one chain
 * pending.
 */
package com.tortavo.qxcclasslivepluginsdk.view.fudai;

import android.os.Handler;

public class FudaiTime {
    private Handler handler;
    private int time;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With setTime(3) and start, the listener sees 2, 1 and 0 at one-second steps, then
            // onTimeEnd a second later.
            if (time == 0) {
                if (onFudaiTime != null) {
                    onFudaiTime.onTimeEnd();
                }
                return;
            }
            time--;
            if (onFudaiTime != null) {
                onFudaiTime.onShowTime(time);
            }
            handler.postDelayed(runnable, 1 * 1000);
        }
    };

    public void setOnFudaiTime(OnFudaiTime onFudaiTime) {
        this.onFudaiTime = onFudaiTime;
    }

    private OnFudaiTime onFudaiTime;

    public FudaiTime(Handler handler) {
        this.handler = handler;
    }

    public void setTime(int sec) {
        stop();
        this.time = sec;
    }

    public void start() {
        stop();
        handler.postDelayed(runnable, 1 * 1000);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
    }


    public interface OnFudaiTime {
        void onTimeEnd();
        void onShowTime( int time);
    }
}
