/*
 * Base for periodic background checks: a subclass supplies the interval and the work, and start
 * and stop manage one single-threaded scheduler per instance.
 */
package com.obdera.dlnet.doorman;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A background watcher of the network module: once started it runs {@link #patrol()} at a fixed
 * interval on its own daemon thread until stopped.
 */
public abstract class Doorman {

    private ScheduledExecutorService executor;

    /** seconds between two rounds */
    protected abstract long getIntervalSeconds();

    /** one round of the watch */
    protected abstract void patrol();

    public synchronized void start() {
        // A second start while running does nothing; stop sets the field back to null, so a later
        // start builds a new scheduler.
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, getClass().getSimpleName());
                // Daemon, so this thread alone doesn't keep the process alive.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Initial delay 0 runs the first round at once; with a fixed delay the interval counts
        // from the end of one round to the start of the next, and getIntervalSeconds is read only
        // here.
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    patrol();
                } catch (RuntimeException e) {
                    android.util.Log.w(getClass().getSimpleName(), e);
                }
            }
        }, 0, getIntervalSeconds(), TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (executor != null) {
            // shutdownNow also interrupts a round in progress.
            executor.shutdownNow();
            executor = null;
        }
    }
}
