/*
 * Callbacks that PayListenerManager fires to report a payment outcome.
 */
package com.obdera.ruidalawmaster.pay.listener;

public interface PayStateListener {
    void onPayStart();
    void onPayEnd();
    void onPayCancel();
}
