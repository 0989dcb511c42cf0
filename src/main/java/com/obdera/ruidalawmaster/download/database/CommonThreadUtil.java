/*
 * Lazily builds one shared scheduler of two daemon threads and hands callers either a single task
 * to run after a delay or a task repeated at a fixed rate. Call getInstance first. Both scheduling
 * methods put work on the same pool, so tasks from every caller compete for those two threads.
 */
package com.obdera.ruidalawmaster.download.database;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class CommonThreadUtil {
    private static CommonThreadUtil mCommonThreadUtil;
    private ScheduledExecutorService scheduledThreadPool;

    private CommonThreadUtil() {
        // The field is always null in a fresh instance, so this branch always runs. Daemon threads
        // do not keep the JVM from exiting.
        if (null == scheduledThreadPool) {
            // two daemon worker threads
            scheduledThreadPool = new ScheduledThreadPoolExecutor(2,
                    new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d")
                            .daemon(true).build());
        }
    }

    /**
     * The second check inside the class lock stops two threads that race on the first call from
     * each building their own pool.
     */
    public static CommonThreadUtil getInstance() {
        if (null == mCommonThreadUtil) {
            synchronized (CommonThreadUtil.class) {
                if (null == mCommonThreadUtil) {
                    mCommonThreadUtil = new CommonThreadUtil();
                }
            }
        }
        return mCommonThreadUtil;
    }

    public void executeRunnable(Runnable runnable, long delayMilliseconds) {
        scheduledThreadPool.schedule(runnable, delayMilliseconds, TimeUnit.MILLISECONDS);
    }

    /**
     * Both delays are read in delayUnit, and the period runs from one start to the next. For
     * example, an initial delay of 0 and a period of 1000 ms start the task at 0, 1000 and 2000
     * ms. The returned future is the handle for cancelling it.
     */
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelayus, long delayus, TimeUnit delayUnit) {
        return scheduledThreadPool.scheduleAtFixedRate(runnable, initialDelayus, delayus, delayUnit);
    }

}
