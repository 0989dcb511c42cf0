// Stand-in for the ShanYan one-key login SDK (not served): clicks on the authorisation page (type, status, message).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int status, String message);
}
