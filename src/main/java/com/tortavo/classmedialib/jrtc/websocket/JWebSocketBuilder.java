/*
 * Fluent builder that collects url, timeout, channel id and listener before making a JWebSocket;
 * each with method sets one field and returns the same builder.
 */
package com.tortavo.classmedialib.jrtc.websocket;

import java.net.URISyntaxException;

/**
 * Builder of the RTC signalling socket.
 */
public class JWebSocketBuilder {
    private String url;
    /**
     * Connect timeout of 3000 ms when withTimeOut is not called.
     */
    private int timeout = 3000;
    private String channelId;
    private JWebSocket.OnJWebSocketListener listener;

    public static JWebSocketBuilder newBuilder() {
        return new JWebSocketBuilder();
    }

    public JWebSocketBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    public JWebSocketBuilder withTimeOut(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public JWebSocketBuilder withChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public JWebSocketBuilder withListener(JWebSocket.OnJWebSocketListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Makes a new JWebSocket on each call without connecting it; if no url was set, the URI
     * constructor throws NullPointerException here.
     */
    public JWebSocket build() throws URISyntaxException {
        return new JWebSocket(url, timeout, channelId, listener);
    }
}
