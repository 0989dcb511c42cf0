/*
 * Holds one shared executor, a fixed pool of 100 threads, that runs the connection reader loops.
 */
package com.tortavo.classnetlib.proto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedThreadPool {
    public static ExecutorService executorService = Executors.newFixedThreadPool(100);
}
