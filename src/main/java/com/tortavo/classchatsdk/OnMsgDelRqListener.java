/*
 * Callback that receives the user id from ChatClient's onMsgDelRq events.
 */
package com.tortavo.classchatsdk;

public interface OnMsgDelRqListener {

    public void onMsgDelRq(String userId);

}
