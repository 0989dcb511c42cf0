/*
 * Fluent builder for ChatProtoConnect: each setter stores one value and returns the builder for
 * chaining. build() passes name as the school id, param as the token and dev as the device
 * identity. Unset fields arrive as null, or 0 for port.
 */
package com.tortavo.classchatproto;

public class ChatProtoConnectBuilder {

    private String dev;
    private String name;
    private String customer;
    private String param;
    private String ip;
    private int port;
    private OnChatProtoMsgListener onChatProtoMsgListener;


    public static ChatProtoConnectBuilder newBuilder() {
        return new ChatProtoConnectBuilder();
    }

    public ChatProtoConnectBuilder dev(String dev) {
        this.dev = dev;
        return this;
    }

    public ChatProtoConnectBuilder name(String name) {
        this.name = name;
        return this;
    }

    public ChatProtoConnectBuilder customer(String customer) {
        this.customer = customer;
        return this;
    }

    public ChatProtoConnectBuilder param(String param) {
        this.param = param;
        return this;
    }

    public ChatProtoConnectBuilder ip(String ip) {
        this.ip = ip;
        return this;
    }

    public ChatProtoConnectBuilder port(int port) {
        this.port = port;
        return this;
    }

    public ChatProtoConnectBuilder listener(OnChatProtoMsgListener listener) {
        this.onChatProtoMsgListener = listener;
        return this;
    }


    /**
     * Each call creates a new connection object from the current values.
     */
    public ChatProtoConnect build() {
        return new ChatProtoConnect(ip, port, name, param, dev, onChatProtoMsgListener);
    }

}
