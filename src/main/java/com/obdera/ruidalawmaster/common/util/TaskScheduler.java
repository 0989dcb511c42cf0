/*
 * Provides one lazily created process-wide scheduler backed by a two-thread pool, which runs
 * delayed one-shot Runnables and fixed-rate repeating Runnables.
 */
package com.obdera.ruidalawmaster.common.util;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 任务调度，实现定时器效果
 */
public class TaskScheduler {

    private static TaskScheduler instance;
    private ScheduledExecutorService executor;

    private TaskScheduler() {
        if (executor == null) {
            // Daemon threads do not keep the JVM alive; the pool keeps two core threads.
            ThreadFactory factory = new BasicThreadFactory.Builder()
                    .namingPattern("example-schedule-pool-%d").daemon(true).build();
            executor = new ScheduledThreadPoolExecutor(2, factory);
        }
    }

    public static TaskScheduler getInstance() {

        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;

    }

    /**
     * @description 延迟任务
     */
    public void scheduleDelayed(Runnable r, long delayTime) {
        // No future is returned, so a delayed task cannot be cancelled through this helper.
        executor.schedule(r, delayTime, TimeUnit.MILLISECONDS);
    }

    /**
     * @description 按固定频率执行定时任务
     */
    public ScheduledFuture<?> schedulePeriodic(Runnable r,
                                               long initialDelay, long period, TimeUnit timeUnit) {
        // Cancel the task through the returned future. If r throws, later runs are suppressed, and
        // a slow run delays the next one instead of overlapping it.
        return executor.scheduleAtFixedRate(r, initialDelay, period, timeUnit);
    }
}
