/*
 * Two bounded blocking queues used as a producer/consumer store. Each put waits while its queue is
 * full, and each take waits while it is empty.
 */
package com.tortavo.classcommonlib.barragemodule.ThreadUtils;

import com.tortavo.classcommonlib.barragemodule.module.ChatMessageModle;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 仓库，用来存放任务
 * 
 * 
 */
public class Storage {
	
	
	/**
	 * Capacity 1, so a second push blocks until the waiting model is taken or removed.
	 */
	BlockingQueue<ChatMessageModle> queues = new LinkedBlockingQueue<ChatMessageModle>(1);
	
	
	/**
	 * Holds up to 100 texts; the 101st pushTextView blocks until one is taken.
	 */
	BlockingQueue<String> textViewQueues = new LinkedBlockingQueue<String>(100);
	
	

	/**
	 * 向弹幕仓库中存储一个弹幕文本
	 * @param text
	 * @throws InterruptedException
	 */
	public void pushTextView(String text) throws InterruptedException {
		textViewQueues.put(text);
	}

	
	public String takeTextView() throws InterruptedException {
		String msg = textViewQueues.take();
		return msg;
	}

	
	
	/**
	 * 向弹幕仓库中存储一个模型
	 * @param module
	 * @throws InterruptedException
	 */
	public void push(ChatMessageModle module) throws InterruptedException {
		queues.put(module);
	}

	
	public ChatMessageModle take() throws InterruptedException {
		ChatMessageModle msg = queues.take();
		return msg;
	}
	
	
	/**
	 * Returns null when empty and does not remove the head.
	 */
	public ChatMessageModle peekTextModule() {
		return queues.peek();
	}
	
	public void removeFirst()
	{
		// Queue.remove throws NoSuchElementException when the queue is empty.
		queues.remove();
	}

	public int getQueuesSize() {
		return queues.size();
	}


	/**
	 * Returns the live queue, so callers can change its contents directly.
	 */
	public BlockingQueue getQueueList() {
		return queues;
	}
}
