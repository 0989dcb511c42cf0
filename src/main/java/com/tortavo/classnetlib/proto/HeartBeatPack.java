/*
 * Immutable holder for a heartbeat frame's type, payload and length; the array is kept by
 * reference, so later changes to it show through.
 */
package com.tortavo.classnetlib.proto;

public class HeartBeatPack {
    private final int type;
    private final byte[] bytes;
    private final int len;

    public HeartBeatPack(int type, byte[] bytes, int len) {
        this.type = type;
        this.bytes = bytes;
        this.len = len;
    }

    public int getType() {
        return type;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getLen() {
        return len;
    }
}
