/*
 * Keeps one process-wide set of delay statistics in static fields, all read and written under a
 * single lock so a recording thread and a reading thread see consistent values. reset returns
 * every statistic to its empty state.
 */
package com.talrebex.jmedia.laifeng.stats;

/**
 * Collects the delay between a video frame's capture timestamp and its display time on the
 * playing side (milliseconds): count, last, average, minimum and maximum since the last reset.
 */
public class FrameDelayStats {

    private static final Object LOCK = new Object();
    private static long count;
    private static long total;
    private static long last;
    /**
     * Sentinels so the first recorded delay becomes both minimum and maximum; the getters report 0
     * instead of them while count is 0.
     */
    private static long min = Long.MAX_VALUE;
    private static long max = Long.MIN_VALUE;

    private FrameDelayStats() {
    }

    /**
     * @param delayMs display time minus frame timestamp; negative values (clock skew) are kept
     */
    public static void recordDelay(long delayMs) {
        synchronized (LOCK) {
            count++;
            total += delayMs;
            last = delayMs;
            if (delayMs < min) {
                min = delayMs;
            }
            if (delayMs > max) {
                max = delayMs;
            }
        }
    }

    public static long getCount() {
        synchronized (LOCK) {
            return count;
        }
    }

    public static long getLastDelay() {
        synchronized (LOCK) {
            return last;
        }
    }

    public static long getAverageDelay() {
        synchronized (LOCK) {
            // Integer division truncates toward zero: delays 3 and 4 give 3, delays -3 and -4 give
            // -3.
            return count == 0 ? 0 : total / count;
        }
    }

    public static long getMinDelay() {
        synchronized (LOCK) {
            return count == 0 ? 0 : min;
        }
    }

    public static long getMaxDelay() {
        synchronized (LOCK) {
            return count == 0 ? 0 : max;
        }
    }

    public static void reset() {
        synchronized (LOCK) {
            count = 0;
            total = 0;
            // last also goes back to 0, the same value getLastDelay shows before any delay is
            // recorded.
            last = 0;
            min = Long.MAX_VALUE;
            max = Long.MIN_VALUE;
        }
    }
}
