/*
 * Receives a size in bytes, for one playlist or summed over a list.
 */
package com.tortavo.androiddownloadsdk.m3u8;

public interface OnM3u8SizeListener {
    void onSize(long size);
}
