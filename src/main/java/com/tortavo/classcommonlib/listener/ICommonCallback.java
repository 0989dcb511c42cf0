/*
 * Declares a single callback that takes any result as an Object.
 */
package com.tortavo.classcommonlib.listener;

public interface ICommonCallback {

    void onCallback(Object data);

}
