// Stand-in for the ShanYan one-key login SDK (not served): result callback (code, result json or message).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
