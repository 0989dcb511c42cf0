/*
 * Fluent builder that collects whiteboard connection settings and passes them to the
 * BoardProtoConnect constructor in a fixed order. Setters may be called in any order, and any
 * field left unset keeps its Java default (0, null or false).
 */
package com.tortavo.classboardproto;

import app.proto.UserProto;

public class BoardProtoConnectBuilder {

    private long userId;

    private String devType;

    private String name;

    private String params;

    private int type;

    private UserProto.SourceType srcType;
    // 白板ip
    private String ip;

    private int port;

    private boolean slave;

    public BoardProtoConnectBuilder() {
    }

    public static BoardProtoConnectBuilder newBuilder() {
        return new BoardProtoConnectBuilder();
    }

    public BoardProtoConnectBuilder devType(String val) {
        this.devType = val;
        return this;
    }

    public BoardProtoConnectBuilder name(String val) {
        this.name = val;
        return this;
    }

    public BoardProtoConnectBuilder params(String val) {
        this.params = val;
        return this;
    }

    public BoardProtoConnectBuilder slave(boolean val) {
        this.slave = val;
        return this;
    }

    /**
     * Maps the number through protobuf forNumber, which yields null for a number the enum does not
     * define.
     */
    public BoardProtoConnectBuilder srcType(int val) {
        srcType = UserProto.SourceType.forNumber(val);
        return this;
    }

    public BoardProtoConnectBuilder srcType(UserProto.SourceType val) {
        this.srcType = val;
        return this;
    }

    public BoardProtoConnectBuilder userId(long val) {
        this.userId = val;
        return this;
    }

    public BoardProtoConnectBuilder type(int val) {
        this.type = val;
        return this;
    }

    public BoardProtoConnectBuilder ip(String val) {
        this.ip = val;
        return this;
    }

    public BoardProtoConnectBuilder port(int val) {
        this.port = val;
        return this;
    }

    /**
     * Each call creates a new BoardProtoConnect from the current values, so one builder can
     * produce several connections.
     */
    public BoardProtoConnect build() {
        return new BoardProtoConnect(ip, port, userId, type, name, devType, params, srcType,
                slave);
    }

}
