/*
 * Callback pair that receives ChatClient's onTransMessageRq and onTransMessageRs events with
 * fromRq, toRs, type and data.
 */
package com.tortavo.classchatsdk;

public interface OnTransMessageListener {

    public void onTransMessageRq(String fromRq, String toRs, int type, String data);

    public void onTransMessageRs(String fromRq, String toRs, int type, String data);

}
