/*
 * Single-method callback that hands back a result as an untyped Object.
 */
package com.tortavo.classcommonlib.gifanim;

public interface ICallback {
    public void callback(Object data);
}
