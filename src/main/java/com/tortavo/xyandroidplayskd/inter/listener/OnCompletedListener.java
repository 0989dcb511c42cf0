/*
 * Single no-argument callback that signals that something has completed.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

public interface OnCompletedListener {
    void onCompleted();
}
