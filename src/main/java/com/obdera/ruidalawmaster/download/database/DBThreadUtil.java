/*
 * Lazily builds one three-thread scheduler for running work, such as database calls, off the
 * caller's thread after a delay given in milliseconds. getInstance creates it on the first call,
 * and executeRunnable queues each task on it.
 */
package com.obdera.ruidalawmaster.download.database;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DBThreadUtil {

    private static DBThreadUtil mDbThreadUtil;

    private DBThreadUtil() {
        if (null == fixedThreadPool) {
            // These threads come from the default factory, so unlike CommonThreadUtil's pool they
            // are not daemon threads.
            fixedThreadPool = Executors.newScheduledThreadPool(3);
        }
    }

    public static DBThreadUtil getInstance() {
        if (null == mDbThreadUtil) {
            synchronized (DBThreadUtil.class) {
                if (null == mDbThreadUtil) {
                    mDbThreadUtil = new DBThreadUtil();
                }
            }
        }
        return mDbThreadUtil;
    }

    private ScheduledExecutorService fixedThreadPool;

    /**
     * A delay of zero or less runs the task as soon as a pool thread is free.
     */
    public void executeRunnable(Runnable runnable, long Milliseconds) {
        fixedThreadPool.schedule(runnable, Milliseconds, TimeUnit.MILLISECONDS);
    }

}
