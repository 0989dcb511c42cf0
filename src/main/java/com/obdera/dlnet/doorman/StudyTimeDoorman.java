/*
 * Adds one to a static minute count on each 60-second round except the first, which runs as soon
 * as the watcher starts.
 */
package com.obdera.dlnet.doorman;

/**
 * Counts the time the app has been running since it was started, in whole minutes, as the
 * study time of this session.
 */
public class StudyTimeDoorman extends Doorman {

    private static final long INTERVAL_SECONDS = 60;

    /**
     * Static and volatile so getStudyMinutes sees the latest count from any thread. Example: after
     * 3 minutes 30 seconds, rounds have run at 0, 60, 120 and 180 seconds, giving 3.
     */
    private static volatile long studyMinutes;
    private boolean firstRound = true;

    @Override
    protected long getIntervalSeconds() {
        return INTERVAL_SECONDS;
    }

    @Override
    protected void patrol() {
        // the first round runs at once; each later one marks a minute gone
        if (firstRound) {
            firstRound = false;
            return;
        }
        studyMinutes++;
    }

    /** minutes counted in this session */
    public static long getStudyMinutes() {
        return studyMinutes;
    }
}
