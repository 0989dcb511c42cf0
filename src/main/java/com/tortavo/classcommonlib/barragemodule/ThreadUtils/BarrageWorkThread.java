/*
 * Wraps a Runnable with a priority and a sequence number that PriorityExecutor's queue sorts on;
 * run only delegates.
 */
package com.tortavo.classcommonlib.barragemodule.ThreadUtils;

public class BarrageWorkThread implements Runnable {
	private Runnable runnable;
	public BarrageWorkThread(BarragePriority barragePriority, Runnable runnable) {
		this.barragePriority = barragePriority;
		this.runnable = runnable;
	}

	public BarragePriority barragePriority;
	long SEQ;

	@Override
	public void run() {
		runnable.run();
	}
}
