/*
 * Every method locks this instance, so each call on its own is atomic. A QueueEmpty check followed
 * by deQueue is not atomic as a pair, which is why deQueue returns null on an empty queue instead
 * of throwing.
 */
package com.tortavo.classcommonlib.barragemodule.module;

import java.util.LinkedList;

/**
 * Thread-safe FIFO queue of barrage lines waiting to be shown.
 */
public class TextQueue {

    private final LinkedList<Object> list = new LinkedList<>();

    public synchronized void clear() {
        list.clear();
    }

    public synchronized boolean QueueEmpty() {
        return list.isEmpty();
    }

    public synchronized void enQueue(Object o) {
        list.addLast(o);
    }

    /**
     * Puts an item ahead of all waiting ones, so it is the next one deQueue returns.
     */
    public synchronized void addFirst(Object o) {
        list.addFirst(o);
    }

    public synchronized Object deQueue() {
        return list.isEmpty() ? null : list.removeFirst();
    }

    public synchronized int QueueLength() {
        return list.size();
    }

    public synchronized Object QueuePeek() {
        return list.peekFirst();
    }
}
