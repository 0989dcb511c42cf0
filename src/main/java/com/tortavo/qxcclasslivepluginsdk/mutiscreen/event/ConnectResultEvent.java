/*
 * Immutable event carrying a connection result code, a proxy id and a description text; the
 * constructor sets all three once and getters are the only access.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen.event;

public class ConnectResultEvent {
    private long result;
    private long proxyId;
    private String describe;

    public ConnectResultEvent(long result, long proxyId, String describe) {
        this.result = result;
        this.proxyId = proxyId;
        this.describe = describe;
    }

    public long getResult() {
        return result;
    }

    public long getProxyId() {
        return proxyId;
    }

    public String getDescribe() {
        return describe;
    }
}
