/*
 * Shared static clock. The playing side calls updateFrameTime with the time of the frame now on
 * screen, and any thread reads it through the volatile fields, either as reported or moved forward
 * by the wall time passed since then.
 */
package com.talrebex.jmedia.laifeng.timing;

/**
 * Holds the wall-clock time (ms) at which the frame currently on screen was live, as worked out by
 * the playing side from the stream timestamps; readers use it to line other content up with the
 * video.
 */
public class FrameClock {

    private static volatile long frameTime;
    private static volatile long updatedAt;

    private FrameClock() {
    }

    public static void updateFrameTime(long frameTimeMs) {
        frameTime = frameTimeMs;
        updatedAt = System.currentTimeMillis();
    }

    /**
     * @return the last reported frame time, 0 before the first update
     */
    public static long getFrameTime() {
        return frameTime;
    }

    /**
     * @return the frame time advanced by the time passed since it was reported, 0 before the first
     * update
     */
    public static long getCurrentFrameTime() {
        long t = frameTime;
        if (t == 0) {
            return 0;
        }
        // Moves forward in a straight line: a value of 10000 reported when the clock read 500 and
        // read again at 740 gives 10240.
        return t + (System.currentTimeMillis() - updatedAt);
    }
}
