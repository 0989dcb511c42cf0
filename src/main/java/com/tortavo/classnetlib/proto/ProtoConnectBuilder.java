/*
 * Fluent builder that collects the address, reconnect limit and delay, heartbeat pack and
 * heartbeat delay, then passes them to ProtoConnectClient in build. Unset values keep their
 * defaults: a null ip and heartbeat pack, port 0, 20 reconnects and 3000 for both delays.
 */
package com.tortavo.classnetlib.proto;

public class ProtoConnectBuilder {
    private String ip;
    private int port;
    private int maxReConnectCount = 20;
    private HeartBeatPack heartBeatPack;
    private long heartBeatDelayTime = 1000 * 3;
    private long reConnectDelayTime = 1000 * 3;

    public static ProtoConnectBuilder newBuilder() {
        return new ProtoConnectBuilder();
    }

    public ProtoConnectBuilder withIp(String ip) {
        this.ip = ip;
        return this;
    }

    public ProtoConnectBuilder withPort(int port) {
        this.port = port;
        return this;
    }

    public ProtoConnectBuilder withReConnectDelayTime(long reConnectDelayTime) {
        this.reConnectDelayTime = reConnectDelayTime;
        return this;
    }

    public ProtoConnectBuilder withMaxReConnectCount(int maxReConnectCount) {
        this.maxReConnectCount = maxReConnectCount;
        return this;
    }

    public ProtoConnectBuilder withHeartBeatPack(HeartBeatPack heartBeatPack) {
        this.heartBeatPack = heartBeatPack;
        return this;
    }

    public ProtoConnectBuilder withHeartHeartBeatDelayTime(long heartBeatDelayTime) {
        this.heartBeatDelayTime = heartBeatDelayTime;
        return this;
    }

    /**
     * Each call creates a new client from the current values, so one builder can produce several
     * clients.
     */
    public ProtoConnectClient build() {
        return new ProtoConnectClient(ip, port,
                maxReConnectCount, heartBeatPack, heartBeatDelayTime, reConnectDelayTime);
    }
}
