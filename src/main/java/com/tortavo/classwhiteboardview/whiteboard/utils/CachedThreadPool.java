/*
 * Holds one shared static executor with a fixed pool of 100 threads, created when the class loads
 * and used for background callbacks.
 */
package com.tortavo.classwhiteboardview.whiteboard.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedThreadPool {
    public CachedThreadPool() {
    }

    public static ExecutorService executorService = Executors.newFixedThreadPool(100);


}
