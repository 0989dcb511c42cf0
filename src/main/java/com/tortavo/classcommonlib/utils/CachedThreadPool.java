/*
 * Shares one static executor backed by a fixed pool of 100 threads.
 */
package com.tortavo.classcommonlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedThreadPool {
    public static ExecutorService executorService = Executors.newFixedThreadPool(100);
}
