/*
 * Holds an int msgType and a byte array, both set by the constructor and exposed only through
 * getters.
 */
package com.tortavo.classroomproto;

public class Proto {
    private int msgType;
    private byte[] bytes;

    public Proto(int msgType, byte[] bytes) {
        this.msgType = msgType;
        this.bytes = bytes;
    }

    public int getMsgType() {
        return msgType;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
