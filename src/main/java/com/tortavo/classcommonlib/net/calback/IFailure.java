/*
 * Callback interface with no arguments, invoked for failed results.
 */
package com.tortavo.classcommonlib.net.calback;

public interface IFailure {
    void onFailure();
}
