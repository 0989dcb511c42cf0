/*
 * Public mutable pair of an address and its measured delay, both set through the constructor.
 */
package com.tortavo.classcommonlib.utils.speed;

/**
 * Measured delay of one test address, in milliseconds.
 */
public class DelayBean {

    public String url;
    public long delay;

    public DelayBean(String url, long delay) {
        this.url = url;
        this.delay = delay;
    }
}
