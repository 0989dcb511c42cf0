/*
 * Runs a one-second tick loop on a DelayedHandler in one of three modes: counting up to a limit,
 * counting up without a limit, or counting down to zero. Each start method posts one message. Each
 * handled message calls onTick and posts the same message again after 1000 ms, until the mode's
 * end condition calls onFinish and clears the queue. Stop methods clear pending messages and
 * return the current counter. releaseTiming also drops the handler, after which the start and stop
 * methods do nothing.
 */
package com.obdera.ruidalawmaster.question_bank.common;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.obdera.ruidalawmaster.common.util.DelayedHandler;

public abstract class CountdownTimer {

    /**
     * These are the message codes, and each one picks the tick mode in handleMessage.
     */
    private final int NO_MAX_COUNTDOWN_TIME = 1;
    private final int IS_MAX_COUNTDOWN_TIME = 0;
    private final int IS_COUNT_DOWN_TIME = 2;
    private int countdownTime;

    /**
     * Set only by the boolean constructor; if it is true, startTiming counts up with no limit.
     */
    private boolean isMaxCountdownTime;
    private int increaseTime;

    private DelayedHandler mHandler = new DelayedHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case IS_MAX_COUNTDOWN_TIME:
                    // With a limit of 3 and a start of 0, the ticks are 1, 2 and 3, and the next
                    // message calls onFinish.
                    if (increaseTime < countdownTime) {
                        increaseTime++;
                        onTick(increaseTime);
                        mHandler.sendEmptyMessageDelayed(IS_MAX_COUNTDOWN_TIME, 1000L);
                    } else {
                        onFinish();
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case IS_COUNT_DOWN_TIME:
                    // From 3, the ticks are 2, 1 and 0, then the next message calls onFinish.
                    if (countdownTime > 0) {
                        countdownTime--;
                        onTick(countdownTime);
                        mHandler.sendEmptyMessageDelayed(IS_COUNT_DOWN_TIME, 1000L);
                    } else {
                        onFinish();
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case NO_MAX_COUNTDOWN_TIME:
                    increaseTime++;
                    onTick(increaseTime);
                    mHandler.sendEmptyMessageDelayed(NO_MAX_COUNTDOWN_TIME, 1000L);
                    break;
            }
            return false;
        }
    });

    /**
     * Leaves countdownTime at 0, so the limited count-up mode would finish on its first message
     * unless setCountdownTime is called first.
     */
    public CountdownTimer(boolean isTime) {
        isMaxCountdownTime = isTime;
    }

    /**
     * Leaves isMaxCountdownTime false, so startTiming uses the limited count-up mode against this
     * value.
     */
    public CountdownTimer(int countdowntime) {
        this.countdownTime = countdowntime;
    }

    public void setCountdownTime(int time) {
        countdownTime = time;
    }

    public void startTiming() {
        if (mHandler != null) {
            if (isMaxCountdownTime) {
                mHandler.sendEmptyMessage(NO_MAX_COUNTDOWN_TIME);
            } else {
                mHandler.sendEmptyMessage(IS_MAX_COUNTDOWN_TIME);
            }
        }
    }

    public void startTiming(int time) {
        // Resumes the count-up from the given value instead of from the value already held.
        increaseTime = time;
        if (mHandler != null) {
            if (isMaxCountdownTime) {
                mHandler.sendEmptyMessage(NO_MAX_COUNTDOWN_TIME);
            } else {
                mHandler.sendEmptyMessage(IS_MAX_COUNTDOWN_TIME);
            }
        }
    }

    public void startCountDownTiming() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(IS_COUNT_DOWN_TIME);
        }
    }

    public int stopTiming() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        return increaseTime;
    }


    public int stopCountDownTiming() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        return countdownTime;
    }

    public abstract void onTick(int sTime);

    public void releaseTiming() {
        // Both counters reset to 0, and the handler reference becomes null, so this timer cannot
        // be started again.
        increaseTime = 0;
        countdownTime = 0;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public abstract void onFinish();


    public int getIncreaseTime() {
        return increaseTime;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

}
