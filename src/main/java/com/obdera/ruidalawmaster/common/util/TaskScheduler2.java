/*
 * Lazily creates one process-wide scheduler backed by a pool of three threads, and runs a task
 * once after a delay given in milliseconds.
 */
package com.obdera.ruidalawmaster.common.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 用来调度任务的类
 */
public class TaskScheduler2 {
	private ScheduledExecutorService executor;
	private static TaskScheduler2 instance;

	private TaskScheduler2() {
		if (executor == null) {
			executor = Executors.newScheduledThreadPool(3);
		}
	}

	public static TaskScheduler2 getInstance() {
		if (instance == null) {
			// The lock is taken only while no instance exists yet.
			synchronized (TaskScheduler2.class) {
				if (instance == null) {
					instance = new TaskScheduler2();
				}
			}
		}
		return instance;
	}

	/**
	 * 延迟执行一次
	 * 
	 * @param command
	 * @param initialDelay
	 *            毫秒值，初始延迟
	 */
	public void schedule(Runnable command, long initialDelay) {
		// The returned future is dropped, so a task scheduled here cannot be cancelled through
		// this class.
		executor.schedule(command, initialDelay, TimeUnit.MILLISECONDS);
	}

}
