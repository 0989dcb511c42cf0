package com.tortavo.classnetlib.proto;

/**
 * Address of a room or board server.
 */
public class IPPort {

    private String ip;
    private int port;

    public IPPort(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
