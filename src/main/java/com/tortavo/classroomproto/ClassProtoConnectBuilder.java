/*
 * Fluent builder that gathers connection and session settings and passes all of them to a
 * ClassProtoConnect constructor in build(). Each setter stores one value and returns the same
 * builder, so calls chain in any order; unset fields keep Java defaults (null, 0, false).
 */
package com.tortavo.classroomproto;

import protocol.HomeworkLocalCacheDao;

public class ClassProtoConnectBuilder {

    private String devType;
    private String name;
    private String params;
    private HomeworkLocalCacheDao.RoomSourceType srcType;
    private boolean slave;
    private String ip;
    private int port;
    private long userId;
    private int type;

    public static ClassProtoConnectBuilder newBuilder() {
        return new ClassProtoConnectBuilder();
    }

    public ClassProtoConnectBuilder devType(String devType) {
        this.devType = devType;
        return this;
    }


    public ClassProtoConnectBuilder name(String name) {
        this.name = name;
        return this;
    }


    public ClassProtoConnectBuilder params(String params) {
        this.params = params;
        return this;
    }

    public ClassProtoConnectBuilder slave(boolean slave) {
        this.slave = slave;
        return this;
    }

    public ClassProtoConnectBuilder srcType(int srcType) {
        // The number is converted to the enum when it is set, not at build time.
        this.srcType = HomeworkLocalCacheDao.RoomSourceType.forNumber(srcType);
        return this;
    }

    public ClassProtoConnectBuilder userId(long userId) {
        this.userId = userId;
        return this;
    }

    public ClassProtoConnectBuilder type(int type) {
        this.type = type;
        return this;
    }

    public ClassProtoConnectBuilder ip(String ip) {
        this.ip = ip;
        return this;
    }

    public ClassProtoConnectBuilder port(int port) {
        this.port = port;
        return this;
    }

    public ClassProtoConnect build() {
        // Each call makes a new ClassProtoConnect from the current values, so one builder can
        // produce several connections.
        return new ClassProtoConnect(ip, port, userId, type, name, devType, params, srcType, slave);
    }
}
