/*
 * Immutable holder of one averaged delay in milliseconds and its level from 1 to 7, as
 * SpeedManager posts it.
 */
package com.tortavo.classcommonlib.utils.speed;

public class SpeedEvent {
    private double delay;
    private int level;

    public SpeedEvent(double delay, int level) {
        this.delay = delay;
        this.level = level;
    }

    public double getDelay() {
        return delay;
    }

    public int getLevel() {
        return level;
    }
}
