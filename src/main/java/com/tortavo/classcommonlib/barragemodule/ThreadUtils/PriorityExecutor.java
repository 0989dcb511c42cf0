/*
 * A thread pool whose queue orders BarrageWorkThread tasks by priority, then by a sequence number
 * stamped in execute. The FIFO comparator runs equal-priority tasks oldest first, and the LIFO
 * comparator runs them newest first. Only the first two constructors install these comparators and
 * the named thread factory. The other three constructors pass the caller's queue straight through.
 * SEQ_SEED is static, so all instances share one sequence.
 */
package com.tortavo.classcommonlib.barragemodule.ThreadUtils;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityExecutor extends ThreadPoolExecutor {
	/**
	 * Lower ordinal wins, so HIGH comes first. On a tie, the smaller SEQ comes first: tasks
	 * stamped 3 and 7 run as 3, then 7.
	 */
	private static final Comparator FIFO = new Comparator() {
		public int compare(Object o1, Object o2) {
			if(o1 instanceof BarrageWorkThread && o2 instanceof BarrageWorkThread){
				BarrageWorkThread one = (BarrageWorkThread)o1;
				BarrageWorkThread two = (BarrageWorkThread)o2;
				int i = one.barragePriority.ordinal() - two.barragePriority.ordinal();
				return i == 0 ? (int) (one.SEQ - two.SEQ) : i;
			}
			// Tasks that are not BarrageWorkThread compare as equal, so their order in the queue
			// is not defined.
			return 0;
		}
	};
	/**
	 * Same as FIFO except the tie-break is reversed: stamps 3 and 7 run as 7, then 3.
	 */
	private static final Comparator LIFO = new Comparator() {
		public int compare(Object o1, Object o2) {
			if(o1 instanceof BarrageWorkThread && o2 instanceof BarrageWorkThread){
				BarrageWorkThread one = (BarrageWorkThread)o1;
				BarrageWorkThread two = (BarrageWorkThread)o2;
				int i = one.barragePriority.ordinal() - two.barragePriority.ordinal();
				return i == 0 ? (int) (two.SEQ - one.SEQ) : i;
			}
			return 0;
		}
	};
	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 100;
	private static final int KEEP_ALIVE = 1;
	
	/**
     * Sequence Seed for RunnableExecutes.
     */
    private static final AtomicLong SEQ_SEED = new AtomicLong(0);
    
	public PriorityExecutor(int threadPoolSize, boolean fifo) {
	        // PriorityBlockingQueue is unbounded and 100 is only its initial capacity, so offers
	        // never fail. As a result the pool does not add threads past threadPoolSize. Idle
	        // threads above the core size would end after 1 second.
	        super(threadPoolSize, MAXIMUM_POOL_SIZE,
	                KEEP_ALIVE, TimeUnit.SECONDS,
	                new PriorityBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE, fifo ? FIFO : LIFO),
	                sThreadFactory);
	}

	public PriorityExecutor(boolean fifo) {
        this(CORE_POOL_SIZE, fifo);
    }
	
	public PriorityExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

	public PriorityExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
	}

	public PriorityExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler );
	}

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            // The counter starts at 1, so threads are named download#1, download#2 and so on.
            return new Thread(r, "download#" + mCount.getAndIncrement());
        }
    };
	  
    /**
     * True once active threads reach the core size; for example, 5 active threads with a core of 5
     * gives true.
     */
    public boolean isBusy(){
    	return getActiveCount() >= getCorePoolSize();
    }
    
    @Override
	public void execute(Runnable command) {
    	// The stamp must be set before super.execute, because the queue compares SEQ when the task
    	// is inserted. A task handed straight to an idle core thread never enters the queue.
    	if (command instanceof BarrageWorkThread) {
    		((BarrageWorkThread)command).SEQ = SEQ_SEED.getAndIncrement();
		}
    	super.execute(command);
	}
}
