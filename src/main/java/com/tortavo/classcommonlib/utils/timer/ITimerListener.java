/*
 * Declares one no-argument callback, onTimer, for implementers to receive notifications.
 */
package com.tortavo.classcommonlib.utils.timer;

public interface ITimerListener {
    void onTimer();
}
