// Stand-in for the ShanYan one-key login SDK (not served): result callback (code, result json or message).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
