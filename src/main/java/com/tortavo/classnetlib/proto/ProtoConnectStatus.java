/*
 * Connection states used by ProtoConnectClient, each with a numeric code.
 */
package com.tortavo.classnetlib.proto;

public enum ProtoConnectStatus {

    CONNECTING(0), CONNECT_OPEN(1), CONNECT_CLOSE(2);

    public int code;

    ProtoConnectStatus(int code) {
        this.code = code;
    }

}
