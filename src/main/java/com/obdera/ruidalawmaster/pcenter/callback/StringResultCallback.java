/*
 * Callback that hands a single string result back to its caller.
 */
package com.obdera.ruidalawmaster.pcenter.callback;

public interface StringResultCallback {
    void onResult(String result);
}
