/*
 * Immutable event holding one destination id, set once in the constructor.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen.event;

public class StopAuthorizeEvent {
    private long destId;

    public StopAuthorizeEvent(long destId){
        this.destId = destId;
    }

    public long getDestId() {
        return destId;
    }
}
