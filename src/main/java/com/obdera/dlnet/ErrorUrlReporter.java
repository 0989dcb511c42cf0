/*
 * Keeps a process-wide list of started reporters and passes each failed request URL to all of them
 * in turn; the default reaction only logs a warning.
 */
package com.obdera.dlnet;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears about request URLs that failed. A reporter hears reports from {@link #start()} until
 * {@link #stop()}; apps override {@link #onReport(String)} to act on them.
 */
public class ErrorUrlReporter {

    private static final String TAG = "ErrorUrlReporter";
    /**
     * Copy-on-write, so report iterates a snapshot and a reporter may stop itself inside onReport.
     */
    private static final CopyOnWriteArrayList<ErrorUrlReporter> REPORTERS = new CopyOnWriteArrayList<ErrorUrlReporter>();

    public void start() {
        // addIfAbsent makes a second start do nothing, so each reporter hears a URL once.
        REPORTERS.addIfAbsent(this);
    }

    public void stop() {
        REPORTERS.remove(this);
    }

    /** Called for each failed URL while this reporter is started. */
    public void onReport(String url) {
        Log.w(TAG, "request failed: " + url);
    }

    /** Passes a failed URL to every started reporter. */
    public static void report(String url) {
        // onReport runs on whatever thread calls report, one reporter after another.
        for (ErrorUrlReporter reporter : REPORTERS) {
            reporter.onReport(url);
        }
    }
}
