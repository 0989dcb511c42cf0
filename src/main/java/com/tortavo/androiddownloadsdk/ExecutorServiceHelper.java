/*
 * Eagerly created singleton wrapping one single-thread executor, so tasks submitted through it run
 * one at a time in submission order.
 */
package com.tortavo.androiddownloadsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class  ExecutorServiceHelper {
    private ExecutorService executorService;
    public static ExecutorServiceHelper instance = new ExecutorServiceHelper();
    private ExecutorServiceHelper() {
        executorService = Executors.newSingleThreadExecutor();
    }

    public ExecutorService getExecutorService(){
        return executorService;
    }
}
