/*
 * Drives a one-second tick loop in three modes through a single message callback: endless
 * count-up, count-up from count to remaining, and countdown from remaining to zero. Each handled
 * message calls onTick and reposts itself 1000 ms later until the limit is reached; then it calls
 * onFinish and cancels the handler. The constructor chooses the mode used by start and startFrom,
 * while startCountdown always counts down. All modes share count and remaining.
 */
package com.obdera.ruidalawmaster.common.util;

import android.os.Handler;
import android.os.Message;

/**
 * @Description: 倒计时处理
 */

public abstract class CountdownHandler {

    private int count = 0;
    private int remaining = 0;

    private boolean countUp;
    private final int MSG_COUNT_UP = 1;
    private final int MSG_COUNT_UP_LIMITED = 0;
    private final int MSG_COUNTDOWN = 2;

    /**
     * Returning false lets the Handler's own handleMessage also run after this callback, as
     * Handler.Callback defines.
     */
    private DelayedHandler handler = new DelayedHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNT_UP:
                    count++;
                    onTick(count);
                    if (handler != null) {
                        handler.sendDelayed(MSG_COUNT_UP, 1000L);
                    }
                    break;

                case MSG_COUNT_UP_LIMITED:
                    // Example: with remaining 3, the ticks report 1, 2 and 3, and the fourth
                    // message calls onFinish; with remaining 0, the first message finishes at
                    // once.
                    if (count < remaining) {
                        count++;
                        onTick(count);
                        if (handler != null) {
                            handler.sendDelayed(MSG_COUNT_UP_LIMITED, 1000L);
                        }
                    } else {
                        onFinish();
                        if (handler != null) {
                            handler.cancel(null);
                        }
                    }
                    break;

                case MSG_COUNTDOWN:
                    // Example: remaining 3 ticks 2, 1 and 0, and the next message, posted 1000 ms
                    // later, calls onFinish.
                    if (remaining > 0) {
                        remaining--;
                        onTick(remaining);
                        if (handler != null) {
                            handler.sendDelayed(MSG_COUNTDOWN, 1000L);
                        }
                    } else {
                        onFinish();
                        if (handler != null) {
                            handler.cancel(null);
                        }
                    }
                    break;
            }
            return false;
        }
    });

    public CountdownHandler(boolean countUp) {
        this.countUp = countUp;
    }

    public CountdownHandler(int remaining) {
        this.remaining = remaining;
    }

    /**
     * In the count-up modes the argument is the current count, not a remaining time.
     */
    public abstract void onTick(int remaining);

    public abstract void onFinish();

    public void start() {
        if (handler != null) {
            if (countUp) {
                handler.send(MSG_COUNT_UP);
            } else {
                handler.send(MSG_COUNT_UP_LIMITED);
            }
        }
    }

    public void startFrom(int time) {
        this.count = time;
        if (handler != null) {
            if (countUp) {
                handler.send(MSG_COUNT_UP);
            } else {
                handler.send(MSG_COUNT_UP_LIMITED);
            }
        }
    }

    public void startCountdown() {
        if (handler != null) {
            handler.send(MSG_COUNTDOWN);
        }
    }

    public int pause() {
        if (handler != null) {
            handler.cancel(null);
        }
        return count;
    }

    public int stop() {
        if (handler != null) {
            handler.cancel(null);
        }
        return remaining;
    }

    public void reset() {
        this.count = 0;
        this.remaining = 0;
        if (handler != null) {
            handler.cancel(null);
            // Nulling the handler turns every later start, pause or stop call into a no-op, so the
            // object cannot run again after reset.
            handler = null;
        }
    }

    public int getCount() {
        return count;
    }

    public int getRemaining() {
        return remaining;
    }

}
