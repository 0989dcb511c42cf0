/*
 * Immutable carrier for one network status value, set when the event is created.
 */
package com.tortavo.classcommonlib.utils.net;

public class NetWorkEvent {
    private int netStatus = -1;
    public NetWorkEvent(int netStatus){
        this.netStatus = netStatus;
    }
    public int getNetStatus(){
        return this.netStatus;
    }
}
